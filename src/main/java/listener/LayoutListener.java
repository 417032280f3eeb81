/*
 * Waits for the scan overlay's layout, then reports its scan rectangle to the camera scan fragment
 * and unregisters itself. The fragment therefore receives the area once, after the view sizes are
 * known.
 */
package listener;

import android.view.ViewTreeObserver;

import barcode.ui.CameraScanFragment;

/**
 * Global-layout listener selected by kind; 4 gives the camera scan the laid-out preview size and
 * scan area once.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 4: {
                CameraScanFragment fragment = (CameraScanFragment) target;
                // A layout arriving after the views are torn down finds no binding; the listener
                // returns without removing itself.
                if (fragment.binding == null) {
                    return;
                }
                // Removed before the report so that later layout passes do not call
                // onScanAreaChanged again.
                fragment.binding.scanOverlay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                fragment.onScanAreaChanged(fragment.binding.scanOverlay.getScanRect());
                break;
            }
        }
    }
}
