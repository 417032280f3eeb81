// Stand-in for CameraX CameraX (called members only).
package androidx.camera.core;

import android.content.Context;

public final class CameraX {
    public CameraX(Context context) {
    }
}
