// Stand-in for androidx.collection LongSparseArray (called members only).
package maps;

public class KeyedMap extends android.util.LongSparseArray {
}
