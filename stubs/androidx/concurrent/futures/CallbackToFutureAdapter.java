// Stand-in for AndroidX CallbackToFutureAdapter.getFuture and CameraXExecutors.directExecutor.
package androidx.concurrent.futures;

import java.util.concurrent.Executor;

import androidx.camera.lifecycle.CameraXInitResolver;

public final class CallbackToFutureAdapter {
    public static ResolvableFuture getFuture(CameraXInitResolver resolver) {
        ResolvableFuture future = new ResolvableFuture();
        // Future doubles as completer, unlike AndroidX's separate Completer.
        resolver.attachCompleter(future);
        return future;
    }

    public static Executor directExecutor() {
        return Runnable::run;
    }
}
