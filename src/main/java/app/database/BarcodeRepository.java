/*
 * Opens the process-wide barcode database once and takes its DAO. It creates a single-thread
 * executor and builds an observable query that selects all barcodes, newest first. The query is
 * wrapped in a live-data object bound to the database's invalidation tracker. Before that object
 * is built, every table name it observes is checked against the tracker.
 */
package app.database;

import android.app.Application;

import barcode.client.DatabaseBuilders;

import callable.DaoCallable;

import com.valrolio.scangencode.db.BarcodeDatabase;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import room.InvalidationTracker;
import room.QueryLiveData;
import room.SqlDatabase;
import room.SqlQuery;

import tracking.LiveDataContainer;

public final class BarcodeRepository {
    public final ZoomControl barcodeDao;
    public final QueryLiveData barcodeFlow;
    public final ExecutorService executor;

    public BarcodeRepository(Application application) {
        BarcodeDatabase db;
        // Locking on the class object makes the null check and the creation one step, so
        // constructors running at the same time end up sharing one database instance.
        synchronized (BarcodeDatabase.class) {
            if (BarcodeDatabase.INSTANCE == null) {
                BarcodeDatabase.INSTANCE = (BarcodeDatabase) DatabaseBuilders.databaseBuilder(application.getApplicationContext(), BarcodeDatabase.class,
                                "barcode_database")
                        .build();
            }
            db = BarcodeDatabase.INSTANCE;
        }
        this.barcodeDao = db.barcodeDao();
        // A single-thread executor runs submitted tasks one at a time, in submission order.
        this.executor = Executors.newSingleThreadExecutor();

        // Sorting by timestamp descending puts the most recent scans first.
        SqlQuery query = SqlQuery.acquire("SELECT * FROM barcodes ORDER BY timestamp DESC", 0);
        InvalidationTracker tracker = ((SqlDatabase) this.barcodeDao.holder).invalidationTracker;
        String[] tableNames = { "barcodes" };
        DaoCallable callable = new DaoCallable(this.barcodeDao, 2, query);
        LiveDataContainer container = tracker.liveDataContainer;
        String[] resolvedNames = tracker.resolveTableNames(tableNames);
        // Every observed table has to be known to the tracker.
        for (String name : resolvedNames) {
            Map tableIds = tracker.tableIds;
            // Lowercasing with Locale.US keeps the lookup independent of the device locale's case
            // rules, such as the Turkish dotted i.
            String lowerName = name.toLowerCase(Locale.US);
            if (!tableIds.containsKey(lowerName)) {
                throw new IllegalArgumentException("There is no table with name ".concat(name));
            }
        }
        // The live data observes the resolved names, not the raw array, so it matches what the
        // tracker registered.
        this.barcodeFlow = new QueryLiveData((SqlDatabase) container.database, container, callable, resolvedNames);
    }
}
