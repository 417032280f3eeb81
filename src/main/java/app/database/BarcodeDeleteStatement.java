/*
 * Builds the SQL for a shared delete statement: kind 0 removes one `barcodes` row, with the id as
 * its only parameter, and any other kind removes every row.
 */
package app.database;

import com.valrolio.scangencode.db.BarcodeDatabase;

public final class BarcodeDeleteStatement extends statement.SharedStatement {
    public final int kind;

    public BarcodeDeleteStatement(BarcodeDatabase barcodeDatabase, int kind) {
        super(barcodeDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `barcodes` WHERE `id` = ?";
            default:
                return "DELETE FROM barcodes";
        }
    }
}
