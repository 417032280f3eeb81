// Stand-in for an R8-merged AppCompat/Material animator listener (called members only).
package androidx.appcompat.widget;

import android.animation.Animator;

import app.database.ZoomControl;

public final class StateListAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final Object target;

    public StateListAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 6: {
                // StateListAnimator: the running animator is cleared once it ends.
                ZoomControl list = (ZoomControl) target;
                if (list.callback == animation) {
                    list.callback = null;
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
