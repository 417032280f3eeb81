// Stand-in for AndroidX core ViewCompat (called members only).
package androidx.core.view;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompat {
    public static final WeakHashMap<View, ViewPropertyAnimatorCompat> sViewPropertyAnimatorMap = new WeakHashMap<>();

    /** The view's animator, made once and kept in the map. */
    public static ViewPropertyAnimatorCompat animate(View view) {
        ViewPropertyAnimatorCompat animator = sViewPropertyAnimatorMap.get(view);
        if (animator == null) {
            animator = new ViewPropertyAnimatorCompat(view);
            sViewPropertyAnimatorMap.put(view, animator);
        }
        return animator;
    }

    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
