package helpers;

import platform.Platform;

/**
 * Told when the ads platform is ready: kind 0 by MainActivity, kind 1 by the application.
 */
public final class AdInitCallback implements Platform.InitListener {

    public AdInitCallback(int kind) {
    }

    @Override
    public void onInitializationComplete() {
        // Neither caller waits for it: the banner is built on its own.
    }
}
