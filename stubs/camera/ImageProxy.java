// Stand-in for CameraX ImageProxy: an analysis frame holding a Bitmap (called members only).
package camera;

import android.graphics.Bitmap;

public final class ImageProxy {
    public final Bitmap bitmap;

    public ImageProxy(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    // A Bitmap frame holds no camera buffer to give back.
    public void close() {
    }
}
