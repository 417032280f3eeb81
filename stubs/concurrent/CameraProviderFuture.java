// Stand-in for the ListenableFuture<ProcessCameraProvider> of CameraX (called members only).
package concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class CameraProviderFuture implements Future {
    public Object value;

    // The value is set before the future is handed out, so the listener runs at once on its executor.
    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }

    @Override
    public Object get() {
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        return value;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        return false;
    }
}
