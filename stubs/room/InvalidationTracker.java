// Stand-in for Room InvalidationTracker (called members only).
package room;

import app.scanner.ScanTask;

import invalidation.InvalidationObserver;
import invalidation.ObserverWrapper;
import invalidation.TrackerOwner;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import tracking.LiveDataContainer;

public final class InvalidationTracker {
    public final LiveDataContainer liveDataContainer;
    public final Map<String, Integer> tableIds = new HashMap<>();
    public final ObserverMap observerMap = new ObserverMap();
    public final Map<String, Set<String>> viewTables;
    public final TrackerOwner owner = new TrackerOwner(this);

    /**
     * The shadowTables argument is ignored in this stub, unlike Room, which uses it when mapping
     * table names.
     */
    public InvalidationTracker(SqlDatabase database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tableNames) {
        this.liveDataContainer = new LiveDataContainer(database);
        this.viewTables = viewTables;
        for (int i = 0; i < tableNames.length; i++) {
            tableIds.put(tableNames[i].toLowerCase(Locale.US), i);
        }
    }

    /** Replaces view names by the tables they read. */
    public String[] resolveTableNames(String[] names) {
        Set<String> tables = new LinkedHashSet<>();
        for (String name : names) {
            String lowerName = name.toLowerCase(Locale.US);
            Set<String> viewed = viewTables.get(lowerName);
            if (viewed != null) {
                tables.addAll(viewed);
            } else {
                tables.add(lowerName);
            }
        }
        return tables.toArray(new String[0]);
    }

    /**
     * Unlike Room, no table name is checked and a second call for the same observer replaces the
     * first; Room throws for an unknown table and keeps the first registration.
     */
    public void addObserver(InvalidationObserver observer, String[] tables) {
        synchronized (observerMap) {
            observerMap.put(observer, new ObserverWrapper(observer, tables));
        }
    }

    public void removeObserver(InvalidationObserver observer) {
        synchronized (observerMap) {
            observerMap.remove(observer);
        }
    }

    /** Called after each write transaction; every tracked table counts as changed. */
    public void notifyChanged() {
        new ScanTask(owner, 3, tableIds.keySet().toArray(new String[0])).run();
    }

    public static final class ObserverMap extends LinkedHashMap<InvalidationObserver, ObserverWrapper>
            implements Iterable<Map.Entry<InvalidationObserver, ObserverWrapper>> {
        @Override
        public Iterator<Map.Entry<InvalidationObserver, ObserverWrapper>> iterator() {
            return entrySet().iterator();
        }
    }
}
