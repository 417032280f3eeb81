// Stand-in for Room InvalidationTracker.ObserverWrapper (called members only).
package invalidation;

public final class ObserverWrapper {
    public final InvalidationObserver observer;
    public final String[] tables;

    public ObserverWrapper(InvalidationObserver observer, String[] tables) {
        this.observer = observer;
        this.tables = tables;
    }

    /** Tells the observer once when any of the changed tables is one it watches. */
    public void notifyTables(String[] changed) {
        for (String table : tables) {
            for (String name : changed) {
                if (table.equalsIgnoreCase(name)) {
                    observer.onInvalidated();
                    return;
                }
            }
        }
    }
}
