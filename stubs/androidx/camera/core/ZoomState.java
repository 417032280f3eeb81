// Stand-in for CameraX ZoomState (called members only): a lens zooming 1x to 4x.
package androidx.camera.core;

public final class ZoomState {
    public float getMaxZoomRatio() {
        return 4f;
    }

    public float getMinZoomRatio() {
        return 1f;
    }
}
