// Stand-in for the ZXing capture library's BarcodeResult (called members only).
package capture;

import com.google.zxing.Result;

public final class ScanPayload {
    public final Result result;
    public final PreviewFrame frame;

    public ScanPayload(Result result, PreviewFrame frame) {
        this.result = result;
        this.frame = frame;
    }
}
