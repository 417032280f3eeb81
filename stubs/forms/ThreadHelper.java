// Stand-in for the UMP internal main-thread handler holder.
package forms;

import android.os.Handler;
import android.os.Looper;

public final class ThreadHelper {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
