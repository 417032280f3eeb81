// Stand-in for AndroidX CallbackToFutureAdapter.getFuture and CameraXExecutors.directExecutor (obfuscated).
package v4;

import java.util.concurrent.Executor;

import m0.l_2;
import n.g0_2;

public final class sa {
    public static l_2 e(g0_2 resolver) {
        l_2 future = new l_2();
        resolver.a(future);
        return future;
    }

    public static Executor b() {
        return Runnable::run;
    }
}
