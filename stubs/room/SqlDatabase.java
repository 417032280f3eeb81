// Stand-in for Room RoomDatabase (called members only).
package room;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sqlite.BoundStatement;
import sqlite.SupportSQLiteOpenHelper;

public abstract class SqlDatabase {
    public final InvalidationTracker invalidationTracker;
    public final ExecutorService queryExecutor = Executors.newSingleThreadExecutor();
    public SupportSQLiteOpenHelper openHelper;

    public SqlDatabase() {
        invalidationTracker = createInvalidationTracker();
    }

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    public abstract List getAutoMigrations(LinkedHashMap specs);

    public abstract Set getRequiredAutoMigrationSpecs();

    public abstract Map getRequiredTypeConverters();

    public void init(DatabaseConfiguration configuration) {
        openHelper = createOpenHelper(configuration);
    }

    /**
     * Throws on the main thread whatever the configuration, unlike Room, where
     * allowMainThreadQueries turns the check off.
     */
    public void assertNotMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    /**
     * No main-thread check here, unlike Room, which asserts it before beginning.
     */
    public void beginTransaction() {
        openHelper.getWritableDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        openHelper.getWritableDatabase().setTransactionSuccessful();
    }

    /** Ending the outermost transaction tells the tracker that the tables may have changed. */
    public void endTransaction() {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.endTransaction();
        if (!db.inTransaction()) {
            invalidationTracker.notifyChanged();
        }
    }

    public Cursor query(SqlQuery query) {
        assertNotMainThread();
        return openHelper.getWritableDatabase().rawQuery(query.sql, null);
    }

    public BoundStatement compileStatement(String sql) {
        assertNotMainThread();
        return new BoundStatement(openHelper.getWritableDatabase().compileStatement(sql));
    }
}
