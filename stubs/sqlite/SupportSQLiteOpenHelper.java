// Stand-in for SupportSQLiteOpenHelper over android.database.sqlite (called members only).
package sqlite;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import room.OpenHelperDelegate;

public final class SupportSQLiteOpenHelper extends SQLiteOpenHelper {
    private final OpenHelperDelegate callback;

    public SupportSQLiteOpenHelper(OpenHelperConfiguration configuration) {
        super(configuration.context, configuration.name, null, configuration.callback.version);
        this.callback = configuration.callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(db);
    }

    /**
     * Without onDowngrade, a downgrade throws from SQLiteOpenHelper, unlike Room's migration path.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(db, oldVersion, newVersion);
    }
}
