// Stand-in for CameraX StreamSpec (called members only).
package stream;

import android.util.Range;
import android.util.Size;

import core.DynamicRangeSpec;

public final class StreamSettings {
    public final Size resolution;
    public final DynamicRangeSpec dynamicRange;
    public final Range frameRateRange;
    public final ConfigOptions options;

    public StreamSettings(Size resolution, DynamicRangeSpec dynamicRange, Range frameRateRange, ConfigOptions options) {
        this.resolution = resolution;
        this.dynamicRange = dynamicRange;
        this.frameRateRange = frameRateRange;
        this.options = options;
    }
}
