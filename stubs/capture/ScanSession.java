// Stand-in for the ZXing capture library's CaptureManager (called members only).
package capture;

import android.app.Activity;

public final class ScanSession {
    public final Activity activity;
    public boolean saveImage;

    public ScanSession(Activity activity) {
        this.activity = activity;
    }

    public void finish() {
        activity.finish();
    }
}
