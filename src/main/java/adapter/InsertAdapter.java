/*
 * Turns a ScannedBarcode into one inserted row: createQuery gives the SQL with six placeholders,
 * and bind fills them from the entity's fields in column order.
 */
package adapter;

import app.database.ScannedBarcode;
import app.database.ZoomControl;

import com.valrolio.scangencode.db.BarcodeDatabase;

import insertion.EntityInserter;

import sqlite.BoundStatement;

/**
 * Room-generated insert adapter of the barcodes table. An id of 0 lets SQLite pick a new one.
 */
public final class InsertAdapter extends EntityInserter {
    public InsertAdapter(ZoomControl dao, BarcodeDatabase database, int kind) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation fail and undo this statement instead of replacing
        // an existing row.
        return "INSERT OR ABORT INTO `barcodes` (`id`,`barcode`,`label`,`timestamp`,`imageData`,`flagged`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind(BoundStatement statement, Object entity) {
        ScannedBarcode barcode = (ScannedBarcode) entity;
        // Indexes are 1-based and follow createQuery's column list; null text or image fields are
        // bound as SQL NULL.
        statement.bindLong(1, barcode.rowId);
        if (barcode.barcode == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, barcode.barcode);
        }
        if (barcode.label == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, barcode.label);
        }
        statement.bindLong(4, barcode.timestamp);
        if (barcode.imageData == null) {
            statement.bindNull(5);
        } else {
            statement.bindBlob(5, barcode.imageData);
        }
        // The boolean is stored as the integer 1 or 0.
        statement.bindLong(6, barcode.flagged ? 1 : 0);
    }
}
