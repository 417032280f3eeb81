// Stand-in for CameraX CameraInfo (called members only).
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public final class CameraInfo {
    public final LiveData torch = new LiveData();
    public final LiveData zoom = new LiveData();

    public CameraInfo() {
        torch.setValue(0);
        zoom.setValue(new ZoomState());
    }

    public boolean hasFlashUnit() {
        return true;
    }

    // Torch state: 1 on, 0 off.
    public LiveData flashState() {
        return torch;
    }

    // Its value is a ZoomState.
    public LiveData getZoomState() {
        return zoom;
    }
}
