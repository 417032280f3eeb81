// Stand-in for CameraX MeteringPoint (called members only).
package app.camera;

public final class FocusPoint {
}
