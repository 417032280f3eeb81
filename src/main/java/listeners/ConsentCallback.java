package listeners;

import helpers.AdManager;

/**
 * Told by the AdManager when its app-open ad is over or none was shown.
 */
public final class ConsentCallback {

    public ConsentCallback(AdManager adManager) {
    }

    public void onShowAdComplete() {
        // Nothing to do: the user goes on in the activity that was started.
    }
}
