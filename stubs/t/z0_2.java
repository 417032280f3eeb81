// Stand-in for CameraX MeteringPointFactory (obfuscated, called members only).
package t;

import android.view.View;

import app.camera.FocusPoint;

public final class z0_2 {
    public final View view;

    public z0_2(View view) {
        this.view = view;
    }

    // A view point as a point of the frame, both axes from 0 to 1.
    public FocusPoint createPoint(float x, float y) {
        return new FocusPoint(x / view.getWidth(), y / view.getHeight());
    }
}
