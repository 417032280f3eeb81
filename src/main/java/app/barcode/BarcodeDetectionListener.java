package app.barcode;

import tasks.Task;

/**
 * Receives the barcodes found in one camera frame.
 */
public interface BarcodeDetectionListener {
    void onBarcodeDetected(Task task);
}
