// Stand-in for ML Kit BarcodeScannerOptions (called members only).
package barcode.options;

public final class ScannerOptions {
    public final int formats;

    public ScannerOptions(int formats, boolean allPotentialBarcodes, Object executor) {
        this.formats = formats;
    }
}
