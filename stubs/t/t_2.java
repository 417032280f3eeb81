// Stand-in for CameraX CameraX (obfuscated, called members only).
package t;

import android.content.Context;

public final class t_2 {
    public t_2(Context context) {
    }
}
