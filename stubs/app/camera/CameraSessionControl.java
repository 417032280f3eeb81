// Stand-in for CameraX CameraControl; there is no lens to focus or zoom (called members only).
package app.camera;

import androidx.camera.core.CameraInfo;

public final class CameraSessionControl {
    public final CameraInfo info;

    public CameraSessionControl(CameraInfo info) {
        this.info = info;
    }

    public void startFocus(FocusRequest request) {
    }

    public void setZoomRatio(float ratio) {
    }

    // The torch state reports 1 (on) or 0 (off).
    public void setTorchEnabled(boolean on) {
        info.flashState().setValue(on ? 1 : 0);
    }
}
