/*
 * Reacts to a click according to kind: only kind 4 does anything, casting target to
 * HistoryFragment and showing a confirm dialog whose positive button hands a mode-2
 * BarcodeWriteTask to that fragment's repository executor; every other kind returns at once.
 */
package barcode.ui;

import android.app.AlertDialog;
import android.view.View;

import app.database.BarcodeRepository;
import app.database.BarcodeWriteTask;

import barcode.ui.HistoryFragment;

import com.valrolio.scangencode.R;

/**
 * Merged click listener: the int selects which listener this instance is.
 * 4 asks before emptying the history (HistoryFragment's delete-all button).
 */
public final class DeleteAllClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Each case casts target to its own expected type, so a listener's kind and target must be
     * paired correctly at construction.
     */
    public final Object target;

    public DeleteAllClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4: {
                // A kind-4 listener built with any other target type throws ClassCastException
                // here, on click rather than at construction.
                HistoryFragment fragment = (HistoryFragment) target;
                new AlertDialog.Builder(fragment.requireContext())
                        .setTitle(R.string.history_delete_all_title)
                        .setMessage(R.string.history_delete_all_message)
                        .setPositiveButton(R.string.history_delete, (dialog, which) -> {
                            // Mode 2 empties the table through ZoomControl's listener statement.
                            BarcodeRepository repository = fragment.repository;
                            repository.executor.execute(new BarcodeWriteTask(repository, null, 2));
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
            }
            default:
                return;
        }
    }
}
