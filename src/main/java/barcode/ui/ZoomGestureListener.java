/*
 * Turns a pinch gesture into a zoom ratio for the camera scan. Each scale event multiplies the
 * fragment's stored zoomRatio by the gesture's scale factor and clamps the result to the
 * fragment's min and max. It then applies the ratio to the camera and shows it in the zoom label.
 * The next event starts from the value written back here.
 */
package barcode.ui;

import android.view.ScaleGestureDetector;


import java.util.Locale;

/**
 * Scale-gesture listener selected by kind; 1 is the camera scan's pinch zoom.
 */
public final class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final int kind;
    public final Object target;

    public ZoomGestureListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        switch (kind) {
            case 1: {
                CameraScanFragment fragment = (CameraScanFragment) target;
                // The range is known only once readZoomRange ran on a bound camera.
                if (fragment.camera == null || fragment.maxZoomRatio <= 0) {
                    return true;
                }
                // Clamping example with min 1 and max 8: current 6 times factor 1.5 gives 9, which
                // is cut to 8; current 1 times factor 0.5 gives 0.5, which is raised to 1.
                float ratio = Math.max(fragment.minZoomRatio,
                        Math.min(fragment.zoomRatio * detector.getScaleFactor(), fragment.maxZoomRatio));
                fragment.camera.control().setZoomRatio(ratio);
                fragment.zoomRatio = ratio;
                fragment.binding.zoomLevel.setText(String.format(Locale.US, "%.1fx", ratio));
                break;
            }
        }
        // Returning true marks the event as consumed, so the detector measures the next factor
        // from this event rather than from the start of the gesture.
        return true;
    }
}
