// Stand-in for AndroidX core Preconditions (called members only).
package core;

public final class Checks {
    public static void checkArgument(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }
}
