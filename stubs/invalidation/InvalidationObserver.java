// Stand-in for Room InvalidationTracker.Observer (called members only).
package invalidation;

public abstract class InvalidationObserver {
    public boolean isRemote() {
        return false;
    }

    public abstract void onInvalidated();
}
