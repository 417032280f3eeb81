// Stand-in for ML Kit BarcodeScanning.getClient (called members only).
package barcode.client;

import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

import barcode.options.ScannerOptions;

public final class ScannerClients {
    public static BarcodeScannerImpl create(ScannerOptions options) {
        return new BarcodeScannerImpl(options.formats);
    }
}
