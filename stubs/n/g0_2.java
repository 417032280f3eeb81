// Stand-in for a merged CameraX lambda class (obfuscated; int selector, kind 6 in use).
package n;

import m0.l_2;

public final class g0_2 {
    public final Object first;
    public final int kind;
    public final Object second;

    public g0_2(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    // CallbackToFutureAdapter.Resolver.attachCompleter
    public void a(l_2 completer) {
        switch (kind) {
            case 6:
                // Initialising CameraX (second) needs no device here, so it completes at once.
                completer.value = second;
                break;
        }
    }
}
