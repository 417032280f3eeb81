// Stand-in for AndroidX Pools.SimplePool, R8-merged with a selector (called members only).
package pools;

public final class ObjectPool {
    /** Kind 0, the only one in use, is a plain pool of the given capacity; nothing takes from it. */
    public ObjectPool(int capacity, int kind) {
    }
}
