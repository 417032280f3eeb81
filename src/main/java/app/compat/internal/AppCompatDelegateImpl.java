package app.compat.internal;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.PopupWindow;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * The delegate state an action mode works on: the sub-decor, the window, the action-mode view with
 * its popup and show task, the running fade, the host callback and the mode.
 */
public class AppCompatDelegateImpl {
    public ViewGroup mSubDecor;
    public PopupWindow mActionModePopup;
    public Window mWindow;
    public Runnable mShowActionModePopup;
    public View mActionModeView;
    public ViewPropertyAnimatorCompat mFadeAnim;
    public AppCompatCallback mAppCompatCallback;
    public ActionMode mActionMode;

    /** Updates the back-invoked callback state; the platform back callback is not used here. */
    public void updateBackInvokedCallbackState() {
    }
}
