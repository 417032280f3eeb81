/*
 * Handles the confirm button of the delete dialog from HistoryFragment: it queues a
 * BarcodeWriteTask for the chosen barcode on the fragment's repository executor, then shows a
 * toast.
 */
package barcode.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import app.database.BarcodeRepository;
import app.database.BarcodeWriteTask;
import app.database.ScannedBarcode;

// Confirms deleting one barcode from history
public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final HistoryFragment fragment;
    public final ScannedBarcode barcode;

    public ConfirmDeleteListener(HistoryFragment fragment, ScannedBarcode barcode) {
        this.fragment = fragment;
        this.barcode = barcode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            BarcodeRepository repository = fragment.repository;
            // Built with 1, where saveBarcodeImage builds the same task class with 0 for its
            // history entry.
            repository.executor.execute(new BarcodeWriteTask(repository, barcode, 1));
            Toast.makeText(fragment.requireContext(), "Barcode deleted from history", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(fragment.requireContext(), "Error deleting barcode", Toast.LENGTH_SHORT).show();
        }
    }
}
