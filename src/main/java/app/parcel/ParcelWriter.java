/*
 * Reads and writes keyed fields in an Android Parcel. Each field is an int size and an int key,
 * followed by its data. beginKey records where each field header starts and back-fills the
 * previous field's size when the next key begins. skipToKey walks headers forward from readOffset,
 * jumping by each stored size, until it meets the wanted key or passes it. fork makes a nested
 * instance over the same parcel and caches, covering the region from the current position.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import stream.StringUtil;

public final class ParcelWriter extends KeyedParcel {
    public int readOffset;
    public final int parcelStart;
    public final int parcelEnd;
    public final String prefix;
    public final Parcel parcel;
    public final SparseIntArray positions = new SparseIntArray();
    /**
     * -1 means no field has been written or read yet.
     */
    public int lastWrittenKey = -1;
    public int readKey = -1;

    public ParcelWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new maps.LookupMap(), new maps.LookupMap(), new maps.LookupMap());
    }

    public ParcelWriter(Parcel parcel, int start, int end, String prefix, maps.LookupMap readCache, maps.LookupMap writeCache, maps.LookupMap classCache) {
        super(readCache, writeCache, classCache);
        this.parcel = parcel;
        this.parcelStart = start;
        this.parcelEnd = end;
        this.readOffset = start;
        this.prefix = prefix;
    }

    @Override
    public final ParcelWriter fork() {
        Parcel parcel = this.parcel;
        // The child region starts at the parcel's current position. It ends at the parent's end if
        // the parent has not advanced, otherwise at the parent's read offset. The prefix grows by
        // two spaces for each nesting level.
        return new ParcelWriter(parcel, parcel.dataPosition(), this.readOffset == this.parcelStart ? this.parcelEnd : this.readOffset, StringUtil.concat(new StringBuilder(), this.prefix, "  "), readCache, writeCache, classCache);
    }

    @Override
    public final boolean skipToKey(int key) {
        while (true) {
            int offset = this.readOffset;
            int end = this.parcelEnd;
            boolean found = true;
            // At the region end, success depends only on whether the last header read carried the
            // wanted key.
            if (offset >= end) {
                if (this.readKey != key) {
                    found = false;
                }
                return found;
            }
            int currentKey = this.readKey;
            if (currentKey == key) {
                return true;
            }
            // Keys are compared by their decimal string form.
            String wantedKey = String.valueOf(key);
            String seenKey = String.valueOf(currentKey);
            if (wantedKey.compareTo(seenKey) <= 0) {
                return false;
            }
            int position = this.readOffset;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(position);
            // The stored size is measured from the start of the field's header, so adding it to
            // readOffset reaches the next header.
            int size = parcel.readInt();
            this.readKey = parcel.readInt();
            this.readOffset += size;
        }
    }

    @Override
    public final void beginKey(int key) {
        Parcel parcel = this.parcel;
        int previousKey = this.lastWrittenKey;
        SparseIntArray sparseIntArray = this.positions;
        // Write the size of the previous field before starting the next one.
        if (previousKey >= 0) {
            int start = sparseIntArray.get(previousKey);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(start);
            parcel.writeInt(dataPosition - start);
            parcel.setDataPosition(dataPosition);
        }
        this.lastWrittenKey = key;
        sparseIntArray.put(key, parcel.dataPosition());
        // This placeholder size of 0 is overwritten when the next beginKey call runs.
        parcel.writeInt(0);
        parcel.writeInt(key);
    }
}
