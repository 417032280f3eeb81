// Stand-in for Room DatabaseConfiguration (called members only).
package room;

import android.content.Context;

import sqlite.OpenHelperFactory;

public final class DatabaseConfiguration {
    public final Context a;
    public final String b;
    public final OpenHelperFactory c;

    public DatabaseConfiguration(Context context, String name, OpenHelperFactory factory) {
        this.a = context;
        this.b = name;
        this.c = factory;
    }
}
