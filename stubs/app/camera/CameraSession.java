// Stand-in for CameraX Camera (called members only).
package app.camera;

import v.r_2;

public final class CameraSession {
    public final r_2 info = new r_2();
    public final CameraSessionControl control = new CameraSessionControl(info);

    public CameraSessionControl control() {
        return control;
    }

    public r_2 k() {
        return info;
    }
}
