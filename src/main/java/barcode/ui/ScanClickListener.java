/*
 * Handles clicks on the camera scan screen, and the kind fixed at construction picks the
 * behaviour. Kind 0 shares the displayed result, 1 saves the fragment's current barcode to
 * history, 2 toggles the torch, 3 resets and refocuses the scan area, and any other value toggles
 * scan-area filtering. Every branch reads or changes fields of the shared CameraScanFragment. Some
 * branches hand work to other classes, such as the repository executor for saving and
 * UiActionRunnable for the delayed refocus.
 */
package barcode.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import app.barcode.BarcodeGenerator;
import app.camera.CameraSession;
import app.camera.CameraSessionControl;
import app.database.BarcodeRepository;
import app.database.BarcodeWriteTask;
import app.database.ScannedBarcode;
import com.google.zxing.WriterException;

import com.valrolio.scangencode.R;

import java.io.ByteArrayOutputStream;

/**
 * Click listener for various action buttons
 */
public final class ScanClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick, and every value above 3 falls to the filtering toggle.
     */
    public final int kind;
    public final CameraScanFragment fragment;

    public ScanClickListener(CameraScanFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                String barcodeContent = this.fragment.binding.contentText.getText().toString();
                String barcodeType = this.fragment.binding.typeText.getText().toString();
                // After UiActionRunnable clears the screen, the content view holds the
                // no_barcode_detected text, so no share happens in that state. Because the check
                // compares text, a barcode whose content equals that string cannot be shared
                // either.
                if (!barcodeContent.equals(this.fragment.getString(R.string.no_barcode_detected))) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Barcode Content");
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            "Barcode Content: " + barcodeContent + "\nType: " + barcodeType);
                    this.fragment.startActivity(Intent.createChooser(shareIntent, "Share barcode via"));
                    break;
                } else {
                    break;
                }
            case 1:
                // Reads the fragment's barcodeContent and barcodeType fields rather than the text
                // views, so the saved values can differ from what is on screen. If either one is
                // empty, nothing is saved and no toast appears.
                if (!this.fragment.barcodeContent.isEmpty() && !this.fragment.barcodeType.isEmpty()) {
                    // Save current barcode to history
                    String content = this.fragment.barcodeContent;
                    String type = this.fragment.barcodeType;
                    long timestamp = System.currentTimeMillis();

                    // Generate bitmap for saving
                    byte[] imageBytes = null;
                    try {
                        // If encoding throws WriterException, the trace is printed and imageBytes
                        // stays null, so the record is still saved but without an image; other
                        // exceptions are not caught here.
                        Bitmap bitmap = BarcodeGenerator.encode(
                                this.fragment.barcodeContent,
                                BarcodeGenerator.parseFormat(
                                        this.fragment.barcodeType));
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // The quality value 100 is ignored for PNG, which is lossless.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        imageBytes = bos.toByteArray();
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }

                    ScannedBarcode barcode = new ScannedBarcode(content, type, timestamp, imageBytes, false);

                    // Save to database on the repository's executor
                    BarcodeRepository repository = this.fragment.viewModel;
                    // The write runs on the repository's executor, off the click thread, and the
                    // toast below is shown straight away, before the write has finished.
                    repository.executor.execute(new BarcodeWriteTask(repository, barcode, 0));

                    // Show a toast confirmation
                    Toast.makeText(this.fragment.requireContext(), "Barcode saved to history", Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            case 2:
                CameraSession cam = this.fragment.camera;
                // With no camera bound yet, the click does nothing.
                if (cam != null) {
                    CameraSessionControl cameraControl = cam.control();
                    // Check if camera has flash unit
                    if (cam.info().flashState().getValue() != null) {
                        // A non-null flash state is taken as proof of a flash unit. flashOn is
                        // flipped first, so the torch request and updateFlashIcon both see the new
                        // value.
                        this.fragment.flashOn = !this.fragment.flashOn;
                        cameraControl.setTorchEnabled(this.fragment.flashOn);
                        this.fragment.updateFlashIcon();
                        break;
                    } else {
                        // Show message if flash is not available
                        Toast.makeText(this.fragment.requireContext(), R.string.flash_not_available, Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                break;
            // Calls the overlay's onSizeChanged directly, passing its current size and an old size
            // of 0 by 0. After 100 ms it runs UiActionRunnable action 3, which falls to that
            // class's default branch and autofocuses on the resulting scan rect.
            case 3:
                // Reset scan area to default
                this.fragment.binding.scanOverlay.onSizeChanged(
                        this.fragment.binding.scanOverlay.getWidth(),
                        this.fragment.binding.scanOverlay.getHeight(),
                        0, 0
                );

                // Trigger a complete refresh and focus
                this.fragment.binding.scanOverlay.postDelayed(new UiActionRunnable(this.fragment, 3), 100);

                Toast.makeText(this.fragment.requireContext(), "Scan area reset and focused", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Toggle scan area filtering
                this.fragment.scanAreaFilter = !this.fragment.scanAreaFilter;
                this.fragment.updateOverlayIcon();
                // Re-applies the current scan rect through onScanAreaChanged after the flag flips,
                // so that call sees the new setting.
                this.fragment.onScanAreaChanged(this.fragment.binding.scanOverlay.getScanRect());

                String message = this.fragment.scanAreaFilter ? "Overlay filtering enabled" : "Overlay filtering disabled";
                Toast.makeText(this.fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
