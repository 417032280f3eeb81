/*
 * Runs a prepared SQL query on the database held by the DAO and turns each returned row into a
 * ScannedBarcode. Column positions are looked up by name once, before the loop. Each row is then
 * read into a new object whose rowId is set from the id column. The cursor is closed on every
 * path, including when a column is missing.
 */
package callable;

import android.database.Cursor;

import app.database.ScannedBarcode;
import app.database.ZoomControl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import room.SqlDatabase;
import room.SqlQuery;

/**
 * Room-generated query of the barcodes table; the rows come in the order the SQL gives.
 */
public final class DaoCallable implements Callable<List<ScannedBarcode>> {
    public final ZoomControl dao;
    public final SqlQuery query;

    public DaoCallable(ZoomControl dao, int kind, SqlQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<ScannedBarcode> call() {
        Cursor cursor = ((SqlDatabase) dao.holder).query(query);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when the result lacks the
            // named column, so the query must select all six columns.
            int id = cursor.getColumnIndexOrThrow("id");
            int barcode = cursor.getColumnIndexOrThrow("barcode");
            int label = cursor.getColumnIndexOrThrow("label");
            int timestamp = cursor.getColumnIndexOrThrow("timestamp");
            int imageData = cursor.getColumnIndexOrThrow("imageData");
            int flagged = cursor.getColumnIndexOrThrow("flagged");
            // Sized from the row count so the list does not grow while it fills; a result with no
            // rows gives an empty list, not null.
            List<ScannedBarcode> barcodes = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ScannedBarcode item = new ScannedBarcode(cursor.getString(barcode), cursor.getString(label),
                        cursor.getLong(timestamp), cursor.getBlob(imageData), cursor.getInt(flagged) != 0);
                // The delete binds rowId, so it must hold the stored id.
                item.rowId = cursor.getInt(id);
                barcodes.add(item);
            }
            return barcodes;
        } finally {
            cursor.close();
        }
    }
}
