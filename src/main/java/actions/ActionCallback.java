package actions;

import android.util.Log;

import forms.FormCallbacks;
import forms.FormRenderer;

/**
 * Consent-form load listener; kind 25 serves MainActivity.
 */
public final class ActionCallback implements FormCallbacks.LoadListener {
    public final int kind;

    public ActionCallback(int kind, Object target) {
        this.kind = kind;
    }

    @Override
    public void onConsentFormLoadSuccess(FormRenderer form) {
        switch (kind) {
            case 25:
                // No consent is asked by the stand-in, so the loaded form is not shown.
                Log.i("MainActivity", "Consent form loaded");
                break;
        }
    }
}
