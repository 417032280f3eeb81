// Stand-in for CameraX ImageAnalysis (called members only); frames come from deliver, as there is no camera.
package camera;

import java.util.concurrent.Executor;

public final class AnalysisUseCase {
    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public Executor executor;
    public Analyzer analyzer;
    public volatile boolean bound;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    // A camera frame: handed to the analyzer on its executor while bound, dropped otherwise.
    public void deliver(ImageProxy frame) {
        if (bound) {
            executor.execute(() -> analyzer.analyze(frame));
        }
    }
}
