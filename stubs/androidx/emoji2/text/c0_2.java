// Stand-in for an R8-relocated ObjectsCompat.equals (called members only).
package androidx.emoji2.text;

import java.util.Objects;

public final class c0_2 {
    public static boolean A(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
