/*
 * Runs one of four scan-screen UI actions on the CameraScanFragment, picked by the action code: 0
 * clears the shown result, 1 hides the instructions, 2 hides the result card, and 3 or higher
 * autofocuses on the scan area.
 */
package barcode.ui;

import android.util.Log;
import android.view.View;

import com.valrolio.scangencode.R;

/**
 * Runnable performing one of several scan UI actions, selected by the action code
 */
public final class UiActionRunnable implements Runnable {

    public final int action;

    public final CameraScanFragment fragment;

    public UiActionRunnable(CameraScanFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                // Clear UI after barcode not detected for some time
                if (fragment.getActivity() != null && fragment.binding != null && !fragment.detecting) {
                    // Runs only if no barcode has been seen since BarcodeUiUpdate scheduled this
                    // action. Emptying the pending strings makes the next detection of the same
                    // code count as new in BarcodeUiUpdate, so its details are shown again.
                    fragment.pendingContent = "";
                    fragment.pendingType = "";

                    // Clear UI
                    fragment.binding.contentText.setText(fragment.getString(R.string.no_barcode_detected));
                    fragment.binding.typeText.setText("");
                    fragment.binding.shareButton.setVisibility(View.INVISIBLE);
                    fragment.binding.saveButton.setVisibility(View.INVISIBLE);

                    Log.d("ScanFragment", "UI cleared after debounce period");
                }
                break;
            case 1:
                // Assumes the binding is still set when this runs.
                fragment.binding.instructionText.setVisibility(View.GONE);
                break;
            case 2:
                if (fragment.binding != null) {
                    fragment.binding.resultContainer.setVisibility(View.GONE);
                }
                break;
            default:
                fragment.triggerAutoFocus(fragment.binding.scanOverlay.getScanRect());
                break;
        }
    }
}
