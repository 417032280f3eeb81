// Stand-in for SupportSQLiteOpenHelper.Configuration (called members only).
package sqlite;

import android.content.Context;

import room.OpenHelperDelegate;

public final class OpenHelperConfiguration {
    public final Context context;
    public final String name;
    public final OpenHelperDelegate callback;

    /**
     * useNoBackupDirectory is dropped here, while AndroidX keeps it in a field.
     */
    public OpenHelperConfiguration(Context context, String name, OpenHelperDelegate callback, boolean useNoBackupDirectory) {
        this.context = context;
        this.name = name;
        this.callback = callback;
    }
}
