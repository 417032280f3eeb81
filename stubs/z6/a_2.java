// Stand-in for ML Kit InputImage (obfuscated, called members only).
package z6;

import android.graphics.Bitmap;

public final class a_2 {
    public final Bitmap bitmap;

    public a_2(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // Usage logging of the original; nothing to record here.
    public static void d(int a, int b, int height, int width, int bytes, int rotation, long time) {
    }
}
