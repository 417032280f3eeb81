// Stand-in for Room MultiInstanceInvalidationClient (called members only).
package invalidation;

import room.InvalidationTracker;

public final class TrackerOwner {
    public final InvalidationTracker tracker;

    public TrackerOwner(InvalidationTracker tracker) {
        this.tracker = tracker;
    }
}
