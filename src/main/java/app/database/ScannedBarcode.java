/*
 * Holds one scanned code with its label, timestamp, image bytes and flag, all fixed at
 * construction.
 */
package app.database;

public final class ScannedBarcode {
    public final String barcode;
    public final String label;
    public final long timestamp;
    public final byte[] imageData;
    public final boolean flagged;

    /**
     * The only mutable field; the delete task binds it to choose which row to remove.
     */
    public int rowId;

    public ScannedBarcode(
            String barcode,
            String label,
            long timestamp,
            byte[] imageData,
            boolean flagged) {
        this.barcode = barcode;
        this.label = label;
        this.timestamp = timestamp;
        this.imageData = imageData;
        this.flagged = flagged;
    }
}
