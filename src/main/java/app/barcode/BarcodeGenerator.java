package app.barcode;

import android.graphics.Bitmap;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import com.google.zxing.MultiFormatWriter;

import java.util.HashMap;

import rendering.BitmapRenderer;

/**
 * Builds barcode bitmaps and converts between BarcodeFormat values, display names and numeric
 * format codes.
 */
public abstract class BarcodeGenerator {
    public static final BitmapRenderer renderer;
    // Map barcode format codes to human-readable strings
    public static final HashMap<Integer, String> FORMAT_NAMES = new HashMap<>();
    static {
        renderer = new BitmapRenderer(28);

        // Initialize the format names map
        FORMAT_NAMES.put(256, "QR Code");
        // Keys are numeric format codes. The names must equal the strings parseFormat accepts so
        // that they round-trip.
        FORMAT_NAMES.put(1, "Code 128");
        FORMAT_NAMES.put(2, "Code 39");
        FORMAT_NAMES.put(32, "EAN-13");
        FORMAT_NAMES.put(64, "EAN-8");
        FORMAT_NAMES.put(512, "UPC-A");
        FORMAT_NAMES.put(1024, "UPC-E");
        FORMAT_NAMES.put(2048, "PDF 417");
        FORMAT_NAMES.put(4096, "Aztec");
        FORMAT_NAMES.put(16, "Data Matrix");
    }

    /**
     * Generates a barcode bitmap representation.
     *
     * @param content The content to encode in the barcode
     * @param format The barcode format to generate
     * @return A Bitmap containing the rendered barcode
     * @throws WriterException If barcode generation fails
     */
    public static Bitmap encode(String content, BarcodeFormat format) throws WriterException {
        BarcodeFormat formatTmp = format;
        MultiFormatWriter writer = new MultiFormatWriter();
        String formatContent = content;

        // Fixed-length numeric formats need their content normalized
        if(formatTmp == BarcodeFormat.EAN_13
                || formatTmp == BarcodeFormat.EAN_8
                || formatTmp == BarcodeFormat.UPC_A
                || formatTmp == BarcodeFormat.UPC_E) {
            // Remove any characters that are not numbers
            formatContent = formatContent.replaceAll("\\D", "");

            // Input with no digits becomes "0" so that Long.parseLong below has a number to parse.
            if (formatContent.isEmpty()) {
                formatContent = "0";
            }

            // Adjust length of fixed-length barcode formats
            switch (format.toString()) {
                // Labels are matched against format.toString(), so they depend on the enum's
                // string form. Content already of an accepted length is kept; longer input is cut
                // and shorter input is left-padded with zeros.
                case "EAN_13":
                    // EAN_13 keeps 12 or 13 digits. Longer input is cut to its first 12 and
                    // shorter input is padded, so "12345" becomes "000000012345".
                    if (formatContent.length() > 13) {
                        formatContent = formatContent.substring(0, 12);
                    } else if (formatContent.length() < 12) {
                        // Padding only runs below 12 digits, so the value always fits in a long.
                        formatContent = String.format("%012d", Long.parseLong(formatContent));
                    }
                    break;
                // UPC_A keeps 11 or 12 digits. Longer input is cut to 11 and shorter input is
                // padded to 11.
                case "UPC_A":
                    if (formatContent.length() > 12) {
                        formatContent = formatContent.substring(0, 11);
                    } else if (formatContent.length() < 11) {
                        formatContent = String.format("%011d", Long.parseLong(formatContent));
                    }
                    break;
                // UPC_E keeps 7 or 8 digits, the lengths ZXing's UPC-E writer takes. Longer input is
                // cut to 8 and shorter input is padded to 7.
                case "UPC_E":
                    if (formatContent.length() > 8) {
                        formatContent = formatContent.substring(0, 8);
                    } else if (formatContent.length() < 7) {
                        formatContent = String.format("%07d", Long.parseLong(formatContent));
                    }
                    break;
                // EAN_8 keeps 7 or 8 digits. Longer input is cut to 7 and shorter input is padded
                // to 7.
                case "EAN_8":
                    if (formatContent.length() > 8) {
                        formatContent = formatContent.substring(0, 7);
                    } else if (formatContent.length() < 7) {
                        formatContent = String.format("%07d", Long.parseLong(formatContent));
                    }
                    break;
                default:
                    // Other formats are fine
                    break;
            }
        }

        // 2D codes get a square area, 1D codes one a third as tall as wide (without a height
        // ZXing draws them one pixel tall)
        boolean square = formatTmp == BarcodeFormat.QR_CODE || formatTmp == BarcodeFormat.AZTEC
                || formatTmp == BarcodeFormat.DATA_MATRIX || formatTmp == BarcodeFormat.PDF_417;
        BitMatrix matrix = writer.encode(formatContent, formatTmp, 600, square ? 600 : 200);

        int width = matrix.getWidth();
        int height = matrix.getHeight();

        int[] pixels = new int[width * height];

        // Render each matrix cell as a black or white pixel
        for (int y = 0; y < height; y++) {
            // The writer has already scaled the modules to the requested size.
            int rowOffset = y * width;
            for (int x = 0; x < width; x++) {
                // Set modules become opaque black; all others become opaque white.
                pixels[rowOffset + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }

        // Create base image at original resolution
        Bitmap.Config config = Bitmap.Config.ARGB_8888;

        Bitmap result= Bitmap.createBitmap(width, height, config);
        result.setPixels(pixels, 0, width, 0, 0, width, height);

        return result;
    }

    /**
     * Parses a barcode format string into a BarcodeFormat enum value.
     *
     * @param formatStr The string representation of the format
     * @return The corresponding BarcodeFormat enum value, defaulting to QR_CODE if not recognized
     */
    public static BarcodeFormat parseFormat(String formatStr) {
        switch (formatStr) {
            case "QR Code": return BarcodeFormat.QR_CODE;
            case "Code 128": return BarcodeFormat.CODE_128;
            case "Code 39": return BarcodeFormat.CODE_39;
            case "EAN-13": return BarcodeFormat.EAN_13;
            case "EAN-8": return BarcodeFormat.EAN_8;
            case "UPC-A": return BarcodeFormat.UPC_A;
            case "UPC-E": return BarcodeFormat.UPC_E;
            case "PDF 417": return BarcodeFormat.PDF_417;
            case "Aztec": return BarcodeFormat.AZTEC;
            case "Data Matrix": return BarcodeFormat.DATA_MATRIX;
            // Unrecognised names fall back to QR_CODE. A null string throws NullPointerException.
            default: return BarcodeFormat.QR_CODE;
        }
    }

    public static String formatName(int format) {
        // Codes not in the map give "Unknown".
        return FORMAT_NAMES.containsKey(format) ? FORMAT_NAMES.get(format) : "Unknown";
    }
}
