// Stand-in for AndroidX core ViewCompat.Api20Impl (called members only).
package g1;

import android.view.View;

public final class g0_2 {
    public static void c(View view) {
        view.requestApplyInsets();
    }
}
