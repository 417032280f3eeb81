/*
 * Runs the body chosen by kind; every kind other than 2 returns at once.
 */
package app.compat.internal;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Runnable shared by several tasks; kind selects the body. Kind 2: the end of the action-mode
 * fade-out (target an ActionModeCallbackWrapper).
 */
public final class CompatTask implements Runnable {
    public final int kind;
    public final Object target;

    public CompatTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                AppCompatDelegateImpl owner = ((ActionModeCallbackWrapper) target).delegate;
                // mActionModeView and mFadeAnim must be set when this runs or a
                // NullPointerException is thrown; only the popup is optional.
                owner.mActionModeView.setVisibility(View.GONE);
                if (owner.mActionModePopup != null) {
                    owner.mActionModePopup.dismiss();
                }
                owner.mFadeAnim.setListener(null);
                owner.mFadeAnim = null;
                // The sub-decor is asked to apply window insets again once the view is hidden.
                ViewCompat.requestApplyInsets(owner.mSubDecor);
                return;
            }
            default:
                return;
        }
    }
}
