package app.compat.internal;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

/**
 * The delegate state an action mode works on: the sub-decor n0, the window Y, the action-mode
 * view i0 with its popup j0 and show task k0, the running fade l0, the host a0 and the mode h0.
 */
public class l0_2 {
    public ViewGroup n0;
    public PopupWindow j0;
    public Window Y;
    public Runnable k0;
    public View i0;
    public g1.d1_2 l0;
    public p_2 a0;
    public g.c_2 h0;

    /** Updates the back-invoked callback state; the platform back callback is not used here. */
    public void J() {
    }
}
