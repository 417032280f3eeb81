// Stand-in for AndroidX core HandlerCompat (called members only).
package profile;

import android.os.Handler;
import android.os.Looper;

public final class HandlerCompat {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
