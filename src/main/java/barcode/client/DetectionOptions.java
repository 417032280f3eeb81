/*
 * Carries one frame's metadata and flattens it into a parcel.
 */
package barcode.client;

import android.os.Parcel;

/**
 * The frame a detect call works on: size, id, time and rotation.
 */
public final class DetectionOptions {
    public final int width;
    public final int height;
    public final int id;
    public final long timestampMillis;
    public final int rotation;

    public DetectionOptions(int width, int height, int id, long timestampMillis, int rotation) {
        this.width = width;
        this.height = height;
        this.id = id;
        this.timestampMillis = timestampMillis;
        this.rotation = rotation;
    }

    /**
     * Writes four ints and one long in field order: width, height, id, timestampMillis, rotation;
     * a reader must use the same order and types, and flags is ignored.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(id);
        parcel.writeLong(timestampMillis);
        parcel.writeInt(rotation);
    }
}
