// Stand-in for CameraX Preview (called members only).
package camera;

import config.UseCaseConfig;

public final class PreviewUseCase {
    public PreviewUseCase(UseCaseConfig config) {
    }

    // The stand-in camera sends no picture to show; as a real PreviewView does when given a
    // surface provider, the view is laid out again.
    public void setSurfaceProvider(Object provider) {
        ((android.view.View) provider).requestLayout();
    }
}
