// Stand-in for androidx.collection ArrayMap (called members only).
package maps;

public class LookupMap extends java.util.HashMap {
}
