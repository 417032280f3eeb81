package compat;

import android.util.Log;

import forms.FormCallbacks;
import forms.FormException;

/**
 * Consent-form load failure listener; kind 26 serves MainActivity.
 */
public final class LoadFailureCallback implements FormCallbacks.LoadFailureListener {
    public final int kind;

    public LoadFailureCallback(int kind, Object target) {
        this.kind = kind;
    }

    @Override
    public void onConsentFormLoadFailure(FormException error) {
        switch (kind) {
            case 26:
                // The app goes on without a consent form.
                Log.w("MainActivity", "Consent form not loaded: " + error.getMessage());
                break;
        }
    }
}
