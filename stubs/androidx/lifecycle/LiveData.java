// Stand-in for AndroidX LiveData (called members only).
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LiveData {
    private final List<ObserverWrapper> wrappers = new ArrayList<>();
    private Object data;
    private int version = -1;
    private int activeCount;

    /**
     * Adds duplicates and accepts destroyed owners, unlike AndroidX, which ignores both.
     */
    public void observe(LifecycleOwner owner, Observer observer) {
        ObserverWrapper wrapper = new ObserverWrapper(owner, observer);
        wrappers.add(wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    public Object getValue() {
        return data;
    }

    /**
     * No main-thread check, unlike AndroidX.
     */
    public void setValue(Object value) {
        data = value;
        version++;
        for (ObserverWrapper wrapper : new ArrayList<>(wrappers)) {
            wrapper.dispatch();
        }
    }

    /**
     * Each call posts its own task, unlike AndroidX, which delivers only the latest pending value.
     */
    public void postValue(Object value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    private final class ObserverWrapper implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer observer;
        boolean active;
        int lastVersion = -1;

        ObserverWrapper(LifecycleOwner owner, Observer observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                wrappers.remove(this);
                owner.getLifecycle().removeObserver(this);
            }
            boolean nowActive = event.getTargetState().isAtLeast(Lifecycle.State.STARTED);
            if (nowActive == active) {
                return;
            }
            active = nowActive;
            activeCount += active ? 1 : -1;
            if (active && activeCount == 1) {
                onActive();
            } else if (!active && activeCount == 0) {
                onInactive();
            }
            dispatch();
        }

        void dispatch() {
            if (active && lastVersion < version) {
                lastVersion = version;
                observer.onChanged(data);
            }
        }
    }
}
