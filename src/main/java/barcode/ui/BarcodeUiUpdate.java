package barcode.ui;

import android.util.Log;
import android.view.View;

/**
 * Runnable to update UI with barcode detection results
 */
public final class BarcodeUiUpdate implements Runnable {
    public final CameraScanFragment fragment;
    public final boolean found;
    public final String content;
    public final String type;

    public BarcodeUiUpdate(CameraScanFragment fragment, boolean found, String content, String type) {
        this.fragment = fragment;
        this.found = found;
        this.content = content;
        this.type = type;
    }

    @Override
    public void run() {
        // This can run after the fragment's views have been torn down; there is nothing to update
        // then.
        if (fragment.binding == null) return;

        // Cancel any pending reset operations
        if (fragment.resetRunnable != null) {
            // Dropping the pending reset first keeps a reset queued by an earlier empty frame from
            // clearing a result that was just found.
            fragment.handler.removeCallbacks(fragment.resetRunnable);
        }

        if (found) {
            // Check if this is a new barcode or different from what's already displayed
            boolean isDifferentCode = !content.equals(fragment.pendingContent) ||
                    !type.equals(fragment.pendingType);

            // Text and buttons are rewritten only when content or type changes, so repeated frames
            // of the same code do no view work.
            if (isDifferentCode) {
                fragment.pendingContent = content;
                fragment.pendingType = type;

                // Update UI with barcode details
                fragment.binding.contentText.setText(content);
                fragment.binding.typeText.setText(type);

                // Make action buttons visible
                fragment.binding.shareButton.setVisibility(View.VISIBLE);
                fragment.binding.saveButton.setVisibility(View.VISIBLE);

                Log.d("ScanFragment", "UI updated with new barcode: " + content);
            }

            // Update detection indicator
            if (!fragment.detecting) {
                fragment.detecting = true;
                fragment.binding.scanOverlay.setDetecting(true);
            }
        } else {
            // No barcode found in this frame for this scan area

            // If we were previously detecting, update the status
            if (fragment.detecting) {
                fragment.detecting = false;
                fragment.binding.scanOverlay.setDetecting(false);
            }

            // Schedule UI reset after a delay
            fragment.resetRunnable = new UiActionRunnable(fragment, 0);
            // Each empty frame replaces the queued reset, so the result clears only after 500 ms
            // with no detection. The reset checks detecting again before it clears anything.
            fragment.handler.postDelayed(fragment.resetRunnable, 500L);
        }
    }
}
