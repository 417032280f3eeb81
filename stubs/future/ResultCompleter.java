// Stand-in for AndroidX CallbackToFutureAdapter.Completer (called members only).
package future;

import java.util.concurrent.CompletableFuture;

public final class ResultCompleter {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public boolean set(Object value) {
        return future.complete(value);
    }

    public boolean setException(Throwable error) {
        return future.completeExceptionally(error);
    }
}
