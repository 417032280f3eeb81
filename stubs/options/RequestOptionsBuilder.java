// Stand-in for Camera2 Camera2ImplConfig.Builder (called members only).
package options;

import android.hardware.camera2.CaptureRequest;

import java.util.HashMap;
import java.util.Map;

public final class RequestOptionsBuilder {
    public final Map<CaptureRequest.Key<?>, Object> options = new HashMap<>();

    public <T> void setOption(CaptureRequest.Key<T> key, T value) {
        options.put(key, value);
    }
}
