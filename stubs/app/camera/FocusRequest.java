// Stand-in for CameraX FocusMeteringAction and its Builder in one class (called members only).
package app.camera;

public final class FocusRequest {
    public final FocusPoint point;
    public long autoCancelMillis;

    public FocusRequest(FocusPoint point) {
        this.point = point;
    }

    // Builds the action from the builder.
    public FocusRequest(FocusRequest builder, int kind) {
        this.point = builder.point;
        this.autoCancelMillis = builder.autoCancelMillis;
    }
}
