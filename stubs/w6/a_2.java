// Stand-in for ML Kit Barcode (obfuscated, called members only).
package w6;

import android.graphics.Rect;

public final class a_2 {
    public final int format;
    public final String rawValue;
    public Rect bounds;

    public a_2(int format, String rawValue, Rect bounds) {
        this.format = format;
        this.rawValue = rawValue;
        this.bounds = bounds;
    }

    public int a() {
        return format;
    }

    public String b() {
        return rawValue;
    }
}
