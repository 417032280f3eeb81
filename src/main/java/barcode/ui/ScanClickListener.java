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
     * 0 shares, 1 saves, 2 toggles the flash, 3 resets the scan area, and any other value toggles
     * scan-area filtering.
     */
    public final int kind;
    public final ScanFragment2 kile;

    public ScanClickListener(ScanFragment2 fragment, int i) {
        this.kind = i;
        this.kile = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                String barcodeContent = this.kile.binding.contentText.getText().toString();
                String barcodeType = this.kile.binding.typeText.getText().toString();
                // The placeholder string marks "nothing detected", so sharing is skipped. This
                // compares the displayed text, so it must match the string the reset writes.
                if (!barcodeContent.equals(this.kile.getString(R.string.no_barcode_detected))) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Barcode Content");
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            "Barcode Content: " + barcodeContent + "\nType: " + barcodeType);
                    this.kile.startActivity(Intent.createChooser(shareIntent, "Share barcode via"));
                    break;
                } else {
                    break;
                }
            case 1:
                // Reads the fragment fields rather than the text views, and saves only when both
                // are non-empty.
                if (!this.kile.barcodeContent.isEmpty() && !this.kile.barcodeType.isEmpty()) {
                    // Save current barcode to history
                    String content = this.kile.barcodeContent;
                    String type = this.kile.barcodeType;
                    long timestamp = System.currentTimeMillis();

                    // Generate bitmap for saving
                    byte[] imageBytes = null;
                    try {
                        // If encoding fails, imageBytes stays null and the record is still saved
                        // without an image.
                        Bitmap bitmap = BarcodeGenerator.encode(
                                this.kile.barcodeContent,
                                BarcodeGenerator.parseFormat(
                                        this.kile.barcodeType));
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        imageBytes = bos.toByteArray();
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }

                    ScannedBarcode barcode = new ScannedBarcode(content, type, timestamp, imageBytes, false);

                    // Save to database on the repository's executor
                    BarcodeRepository repository = this.kile.viewModel;
                    // The insert runs off the UI thread. The toast below appears before the write
                    // finishes, not after it succeeds.
                    repository.executor.execute(new BarcodeWriteTask(repository, barcode, 0));

                    // Show a toast confirmation
                    Toast.makeText(this.kile.requireContext(), "Barcode saved to history", Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            case 2:
                CameraSession cam = this.kile.camera;
                if (cam != null) {
                    CameraSessionControl cameraControl = cam.control();
                    // Check if camera has flash unit
                    if (cam.info().flashState().getValue() != null) {
                        // The flag flips before the torch call, so the icon shows the requested
                        // state, not a confirmed one.
                        this.kile.flashOn = !this.kile.flashOn;
                        cameraControl.setTorchEnabled(this.kile.flashOn);
                        this.kile.updateFlashIcon();
                        break;
                    } else {
                        // Show message if flash is not available
                        Toast.makeText(this.kile.requireContext(), R.string.flash_not_available, Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                // With no camera bound, the click does nothing.
                break;
            // Calling onSizeChanged with the current size and an old size of 0×0 rebuilds the
            // default scan area. Focus is delayed 100 ms so it uses the new rectangle.
            case 3:
                // Reset scan area to default
                this.kile.binding.scanOverlay.onSizeChanged(
                        this.kile.binding.scanOverlay.getWidth(),
                        this.kile.binding.scanOverlay.getHeight(),
                        0, 0
                );

                // Trigger a complete refresh and focus
                this.kile.binding.scanOverlay.postDelayed(new UiActionRunnable(this.kile, 3), 100);

                Toast.makeText(this.kile.requireContext(), "Scan area reset and focused", Toast.LENGTH_SHORT).show();
                break;
            default:
                // Toggle scan area filtering
                this.kile.scanAreaFilter = !this.kile.scanAreaFilter;
                // Runs after the flag flips, so the icon shows the new state.
                this.kile.updateOverlayIcon();
                this.kile.onScanAreaChanged(this.kile.binding.scanOverlay.getScanRect());

                String message = this.kile.scanAreaFilter ? "Overlay filtering enabled" : "Overlay filtering disabled";
                Toast.makeText(this.kile.requireContext(), message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
