// Stand-in for AndroidX CallbackToFutureAdapter's future and its completer (called members only).
package androidx.concurrent.futures;

public final class ResolvableFuture {
    public Object value;
}
