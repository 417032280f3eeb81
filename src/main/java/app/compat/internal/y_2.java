package app.compat.internal;

import android.view.View;

/**
 * Runnable shared by several tasks; kind selects the body. Kind 2: the end of the action-mode
 * fade-out (target an ActionModeCallbackWrapper).
 */
public final class y_2 implements Runnable {
    public final int kind;
    public final Object target;

    public y_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                l0_2 owner = ((ActionModeCallbackWrapper) target).delegate;
                owner.i0.setVisibility(View.GONE);
                if (owner.j0 != null) {
                    owner.j0.dismiss();
                }
                owner.l0.d(null);
                owner.l0 = null;
                g1.g0_2.c(owner.n0);
                return;
            }
            default:
                return;
        }
    }
}
