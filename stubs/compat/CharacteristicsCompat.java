// Stand-in for Camera2 CameraCharacteristicsCompat (called members only).
package compat;

import android.hardware.camera2.CameraCharacteristics;

public final class CharacteristicsCompat {
    public final CameraCharacteristics characteristics;

    public CharacteristicsCompat(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /**
     * Queries every call; CameraX caches most values.
     */
    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
