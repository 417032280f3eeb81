package g0;

import android.view.ScaleGestureDetector;

import barcode.ui.ScanFragment2;

import java.util.Locale;

/**
 * Scale-gesture listener selected by kind; 1 is the camera scan's pinch zoom.
 */
public final class j_2 extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final int kind;
    public final Object target;

    public j_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        switch (kind) {
            case 1: {
                ScanFragment2 fragment = (ScanFragment2) target;
                // The range is known only once readZoomRange ran on a bound camera.
                if (fragment.camera == null || fragment.maxZoomRatio <= 0) {
                    return true;
                }
                float ratio = Math.max(fragment.minZoomRatio,
                        Math.min(fragment.zoomRatio * detector.getScaleFactor(), fragment.maxZoomRatio));
                fragment.camera.control().setZoomRatio(ratio);
                fragment.zoomRatio = ratio;
                fragment.binding.zoomLevel.setText(String.format(Locale.US, "%.1fx", ratio));
                break;
            }
        }
        return true;
    }
}
