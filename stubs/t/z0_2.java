// Stand-in for CameraX MeteringPointFactory (obfuscated, called members only).
package t;

import app.camera.FocusPoint;

public final class z0_2 {
    // With no device to meter, a point carries nothing.
    public FocusPoint createPoint(float x, float y) {
        return new FocusPoint();
    }
}
