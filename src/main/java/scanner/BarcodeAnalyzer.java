package scanner;

import android.graphics.Rect;

import app.barcode.BarcodeDetectionListener;
import app.barcode.BarcodeTaskListener;
import barcode.client.ScannerClients;
import barcode.options.ScannerOptions;
import barcode.ui.CameraScanFragment;
import camera.AnalysisUseCase;
import camera.ImageProxy;

import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import java.util.concurrent.atomic.AtomicBoolean;
import com.google.mlkit.vision.common.InputImage;

/**
 * Decodes camera frames one at a time; BarcodeTaskListener filters the result to the scan area
 * and hands it to the fragment.
 */
public final class BarcodeAnalyzer implements AnalysisUseCase.Analyzer {
    public final AtomicBoolean processing = new AtomicBoolean(false);
    // Written on the main thread, read where the scanner's result arrives; null turns filtering off.
    public volatile Rect scanArea;
    public volatile int previewWidth;
    public volatile int previewHeight;
    public final BarcodeDetectionListener resultListener;
    // 8191 sets every format bit (1 to 4096). One scanner, and so one decoding thread, serves
    // every analyzer.
    public static final BarcodeScannerImpl scanner = ScannerClients.create(new ScannerOptions(8191, false, null));

    public BarcodeAnalyzer(CameraScanFragment fragment) {
        this.resultListener = fragment;
    }

    @Override
    public void analyze(ImageProxy image) {
        // A frame that arrives while one is in work is dropped.
        if (!processing.compareAndSet(false, true)) {
            image.close();
            return;
        }
        BarcodeTaskListener listener = new BarcodeTaskListener(this, image);
        // Success runs before complete, which closes the frame and clears processing.
        scanner.process(new InputImage(image.bitmap))
                .addOnSuccessListener(tasks.TaskExecutors.MAIN_THREAD, listener)
                .addOnCompleteListener(tasks.TaskExecutors.MAIN_THREAD, listener);
    }
}
