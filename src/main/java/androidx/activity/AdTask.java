package androidx.activity;

import com.valrolio.scangencode.MainActivity;

import ads.AdView;
import forms.FormCallbacks;
import forms.FormException;
import forms.FormRenderer;

/**
 * Runnable of several kinds: 20 ends a consent-form load that has not finished in time,
 * 26 puts the banner into MainActivity's ad container.
 */
public final class AdTask implements Runnable {
    public final int kind;
    public final Object target;

    public AdTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
                FormRenderer renderer = (FormRenderer) target;
                // Empty once the page has finished, so a loaded form is not failed afterwards.
                FormCallbacks callbacks = (FormCallbacks) renderer.i.getAndSet(null);
                if (callbacks != null) {
                    callbacks.b.onConsentFormLoadFailure(new FormException("Web view timed out.", 4).toFormError());
                }
                break;
            case 26:
                MainActivity activity = (MainActivity) target;
                activity.adView = new AdView(activity);
                activity.adViewContainer.addView(activity.adView);
                break;
        }
    }
}
