// Stand-in for Room RoomSQLiteQuery (called members only).
package room;

public final class SqlQuery {
    public final String sql;

    private SqlQuery(String sql) {
        this.sql = sql;
    }

    public static SqlQuery acquire(String sql, int argumentCount) {
        return new SqlQuery(sql);
    }
}
