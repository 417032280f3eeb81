// Stand-in for Camera2 ZoomControl.ZoomImpl (called members only).
package camera;

import android.graphics.Rect;
import android.hardware.camera2.TotalCaptureResult;

public interface ZoomStrategy {
    void onCaptureCompleted(TotalCaptureResult totalCaptureResult);

    void setZoomRatio(float zoomRatio, future.ResultCompleter completer);

    void applyToBuilder(options.RequestOptionsBuilder builder);

    float getMinZoom();

    Rect getCropRegion();

    float getMaxZoom();

    void resetZoom();
}
