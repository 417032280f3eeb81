// Stand-in for ML Kit BarcodeScanner, decoding with ZXing (called members only).
package com.google.mlkit.vision.barcode.internal;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

public final class BarcodeScannerImpl {
    // Index i is the format whose ML Kit code is 1 << i.
    public static final BarcodeFormat[] FORMATS = {BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E, BarcodeFormat.PDF_417, BarcodeFormat.AZTEC};

    private final EnumMap<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public BarcodeScannerImpl(int formatFlags) {
        ArrayList<BarcodeFormat> formats = new ArrayList<>();
        for (int i = 0; i < FORMATS.length; i++) {
            if ((formatFlags & (1 << i)) != 0) formats.add(FORMATS[i]);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    // Decodes on the scanner's thread; the task completes with a list of Barcode (empty if none).
    public Task process(InputImage image) {
        Task task = new Task();
        executor.execute(() -> {
            try {
                task.complete(decode(image.bitmap), null);
            } catch (Exception e) {
                task.complete(null, e);
            }
        });
        return task;
    }

    private List<Barcode> decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        ArrayList<Barcode> barcodes = new ArrayList<>();
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(image, hints);
        } catch (NotFoundException e) {
            return barcodes;
        }
        for (Result result : results) {
            Rect bounds = null;
            // Bounds span only ZXing's result points, such as QR finder-pattern centres or the two
            // ends of a 1D scan line, so they can be smaller than ML Kit's box, even zero high.
            for (ResultPoint point : result.getResultPoints()) {
                if (point == null) continue;
                int x = (int) point.getX();
                int y = (int) point.getY();
                if (bounds == null) bounds = new Rect(x, y, x, y);
                else bounds.union(x, y);
            }
            int index = Arrays.asList(FORMATS).indexOf(result.getBarcodeFormat());
            // A ZXing format missing from the table gets -1, which is ML Kit's code for an unknown
            // format.
            barcodes.add(new Barcode(index < 0 ? -1 : 1 << index, result.getText(), bounds));
        }
        return barcodes;
    }

    public void close() {
        executor.shutdown();
    }
}
