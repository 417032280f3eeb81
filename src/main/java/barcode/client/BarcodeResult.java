/*
 * Immutable value of one detection result, which CREATOR rebuilds from a parcel.
 */
package barcode.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One barcode found by the detector: its format code, raw and display values.
 */
public final class BarcodeResult {
    public static final Parcelable.Creator<BarcodeResult> CREATOR = new Parcelable.Creator<BarcodeResult>() {
        @Override
        public BarcodeResult createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in field order: format
            // as an int, then rawValue, then displayValue, matching the writer.
            return new BarcodeResult(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public BarcodeResult[] newArray(int size) {
            return new BarcodeResult[size];
        }
    };

    public final int format;
    public final String rawValue;
    public final String displayValue;

    public BarcodeResult(int format, String rawValue, String displayValue) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = displayValue;
    }
}
