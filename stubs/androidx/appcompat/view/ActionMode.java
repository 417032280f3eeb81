// Stand-in for AppCompat ActionMode and its Callback (called members only).
package androidx.appcompat.view;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

public abstract class ActionMode {

    public interface Callback {
        boolean onCreateActionMode(ActionMode mode, MenuBuilder menu);

        void onDestroyActionMode(ActionMode mode);

        boolean onPrepareActionMode(ActionMode mode, MenuBuilder menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);
    }
}
