package barcode.ui;

import android.graphics.RectF;

/**
 * Told of each change of the scan overlay's box, in preview coordinates.
 */
public interface ScanAreaChangeListener {
    void onScanAreaChanged(RectF newArea);
}
