/*
 * Runs one of three actions on ImageScanFragment, chosen by the action value fixed at
 * construction. The listener caches nothing: each click reads the fragment's imagePicker,
 * barcodeContent, barcodeType and historyRepository at that moment. Saving re-encodes the scanned
 * text through BarcodeGenerator, stores the PNG bytes in a ScannedBarcode and queues that record
 * for insertion on the repository's executor, while sharing sends only the text.
 */
package barcode.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.WriterException;

import java.io.ByteArrayOutputStream;

import app.barcode.BarcodeGenerator;
import app.database.BarcodeRepository;
import app.database.BarcodeWriteTask;
import app.database.ScannedBarcode;

// Action button listeners
public final class ImageScanClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Held for the listener's lifetime, so later clicks see whatever scan result the fragment
     * holds by then.
     */
    public final ImageScanFragment fragment;

    public ImageScanClickListener(ImageScanFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Action 0 opens the image picker and 1 shares the scanned text; any other value saves it to
     * history. Share and save do nothing while barcodeContent is empty.
     */
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                final ImageScanFragment scanFragment0 = fragment;
                Intent intent0 = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent0.addCategory(Intent.CATEGORY_OPENABLE);
                intent0.setType("image/*");
                // The chosen image never comes back to this method; it goes to the
                // ImageScanCallback that onViewCreated registered with imagePicker, so imagePicker
                // must already be set when the button is clicked.
                scanFragment0.imagePicker.launch(intent0);
                return;
            }
            case 1: {
                final ImageScanFragment scanFragment1 = fragment;
                if (!scanFragment1.barcodeContent.isEmpty()) {
                    Intent intent1 = new Intent(Intent.ACTION_SEND);
                    intent1.setType("text/plain");
                    intent1.putExtra(Intent.EXTRA_TEXT, scanFragment1.barcodeContent);
                    intent1.putExtra(Intent.EXTRA_SUBJECT, "Scanned Barcode");
                    // Only the plain text is sent; no image is attached to this share.
                    scanFragment1.startActivity(Intent.createChooser(intent1, "Share barcode content"));
                }
                return;
            }
            default: {
                final ImageScanFragment scanFragment = fragment;
                if (!scanFragment.barcodeContent.isEmpty()) {
                    String content = scanFragment.barcodeContent;
                    String type = scanFragment.barcodeType;
                    byte[] barcodeImage;
                    // parseFormat maps the stored type string back to the format that encode
                    // needs, so the saved image uses the same symbology as the scan.
                    try {
                        // Generate barcode image for the history entry
                        Bitmap bitmap = BarcodeGenerator.encode(content, BarcodeGenerator.parseFormat(type));
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        barcodeImage = stream.toByteArray();
                    } catch (WriterException e) {
                        e.printStackTrace();
                        // A WriterException leaves the entry without an image instead of
                        // cancelling the save; exceptions of any other type are not caught here.
                        barcodeImage = null;
                    }

                    // The last argument is false here, while GenerateFragment passes true for its
                    // entries.
                    ScannedBarcode intentBarcode = new ScannedBarcode(
                            scanFragment.barcodeContent,
                            scanFragment.barcodeType,
                            System.currentTimeMillis(),
                            barcodeImage,
                            false
                    );

                    BarcodeRepository repository = scanFragment.historyRepository;
                    // Mode 0 inserts intentBarcode; execute only queues the task, so onClick
                    // returns before the row is written.
                    repository.executor.execute(new BarcodeWriteTask(repository, intentBarcode, 0));
                    // Shown as soon as the write is queued, not when it completes.
                    Toast.makeText(scanFragment.requireContext(), "Saved to history", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
