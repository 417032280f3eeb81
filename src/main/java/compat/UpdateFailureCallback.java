package compat;

import android.util.Log;

import forms.FormException;
import forms.FormRegistry;

/**
 * Consent-update failure listener; kind 25 serves MainActivity.
 */
public final class UpdateFailureCallback implements FormRegistry.UpdateFailureListener {
    public final int kind;

    public UpdateFailureCallback(int kind, Object target) {
        this.kind = kind;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormException error) {
        switch (kind) {
            case 25:
                // The app goes on without a consent form.
                Log.w("MainActivity", "Consent update failed: " + error.getMessage());
                break;
        }
    }
}
