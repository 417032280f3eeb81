// Stand-in for a merged CameraX lambda class (int selector, kind 6 in use).
package androidx.camera.lifecycle;

import androidx.concurrent.futures.ResolvableFuture;

public final class CameraXInitResolver {
    public final Object first;
    public final int kind;
    public final Object second;

    public CameraXInitResolver(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    // CallbackToFutureAdapter.Resolver
    public void attachCompleter(ResolvableFuture completer) {
        switch (kind) {
            case 6:
                // Initialising CameraX (second) needs no device here, so it completes at once.
                completer.value = second;
                break;
        }
    }
}
