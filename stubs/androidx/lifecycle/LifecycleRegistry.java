// Stand-in for AndroidX lifecycle-runtime LifecycleRegistry (called members only).
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {
    /**
     * Held strongly, unlike AndroidX's weak reference to the owner.
     */
    private final LifecycleOwner owner;
    private State state = State.INITIALIZED;
    private final LinkedHashMap<LifecycleObserver, Entry> observers = new LinkedHashMap<>();

    private static final class Entry {
        State state;
        LifecycleEventObserver observer;
    }

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        Entry entry = new Entry();
        entry.state = state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;
        entry.observer = Lifecycling.lifecycleEventObserver(observer);
        observers.put(observer, entry);
        sync();
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    /**
     * No main-thread check, unlike AndroidX.
     */
    public void handleLifecycleEvent(Event event) {
        state = event.getTargetState();
        sync();
    }

    // Moves every observer to the current state, one event at a time; observers removed meanwhile get no more events.
    private void sync() {
        // Raises before lowering, the reverse of AndroidX's order, and has no guard against
        // reentrant calls.
        List<LifecycleObserver> keys = new ArrayList<>(observers.keySet());
        for (LifecycleObserver key : keys) {
            Entry entry;
            while ((entry = observers.get(key)) != null && entry.state.compareTo(state) < 0) {
                Event event = Event.upFrom(entry.state);
                entry.state = event.getTargetState();
                entry.observer.onStateChanged(owner, event);
            }
        }
        for (int i = keys.size() - 1; i >= 0; i--) {
            Entry entry;
            while ((entry = observers.get(keys.get(i))) != null && entry.state.compareTo(state) > 0) {
                Event event = Event.downFrom(entry.state);
                entry.state = event.getTargetState();
                entry.observer.onStateChanged(owner, event);
            }
        }
    }
}
