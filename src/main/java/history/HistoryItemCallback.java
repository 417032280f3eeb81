package history;

import app.database.ScannedBarcode;

/** Receives the delete taps of HistoryAdapter's rows. */
public interface HistoryItemCallback {
    void onDeleteClicked(ScannedBarcode barcode);
}
