package helpers;

import android.app.Activity;

import listeners.ConsentCallback;

/**
 * Shows app-open ads; with the plain ad stand-ins none is ever loaded.
 */
public class AdManager {
    /** Set while an app-open ad is showing. */
    public boolean c;

    /** The activity may be null when no activity start was recorded. */
    public void c(Activity activity, ConsentCallback callback) {
        if (c) {
            return;
        }
        // No ad is loaded, so nothing is shown and the caller goes on at once.
        callback.onShowAdComplete();
    }
}
