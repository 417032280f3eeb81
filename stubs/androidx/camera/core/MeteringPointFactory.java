// Stand-in for CameraX MeteringPointFactory (called members only).
package androidx.camera.core;

import app.camera.FocusPoint;

public final class MeteringPointFactory {
    // With no device to meter, a point carries nothing.
    public FocusPoint createPoint(float x, float y) {
        return new FocusPoint();
    }
}
