// Stand-in for AndroidX ContextCompat (called members only).
package u4;

import android.content.Context;
import android.os.Process;

import java.util.concurrent.Executor;

public final class ua {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static Executor d(Context context) {
        return context.getMainExecutor();
    }
}
