// Stand-in for the ZXing capture library's SourceData (called members only).
package capture;

import frame.FrameData;

public final class PreviewFrame {
    public final FrameData data;
    /** An android.graphics.ImageFormat, e.g. NV21. */
    public final int format;
    /** Degrees to rotate the frame upright. */
    public final int rotation;

    public PreviewFrame(FrameData data, int format, int rotation) {
        this.data = data;
        this.format = format;
        this.rotation = rotation;
    }
}
