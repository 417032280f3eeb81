package handlers;

import com.valrolio.scangencode.MainActivity;

import forms.FormRegistry;

/**
 * Consent-update listener; kind 28 loads MainActivity's consent form.
 */
public final class ResultHandler implements FormRegistry.UpdateListener {
    public final int kind;
    public final Object target;

    public ResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        switch (kind) {
            case 28:
                // The update brought a form; it is loaded on the main thread, where this runs.
                ((MainActivity) target).loadFormWebView();
                break;
        }
    }
}
