// Stand-in for CameraX FocusMeteringAction and its Builder in one class (called members only).
package app.camera;

public final class FocusRequest {
    public long autoCancelMillis;

    public FocusRequest(FocusPoint point) {
    }

    // Builds the action from the builder.
    public FocusRequest(FocusRequest builder, int kind) {
        this.autoCancelMillis = builder.autoCancelMillis;
    }
}
