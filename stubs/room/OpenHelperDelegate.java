// Stand-in for Room RoomOpenHelper (called members only).
package room;

import android.database.sqlite.SQLiteDatabase;

import support.MigrationCallback;

public final class OpenHelperDelegate {
    public final int version;
    private final MigrationCallback delegate;

    public OpenHelperDelegate(DatabaseConfiguration configuration, MigrationCallback delegate, String identityHash, String legacyHash) {
        this.delegate = delegate;
        this.version = delegate.version;
    }

    public void onCreate(SQLiteDatabase db) {
        delegate.createAllTables(db);
    }

    /**
     * Always throws, unlike Room, which first applies any matching migrations.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
    }
}
