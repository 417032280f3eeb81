/*
 * Creates the barcodes table and Room's master table on a new database. Both CREATE statements use
 * IF NOT EXISTS, so running them again leaves existing tables alone. INSERT OR REPLACE rewrites
 * the single identity row.
 */
package support;

import android.database.sqlite.SQLiteDatabase;

import com.valrolio.scangencode.db.BarcodeDatabase_Impl;

/**
 * Room-generated open-helper delegate of BarcodeDatabase_Impl: creates the schema of version 1.
 */
public final class MigrationCallback {
    public final int version;

    public MigrationCallback(BarcodeDatabase_Impl database, int version, int kind) {
        this.version = version;
    }

    public final void createAllTables(SQLiteDatabase db) {
        // The columns match the names DaoCallable reads. timestamp and flagged are NOT NULL, while
        // barcode, label and imageData may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `barcodes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `barcode` TEXT, `label` TEXT, `timestamp` INTEGER NOT NULL, `imageData` BLOB, `flagged` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '828336751d6db00b4ae8d3ec357c9e26')");
    }
}
