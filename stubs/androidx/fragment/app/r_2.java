// Stand-in for an R8-outlined string concatenation helper (called members only).
package androidx.fragment.app;

public final class r_2 {
    public static String n(String first, String second) {
        return first + second;
    }
}
