package app.parcel;

/**
 * Base of keyed parcels: each field is found by its key. The three caches (read methods, write
 * methods, parcelizer classes) are shared with every fork.
 */
public abstract class KeyedParcel {
    public final maps.LookupMap readCache;
    public final maps.LookupMap writeCache;
    public final maps.LookupMap classCache;

    public KeyedParcel(maps.LookupMap readCache, maps.LookupMap writeCache, maps.LookupMap classCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    public abstract KeyedParcel fork();

    public abstract boolean skipToKey(int key);

    public abstract void beginKey(int key);
}
