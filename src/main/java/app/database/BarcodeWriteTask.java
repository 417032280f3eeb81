/*
 * Runs one write against the barcodes table, chosen by mode: insert the given barcode, clear the
 * table, or delete the row whose rowId matches. Each branch asserts it is off the main thread and
 * opens a transaction. It marks the transaction successful only after its statement completes and
 * ends it in a finally block. If the statement throws, the transaction is therefore ended without
 * being marked successful. Delete statements are borrowed from the DAO's slots for the call and
 * handed back afterwards.
 */
package app.database;

import insertion.EntityInserter;

import room.SqlDatabase;

import sqlite.BoundStatement;

import statement.SharedStatement;

public final class BarcodeWriteTask implements Runnable {
    public final int mode;
    public final BarcodeRepository repository;
    public final ScannedBarcode barcode;

    public BarcodeWriteTask(
            BarcodeRepository barcodeRepository, ScannedBarcode scannedBarcode, int mode) {
        this.mode = mode;
        this.repository = barcodeRepository;
        this.barcode = scannedBarcode;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        BarcodeRepository barcodeRepository = this.repository;
        ScannedBarcode scannedBarcode = this.barcode;
        // Mode 0 inserts, mode 2 empties the table; every other mode deletes the row matching rowId.
        switch (mode) {
            case 0:
                // The DAO's cropRegion slot holds the insert adapter that ZoomControl's database
                // constructor created.
                ZoomControl dao = barcodeRepository.barcodeDao;
                ((SqlDatabase) dao.holder).assertNotMainThread();
                ((SqlDatabase) dao.holder).beginTransaction();
                try {
                    ((EntityInserter) dao.cropRegion).insert(scannedBarcode);
                    ((SqlDatabase) dao.holder).setTransactionSuccessful();
                    // Returning inside try still runs the finally block, so endTransaction always
                    // follows setTransactionSuccessful.
                    return;
                } finally {
                    ((SqlDatabase) dao.holder).endTransaction();
                }
            case 2:
                ZoomControl clearDao = barcodeRepository.barcodeDao;
                ((SqlDatabase) clearDao.holder).assertNotMainThread();
                ((SqlDatabase) clearDao.holder).beginTransaction();
                try {
                    // The listener slot holds the kind 1 statement, which has no parameters.
                    SharedStatement clearStatement = (BarcodeDeleteStatement) clearDao.listener;
                    BoundStatement statement = clearStatement.acquire();
                    try {
                        statement.executeUpdateDelete();
                    } finally {
                        // Releasing in finally returns the shared statement even when
                        // executeUpdateDelete throws.
                        clearStatement.release(statement);
                    }
                    ((SqlDatabase) clearDao.holder).setTransactionSuccessful();
                    return;
                } finally {
                    ((SqlDatabase) clearDao.holder).endTransaction();
                }
            default:
                // Mode 1 and any other value not 0 or 2 end up here and delete a single row.
                ZoomControl deleteDao = barcodeRepository.barcodeDao;
                ((SqlDatabase) deleteDao.holder).assertNotMainThread();
                ((SqlDatabase) deleteDao.holder).beginTransaction();
                try {
                    // The callback slot holds the kind 0 statement, whose only parameter is the
                    // row id.
                    SharedStatement deleteStatement = (BarcodeDeleteStatement) deleteDao.callback;
                    BoundStatement statement = deleteStatement.acquire();
                    try {
                        // Bind indices start at 1; the int rowId is widened, so rowId 42 is bound
                        // as 42L.
                        statement.bindLong(1, (long) scannedBarcode.rowId);
                        statement.executeUpdateDelete();
                    } finally {
                        deleteStatement.release(statement);
                    }
                    ((SqlDatabase) deleteDao.holder).setTransactionSuccessful();
                    return;
                } finally {
                    ((SqlDatabase) deleteDao.holder).endTransaction();
                }
        }
    }
}
