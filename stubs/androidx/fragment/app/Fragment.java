// Stand-in for AndroidX Fragment (called members only).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class Fragment implements LifecycleOwner {
    public boolean mCalled;
    public FragmentViewLifecycleOwner mViewLifecycleOwner;
    public compat.BaseActivity host;
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public void onViewCreated() {
    }

    public void onDestroyView() {
    }

    /**
     * Empty, unlike AndroidX, whose onResume also marks the super call as made.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public String getString(int resId) {
        return requireContext().getString(resId);
    }

    /**
     * Fails with the activity message, unlike AndroidX's "not attached to a context" error.
     */
    public Context requireContext() {
        return requireActivity();
    }

    public compat.BaseActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public compat.BaseActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    /**
     * Checks only the host, unlike AndroidX, which also requires the fragment to be added.
     */
    public boolean isAdded() {
        return host != null;
    }

    /**
     * No state check, unlike AndroidX, which throws once the fragment is past CREATED.
     */
    public ActivityResultLauncher registerForActivityResult(ActivityResultContract contract, ActivityResultCallback callback) {
        return new ActivityResultLauncher(this, contract, callback);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    // Steps this fragment and its view to the given state as the host asks, calling onResume, onPause and onDestroyView on the way.
    public void moveTo(Lifecycle.State target) {
        Lifecycle.State now;
        while ((now = lifecycle.getCurrentState()).compareTo(target) < 0) {
            Lifecycle.Event event = Lifecycle.Event.upFrom(now);
            if (event == Lifecycle.Event.ON_RESUME) {
                onResume();
            }
            lifecycle.handleLifecycleEvent(event);
            mViewLifecycleOwner.registry.handleLifecycleEvent(event);
        }
        while ((now = lifecycle.getCurrentState()).compareTo(target) > 0) {
            Lifecycle.Event event = Lifecycle.Event.downFrom(now);
            mViewLifecycleOwner.registry.handleLifecycleEvent(event);
            if (event == Lifecycle.Event.ON_DESTROY) {
                onDestroyView();
                mViewLifecycleOwner = null;
            }
            lifecycle.handleLifecycleEvent(event);
            if (event == Lifecycle.Event.ON_PAUSE) {
                onPause();
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                host = null;
            }
        }
    }
}
