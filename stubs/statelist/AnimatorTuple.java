// Stand-in for Material StateListAnimator.Tuple (called members only).
package statelist;

import android.animation.ValueAnimator;

public final class AnimatorTuple {
    public final int[] specs;
    public final ValueAnimator animator;

    public AnimatorTuple(int[] specs, ValueAnimator animator) {
        this.specs = specs;
        this.animator = animator;
    }
}
