/*
 * Receives the result of a barcode detection task for one camera frame and optionally keeps only
 * the barcodes whose centers fall inside the analyzer's scan area. It passes the remaining list,
 * wrapped in a new task from TaskFactory, to the analyzer's result listener. The scan area is held
 * in preview coordinates on the BarcodeAnalyzer, so it is rescaled to the frame's size before each
 * test. onComplete closes the frame and clears the analyzer's processing flag, which is state this
 * listener shares with the analyzer.
 */
package app.barcode;

import android.graphics.Rect;
import android.util.Log;

import camera.ImageProxy;

import internal.TaskFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import scanner.BarcodeAnalyzer;

import tasks.OnCompleteListener;
import tasks.OnSuccessListener;
import tasks.Task;

import barcode.ui.CameraScanFragment;
import com.google.mlkit.vision.barcode.common.Barcode;

public final class BarcodeTaskListener implements OnSuccessListener, OnCompleteListener {
    /**
     * Shared analyzer state read here: the processing flag, scan area, preview size and result
     * listener.
     */
    public final BarcodeAnalyzer settings;
    public final ImageProxy imageProxy;

    public BarcodeTaskListener(BarcodeAnalyzer settings, ImageProxy imageProxy) {
        this.settings = settings;
        this.imageProxy = imageProxy;
    }

    /**
     * Closes the frame before clearing the flag, so the frame is already released by the time
     * processing reads false.
     */
    @Override
    public final void onComplete(Task task) {
        BarcodeAnalyzer settings = this.settings;
        ImageProxy imageProxy = this.imageProxy;
        imageProxy.close();
        ((AtomicBoolean) settings.processing).set(false);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The task result is taken to be a list of ML Kit Barcode objects; any other type makes
        // this cast or the later loop throw ClassCastException.
        List list = (List) obj;
        BarcodeAnalyzer settings = this.settings;

        if (!list.isEmpty()) {
            Log.d("BarcodeAnalyzer", "Barcode detected: " + list.size());
        }

        // Filter barcodes by scan area if enabled
        Rect scanAreaValue = (Rect) settings.scanArea;
        // With no scan area, or with no detections, the list passes through unchanged.
        if (scanAreaValue != null && !list.isEmpty()) {
            ImageProxy imageProxy = this.imageProxy;
            int imageW = imageProxy.getWidth();
            int imageH = imageProxy.getHeight();
            List list2 = null;
            ArrayList filteredList = new ArrayList();

            Log.d("BarcodeAnalyzer", "Filtering barcodes - scanArea: " + scanAreaValue + ", imageSize: " + imageW + "x" + imageH + ", previewSize: " + settings.previewWidth + "x" + settings.previewHeight);

            // Calculate scale factors from preview to image coordinates
            if (settings.previewWidth > 0 && settings.previewHeight > 0) {
                // Maps preview coordinates to frame coordinates: a 1280x720 frame under a 640x360
                // preview gives a scale of 2 on both axes, so a scan area of (100, 50, 300, 150)
                // becomes (200, 100, 600, 300).
                float scaleX = (float) imageW / (float) settings.previewWidth;
                float scaleY = (float) imageH / (float) settings.previewHeight;

                for (Barcode barcode : (List<Barcode>) list) {
                    Rect bounds = barcode.bounds;
                    String logMsg = null;

                    if (bounds != null) {
                        // Create a new scan area that accounts for image scaling
                        Rect imageScanArea = new Rect(
                                (int) (scanAreaValue.left * scaleX),
                                (int) (scanAreaValue.top * scaleY),
                                (int) (scanAreaValue.right * scaleX),
                                (int) (scanAreaValue.bottom * scaleY)
                        );

                        // Clamps the scaled area to the frame, so a scan area reaching past the
                        // preview edge cannot extend beyond the image.
                        imageScanArea.left = Math.max(0, imageScanArea.left);
                        imageScanArea.top = Math.max(0, imageScanArea.top);
                        imageScanArea.right = Math.min(imageW, imageScanArea.right);
                        imageScanArea.bottom = Math.min(imageH, imageScanArea.bottom);


                        Log.d("BarcodeAnalyzer", "Converted scan area: " + imageScanArea + " (scale: " + scaleX + "x" + scaleY + ")");

                        int centerX = bounds.centerX();
                        int centerY = bounds.centerY();

                        Log.d("BarcodeAnalyzer", "Barcode '" + barcode.getRawValue() + "' center: (" + centerX + ", " + centerY + ")");

                        // Only the bounding box center counts, so a barcode partly outside the
                        // area is accepted if its center is inside; Rect.contains includes the
                        // left and top edges but not the right and bottom ones.
                        if (imageScanArea.contains(centerX, centerY)) {
                            filteredList.add(barcode);
                            logMsg = "\u2705 Barcode ACCEPTED in scan area";
                        } else {
                            logMsg = "\u274c Barcode REJECTED outside scan area";
                        }
                    } else {
                        // A barcode with no bounding box is never added to filteredList, so it is
                        // dropped whenever filtering runs.
                        logMsg = "\u26a0\ufe0f Barcode without bounding box, skipped for area filtering";
                    }
                    Log.d("BarcodeAnalyzer", logMsg);
                }

                Log.d("BarcodeAnalyzer", "Area filtering result: " + filteredList.size() + "/" + list.size() + " barcodes accepted");
                list2 = filteredList;

            } else {
                // Without a positive preview size no scale can be computed, so every detection is
                // kept.
                Log.w("BarcodeAnalyzer", "Invalid preview dimensions, skipping area filtering");
                list2 = list;
            }

            Log.d("BarcodeAnalyzer", "Filtered " + list.size() + " barcodes down to " + list2.size() + " within scan area");
            list = list2;
        }

        BarcodeDetectionListener listener = (BarcodeDetectionListener) settings.resultListener;
        // resultListener must be a CameraScanFragment, or the cast throws ClassCastException.
        Task task = TaskFactory.fromResult(list);
        ((CameraScanFragment) listener).onBarcodeDetected(task);
    }
}
