// Stand-in for CameraX Futures.transform (called members only).
package androidx.camera.core.impl.utils.futures;

import androidx.arch.core.util.Function;

import java.util.concurrent.Executor;

import concurrent.CameraProviderFuture;
import androidx.concurrent.futures.ResolvableFuture;

public final class Futures {
    public static CameraProviderFuture transform(ResolvableFuture input, Function function, Executor executor) {
        CameraProviderFuture output = new CameraProviderFuture();
        // Reads input.value at once, whereas CameraX waits for input to complete.
        executor.execute(() -> output.value = function.apply(input.value));
        return output;
    }
}
