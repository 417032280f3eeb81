// Stand-in for Room RoomTrackingLiveData (called members only).
package room;

import androidx.lifecycle.LiveData;

import invalidation.InvalidationObserver;

import java.util.concurrent.Callable;

import tracking.LiveDataContainer;

/** While observed, runs the query off the main thread at once and again after every invalidation. */
public final class QueryLiveData extends LiveData {
    public final SqlDatabase database;
    public final Callable computeFunction;
    public final String[] tables;
    public final InvalidationObserver observer = new InvalidationObserver() {
        @Override
        public void onInvalidated() {
            refresh();
        }
    };

    public QueryLiveData(SqlDatabase database, LiveDataContainer container, Callable computeFunction, String[] tables) {
        this.database = database;
        this.computeFunction = computeFunction;
        this.tables = tables;
    }

    @Override
    protected void onActive() {
        database.invalidationTracker.addObserver(observer, tables);
        refresh();
    }

    @Override
    protected void onInactive() {
        database.invalidationTracker.removeObserver(observer);
    }

    /**
     * Each call queues one more query run, unlike Room, which skips a run while one is already
     * pending or computing.
     */
    void refresh() {
        database.queryExecutor.execute(() -> {
            try {
                postValue(computeFunction.call());
            } catch (Exception e) {
                throw new RuntimeException("Exception while computing database live data.", e);
            }
        });
    }
}
