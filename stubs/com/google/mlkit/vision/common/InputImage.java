// Stand-in for ML Kit InputImage (called members only).
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public final class InputImage {
    public final Bitmap bitmap;

    public InputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // Logs the new image for usage statistics; nothing is recorded here.
    public static void logCreation(int a, int b, int height, int width, int bytes, int rotation, long time) {
    }
}
