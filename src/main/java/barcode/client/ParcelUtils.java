package barcode.client;

/**
 * Parcel flags of the detector calls.
 */
public final class ParcelUtils {
    public static final int FLAG = 0;
}
