// Stand-in for CameraX MeteringPoint (called members only).
package app.camera;

public final class FocusPoint {
    public final float x;
    public final float y;

    public FocusPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
