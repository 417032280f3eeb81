// Stand-in for the ZXing capture library's raw preview frame (called members only).
package frame;

public final class FrameData {
    public final byte[] bytes;
    public final int width;
    public final int height;

    public FrameData(byte[] bytes, int width, int height) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
    }
}
