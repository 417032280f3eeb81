package barcode.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.valrolio.scangencode.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import app.barcode.BarcodeGenerator;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

// Handles a picked image and the result of scanning it for barcodes
public final class ImageScanCallback implements androidx.activity.result.ActivityResultCallback, tasks.OnSuccessListener, tasks.OnFailureListener {
    public final ImageScanFragment fragment;

    public ImageScanCallback(ImageScanFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Handles the picker result. A code other than Activity.RESULT_OK, a null Intent or
     * a null Uri ends here without a message. If the data is not a decodable image, decodeStream
     * returns null and nothing is shown or scanned.
     */
    @Override
    public final void onActivityResult(Object obj) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        ImageScanFragment scanFragment = fragment;
        int resultCode = result.resultCode;
        scanFragment.getActivity();
        if (resultCode == Activity.RESULT_OK) {
            Intent data = result.data;
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        InputStream inputStream = scanFragment.requireContext().getContentResolver().openInputStream(uri);
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        if (bitmap != null) {
                            // Show image
                            ((ImageView) scanFragment.binding.selectedImage).setImageBitmap(bitmap);
                            ((ImageView) scanFragment.binding.selectedImage).setVisibility(View.VISIBLE);
                            ((TextView) scanFragment.binding.placeholderText).setVisibility(View.GONE);
                            // Process for barcode
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            InputImage image = new InputImage(bitmap);
                            // static bookkeeping call for the new input image
                            InputImage.logCreation(-1, 1, bitmap.getHeight(), bitmap.getWidth(), bitmap.getAllocationByteCount(), 0,
                                    elapsedRealtime);
                            ((ProgressBar) scanFragment.binding.progressBar).setVisibility(View.VISIBLE);
                            tasks.Task task = scanFragment.barcodeScanner.process(image);
                            ImageScanCallback successListener = new ImageScanCallback(scanFragment);
                            tasks.MainThreadExecutor executor = tasks.TaskExecutors.MAIN_THREAD;
                            // Success and failure each get their own instance of this class:
                            // success arrives in onSuccess and failure in onFailure. Both run on the same
                            // executor.
                            task.addOnSuccessListener(executor, successListener);
                            task.addOnFailureListener(executor, new ImageScanCallback(scanFragment));
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        Log.e("ImageScanFragment", "Error processing image", e);
                        Toast.makeText(scanFragment.requireContext(), "Error processing image", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Only the first detected barcode is used. An empty list clears content and type to "", so the
     * share and save actions in ImageScanClickListener do nothing. A barcode with null or empty
     * content updates the labels but leaves the buttons, barcodeContent and barcodeType unchanged.
     */
    @Override
    public final void onSuccess(Object obj) {
        List barcodes = (List) obj;
        ImageScanFragment scanFragment = fragment;
        ((ProgressBar) scanFragment.binding.progressBar).setVisibility(View.GONE);

        if (barcodes.isEmpty()) {
            ((TextView) scanFragment.binding.contentText).setText(scanFragment.getString(R.string.no_barcode_detected));
            ((TextView) scanFragment.binding.typeText).setText("");
            ((MaterialButton) scanFragment.binding.buttonShare).setVisibility(View.GONE);
            ((MaterialButton) scanFragment.binding.buttonSave).setVisibility(View.GONE);
            scanFragment.barcodeContent = "";
            scanFragment.barcodeType = "";
        } else {
            Barcode barcode = (Barcode) barcodes.get(0);
            String content = barcode.getRawValue();
            String type = BarcodeGenerator.formatName(barcode.getFormat());

            ((TextView) scanFragment.binding.contentText).setText(content != null ? content : "");
            ((TextView) scanFragment.binding.typeText).setText(type);

            if (content != null && !content.isEmpty()) {
                ((MaterialButton) scanFragment.binding.buttonShare).setVisibility(View.VISIBLE);
                ((MaterialButton) scanFragment.binding.buttonSave).setVisibility(View.VISIBLE);
                scanFragment.barcodeContent = content;
                scanFragment.barcodeType = type;
            }
        }
    }

    /**
     * Hides the progress bar and reports the failure. The earlier result fields are left
     * unchanged.
     */
    @Override
    public final void onFailure(Exception e) {
        ImageScanFragment scanFragment = fragment;
        ((ProgressBar) scanFragment.binding.progressBar).setVisibility(View.GONE);
        Log.e("ImageScanFragment", "Barcode scanning failed", e);
        Toast.makeText(scanFragment.requireContext(), "Barcode scanning failed", Toast.LENGTH_SHORT).show();
    }
}
