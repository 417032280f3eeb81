// Stand-in for CameraX Preview (called members only).
package camera;

import config.UseCaseConfig;

public final class PreviewUseCase {
    public PreviewUseCase(UseCaseConfig config) {
    }

    // The stand-in camera sends no picture to show.
    public void setSurfaceProvider(Object provider) {
    }
}
