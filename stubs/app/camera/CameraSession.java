// Stand-in for CameraX Camera (called members only).
package app.camera;

import androidx.camera.core.CameraInfo;

public final class CameraSession {
    public final CameraInfo info = new CameraInfo();
    public final CameraSessionControl control = new CameraSessionControl(info);

    public CameraSessionControl control() {
        return control;
    }

    public CameraInfo info() {
        return info;
    }
}
