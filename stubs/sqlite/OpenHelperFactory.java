// Stand-in for FrameworkSQLiteOpenHelperFactory (called members only).
package sqlite;

public final class OpenHelperFactory {
    public SupportSQLiteOpenHelper d(OpenHelperConfiguration configuration) {
        return new SupportSQLiteOpenHelper(configuration);
    }
}
