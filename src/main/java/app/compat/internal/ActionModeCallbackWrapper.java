package app.compat.internal;

import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Forwards all four callbacks to wrapped; creating and destroying a mode also request insets for the
 * delegate's sub-decor.
 */
public final class ActionModeCallbackWrapper implements ActionMode.Callback {
    public final AppCompatDelegateImpl delegate;
    public final ActionMode.Callback wrapped;

    public ActionModeCallbackWrapper(AppCompatDelegateImpl delegate, ActionMode.Callback wrapped) {
        this.delegate = delegate;
        this.wrapped = wrapped;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, MenuBuilder actionModeMenu) {
        ViewGroup viewGroup = delegate.mSubDecor;
        ViewCompat.requestApplyInsets(viewGroup);
        return wrapped.onCreateActionMode(actionMode, actionModeMenu);
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        // The wrapped callback's onDestroyActionMode runs first, before any delegate state is changed.
        wrapped.onDestroyActionMode(actionMode);
        AppCompatDelegateImpl owner = delegate;
        if (owner.mActionModePopup != null) {
            owner.mWindow.getDecorView().removeCallbacks(owner.mShowActionModePopup);
        }
        if (owner.mActionModeView != null) {
            // Any earlier mFadeAnim is cancelled before being replaced, so owner.mFadeAnim holds only the
            // newest animator.
            ViewPropertyAnimatorCompat running = owner.mFadeAnim;
            if (running != null) {
                running.cancel();
            }
            ViewPropertyAnimatorCompat fadeOut = ViewCompat.animate(owner.mActionModeView);
            fadeOut.alpha(0.0f);
            owner.mFadeAnim = fadeOut;
            fadeOut.setListener(new CompatTask(2, this));
        }
        AppCompatCallback host = owner.mAppCompatCallback;
        if (host != null) {
            host.onSupportActionModeFinished();
        }
        // mActionMode is cleared before owner.updateBackInvokedCallbackState() runs.
        owner.mActionMode = null;
        ViewGroup viewGroup = owner.mSubDecor;
        ViewCompat.requestApplyInsets(viewGroup);
        owner.updateBackInvokedCallbackState();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, MenuBuilder actionModeMenu) {
        return wrapped.onPrepareActionMode(actionMode, actionModeMenu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
        return wrapped.onActionItemClicked(actionMode, item);
    }
}
