// Stand-in for Room.databaseBuilder and RoomDatabase.Builder (called members only).
package barcode.client;

import android.content.Context;

import room.DatabaseConfiguration;
import room.SqlDatabase;

import sqlite.OpenHelperFactory;

public final class DatabaseBuilders {
    public final Context context;
    public final Class klass;
    public final String name;

    private DatabaseBuilders(Context context, Class klass, String name) {
        this.context = context;
        this.klass = klass;
        this.name = name;
    }

    public static DatabaseBuilders databaseBuilder(Context context, Class klass, String name) {
        return new DatabaseBuilders(context, klass, name);
    }

    /** Creates the generated {@code <klass>_Impl} and opens the named file through it. */
    public SqlDatabase build() {
        try {
            // Nested classes resolve as Outer$Inner_Impl here, while Room looks for
            // Outer_Inner_Impl.
            SqlDatabase database = (SqlDatabase) Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader())
                    .getDeclaredConstructor().newInstance();
            database.init(new DatabaseConfiguration(context, name, new OpenHelperFactory()));
            return database;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + klass.getName(), e);
        }
    }
}
