// Stand-in for CameraX ProcessCameraProvider: binds use cases to a camera with no device (called members only).
package androidx.camera.lifecycle;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LifecycleOwner;

import app.camera.CameraSession;
import camera.AnalysisUseCase;
import camera.CameraSelectorSet;
import camera.PreviewUseCase;

public final class ProcessCameraProvider {
    public static final ProcessCameraProvider sAppInstance = new ProcessCameraProvider();
    public final Object mLock = new Object();
    public ResolvableFuture mCameraXInitializeFuture;
    /** The bound analysis use case; frames given to it stand for the camera's. */
    public AnalysisUseCase analysis;

    public CameraSession bindToLifecycle(LifecycleOwner owner, CameraSelectorSet selector, PreviewUseCase preview,
            AnalysisUseCase analysis) {
        this.analysis = analysis;
        analysis.bound = true;
        return new CameraSession();
    }

    public void unbindAll() {
        if (analysis != null) {
            analysis.bound = false;
            analysis = null;
        }
    }
}
