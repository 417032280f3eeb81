// Stand-in for ML Kit Barcode (called members only).
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

public final class Barcode {
    public final int format;
    public final String rawValue;
    public Rect bounds;

    public Barcode(int format, String rawValue, Rect bounds) {
        this.format = format;
        this.rawValue = rawValue;
        this.bounds = bounds;
    }

    public int getFormat() {
        return format;
    }

    public String getRawValue() {
        return rawValue;
    }
}
