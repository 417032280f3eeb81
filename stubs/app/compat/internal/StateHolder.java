// Stand-in for a merged class (int selector): kind 7 CameraX ImageAnalysis.Builder; `target` is the ZXing capture holder's.
package app.compat.internal;

import camera.AnalysisUseCase;

public final class StateHolder {
    public final int kind;
    public Object target;

    public StateHolder(int kind) {
        this.kind = kind;
    }

    // Keep-only-latest backpressure: the stand-in use case holds no frame queue to set.
    public void applyDefaults() {
    }

    public AnalysisUseCase buildAnalysis() {
        return new AnalysisUseCase();
    }
}
