// Stand-in for AndroidX ActivityCompat.requestPermissions (called members only).
package permissions;

import android.app.Activity;

import compat.BaseActivity;

public final class PermissionRequester {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // The answer goes to the page shown, which is the one that asks.
        BaseActivity host = (BaseActivity) activity;
        host.asked.put(requestCode, host.shown);
        activity.requestPermissions(permissions, requestCode);
    }
}
