// Stand-in for AndroidX FragmentViewLifecycleOwner (called members only).
package androidx.fragment.app;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Lacks AndroidX's handleLifecycleEvent and setCurrentState methods.
 */
public final class FragmentViewLifecycleOwner implements LifecycleOwner {
    public final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
