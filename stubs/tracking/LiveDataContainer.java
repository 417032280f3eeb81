// Stand-in for Room InvalidationLiveDataContainer (called members only).
package tracking;

import room.SqlDatabase;

public final class LiveDataContainer {
    public final SqlDatabase database;

    public LiveDataContainer(SqlDatabase database) {
        this.database = database;
    }
}
