// Stand-in for CameraX Futures.transform (obfuscated, called members only).
package barcode.client;

import androidx.arch.core.util.Function;

import java.util.concurrent.Executor;

import concurrent.CameraProviderFuture;
import m0.l_2;

public final class va {
    public static CameraProviderFuture f(l_2 input, Function function, Executor executor) {
        CameraProviderFuture output = new CameraProviderFuture();
        executor.execute(() -> output.value = function.apply(input.value));
        return output;
    }
}
