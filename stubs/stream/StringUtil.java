// Stand-in for an R8-outlined StringBuilder helper (called members only).
package stream;

public final class StringUtil {
    public static String concat(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
