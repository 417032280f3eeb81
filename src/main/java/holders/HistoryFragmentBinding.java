/*
 * Holds the four views of the history screen, each set once by the constructor: the root, the
 * empty-state text, the delete-all button and the list.
 */
package holders;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** View binding of fragment_history. */
public final class HistoryFragmentBinding {
    public final CoordinatorLayout root;
    /**
     * The history observer shows this view when the list is empty and hides it otherwise.
     */
    public final TextView emptyView;
    public final ExtendedFloatingActionButton fabDeleteAll;
    public final RecyclerView recyclerView;

    public HistoryFragmentBinding(CoordinatorLayout root, TextView emptyView, ExtendedFloatingActionButton fabDeleteAll, RecyclerView recyclerView) {
        this.root = root;
        this.emptyView = emptyView;
        this.fabDeleteAll = fabDeleteAll;
        this.recyclerView = recyclerView;
    }
}
