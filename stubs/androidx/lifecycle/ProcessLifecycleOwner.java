// Stand-in for AndroidX lifecycle-process ProcessLifecycleOwner (started activities move it to STARTED and back).
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

public final class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
    private static ProcessLifecycleOwner instance;

    private final Application application = ActivityThread.currentApplication();
    private final LifecycleRegistry registry = new LifecycleRegistry(this);
    private int started;

    // One per running application, made on first use (the real one starts from a manifest provider).
    public static LifecycleOwner get() {
        if (instance == null || instance.application != ActivityThread.currentApplication()) {
            instance = new ProcessLifecycleOwner();
            instance.application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    // After the activity's own start, so the application's callbacks have seen it first.
    @Override
    public void onActivityPostStarted(Activity activity) {
        if (started++ == 0) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
