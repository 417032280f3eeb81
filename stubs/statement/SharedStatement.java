// Stand-in for Room SharedSQLiteStatement (called members only).
package statement;

import java.util.concurrent.atomic.AtomicBoolean;

import room.SqlDatabase;

import sqlite.BoundStatement;

/** Reuses one compiled statement; a caller that finds it in use gets a fresh one. */
public abstract class SharedStatement {
    public final SqlDatabase database;
    private final AtomicBoolean lock = new AtomicBoolean(false);
    private BoundStatement statement;

    public SharedStatement(SqlDatabase database) {
        this.database = database;
    }

    public abstract String createQuery();

    public BoundStatement acquire() {
        database.assertNotMainThread();
        if (!lock.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        if (statement == null) {
            statement = database.compileStatement(createQuery());
        }
        return statement;
    }

    public void release(BoundStatement released) {
        if (released == statement) {
            lock.set(false);
        }
    }
}
