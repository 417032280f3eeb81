package com.valrolio.scangencode;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleOwner;

import helpers.AdInitCallback;
import helpers.AdManager;

import platform.Platform;

import listeners.ConsentCallback;

/**
 * The custom Application class for the app.
 * It receives activity and process lifecycle callbacks and holds the
 * shared AdManager instance.
 */
public class ScanGenCle extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * The shared AdManager instance, created once at application startup.
     */
    public AdManager adManager;
    /**
     * The last started activity, or null until one starts; onStart passes it to the AdManager.
     */
    public Activity currentActivity;

    /**
     * Called when the application is starting.
     * Registers the ActivityLifecycleCallbacks, initializes the ads platform,
     * registers for process-level lifecycle events and creates the AdManager.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so activities started afterwards are recorded.
        registerActivityLifecycleCallbacks(this);
        // Initialize the ads platform
        Platform.h(this, new AdInitCallback(1));
        // Bind to the process lifecycle and create the shared AdManager instance
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // onActivityStarted and onStart read adManager, so it must be set before any activity
        // starts.
        adManager = new AdManager();
    }

    /**
     * Callback when a new Activity is created in the system.
     * This default implementation does nothing.
     * @param activity The Activity that has been created.
     * @param bundle The Bundle containing the Activity's previously saved state, or null.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Not needed for this implementation
    }

    /**
     * Callback when an Activity starts.
     * Updates the reference to the started activity, which is handed to the
     * {@link AdManager} when the process starts.
     *
     * @param activity The Activity that has been started.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        // While adManager.c is set, currentActivity keeps its earlier value.
        if (!adManager.c) {
            // Remember the started activity unless the ad manager's flag is set.
            currentActivity = activity;
        }
    }

    /**
     * Callback when an Activity resumes. This default implementation does nothing.
     * @param activity The Activity that has been resumed.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        // Not needed for this implementation
    }

    /**
     * Callback when an Activity pauses. This default implementation does nothing.
     * @param activity The Activity that has been paused.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        // Not needed for this implementation
    }

    /**
     * Callback when an Activity stops. This default implementation does nothing.
     * @param activity The Activity that has been stopped.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        // Not needed for this implementation
    }

    /**
     * Callback to save an Activity's state. This default implementation does nothing.
     * @param activity The Activity whose state is to be saved.
     * @param bundle The Bundle in which to place the state data.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Not needed for this implementation
    }

    /**
     * Callback when an Activity is destroyed. This default implementation does nothing.
     * @param activity The Activity that has been destroyed.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        // Not needed for this implementation
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // Empty
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // Runs at each process start; currentActivity may still be null if no activity start was
        // recorded.
        adManager.c(currentActivity, new ConsentCallback(adManager));
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // Empty
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        // Empty
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Empty
    }
}
