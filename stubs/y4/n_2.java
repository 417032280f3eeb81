// Stand-in for Play services Tasks main-thread executor (obfuscated).
package y4;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class n_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
