// Stand-in for AndroidX core ViewPropertyAnimatorCompat (called members only).
package g1;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class d1_2 {
    public final View view;

    public d1_2(View view) {
        this.view = view;
    }

    public d1_2 a(float alpha) {
        view.animate().alpha(alpha);
        return this;
    }

    public void b() {
        view.animate().cancel();
    }

    /** Runs endAction when the animation ends; null clears it. */
    public void d(Runnable endAction) {
        view.animate().setListener(endAction == null ? null : new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endAction.run();
            }
        });
    }
}
