// Stand-in for AndroidX ActivityCompat.requestPermissions (called members only).
package permissions;

import android.app.Activity;

import androidx.fragment.app.a0_2;

public final class PermissionRequester {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (activity instanceof a0_2) {
            a0_2 host = (a0_2) activity;
            host.asked.put(requestCode, host.shown);
        }
        activity.requestPermissions(permissions, requestCode);
    }
}
