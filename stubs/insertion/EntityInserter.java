// Stand-in for Room EntityInsertionAdapter (called members only).
package insertion;

import room.SqlDatabase;

import sqlite.BoundStatement;

import statement.SharedStatement;

public abstract class EntityInserter extends SharedStatement {
    public EntityInserter(SqlDatabase database) {
        super(database);
    }

    public abstract void bind(BoundStatement statement, Object entity);

    public final void insert(Object entity) {
        BoundStatement statement = acquire();
        try {
            bind(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}
