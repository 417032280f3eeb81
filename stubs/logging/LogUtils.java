// Stand-in for the AdMob internal logger (called members only).
package logging;

import android.util.Log;

public final class LogUtils {
    public static void warn(Throwable error) {
        Log.w("Ads", error);
    }
}
