// Stand-in for AndroidX core ViewPropertyAnimatorCompat (called members only).
package androidx.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewPropertyAnimatorCompat {
    public final View view;

    public ViewPropertyAnimatorCompat(View view) {
        this.view = view;
    }

    public ViewPropertyAnimatorCompat alpha(float alpha) {
        view.animate().alpha(alpha);
        return this;
    }

    public void cancel() {
        view.animate().cancel();
    }

    /** Runs endAction when the animation ends; null clears it. */
    public void setListener(Runnable endAction) {
        view.animate().setListener(endAction == null ? null : new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                endAction.run();
            }
        });
    }
}
