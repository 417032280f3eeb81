// Stand-in for AndroidX core ViewCompat (called members only).
package g1;

import android.view.View;

import java.util.WeakHashMap;

public final class u0_2 {
    public static final WeakHashMap<View, d1_2> a = new WeakHashMap<>();

    /** animate(): the view's animator, made once and kept in the map. */
    public static d1_2 a(View view) {
        d1_2 animator = a.get(view);
        if (animator == null) {
            animator = new d1_2(view);
            a.put(view, animator);
        }
        return animator;
    }
}
