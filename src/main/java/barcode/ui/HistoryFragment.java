/*
 * Shows the saved barcodes. onCreateView wraps the layout's three child views in a
 * HistoryFragmentBinding, and onViewCreated creates the repository, attaches a HistoryAdapter with
 * this fragment as its item callback, wires the delete-all button and observes
 * repository.barcodeFlow through an IntResultCallback. A delete tap on an item arrives in
 * onDeleteClicked, whose dialog hands the barcode to ConfirmDeleteListener, which writes through
 * this fragment's repository.
 */
package barcode.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentViewLifecycleOwner;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.valrolio.scangencode.R;

import app.database.BarcodeRepository;
import app.database.ScannedBarcode;
import callbacks.IntResultCallback;
import decoration.ItemSpacingDecoration;
import history.HistoryAdapter;
import history.HistoryItemCallback;
import holders.HistoryFragmentBinding;
import androidx.viewbinding.ViewBindings;

public class HistoryFragment extends Fragment implements HistoryItemCallback {

    /**
     * Valid from onCreateView until onDestroyView; onViewCreated relies on it being set.
     */
    public HistoryFragmentBinding binding;

    public HistoryAdapter adapter;
    /**
     * Created in onViewCreated; ConfirmDeleteListener reads it, so deletes work only after the
     * view has been created.
     */
    public BarcodeRepository repository;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        // missingId tracks the view being looked up, so the exception names the first of the three
        // that is absent.
        int missingId = R.id.empty_view;
        TextView emptyView = (TextView) ViewBindings.findChildViewById(view, R.id.empty_view);
        if (emptyView != null) {
            missingId = R.id.fab_delete_all;
            ExtendedFloatingActionButton fabDeleteAll = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view,
                    R.id.fab_delete_all);
            if (fabDeleteAll != null) {
                missingId = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                if (recyclerView != null) {
                    // The layout root must be a CoordinatorLayout, or this cast throws.
                    CoordinatorLayout root = (CoordinatorLayout) view;
                    binding = new HistoryFragmentBinding(root, emptyView, fabDeleteAll, recyclerView);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated() {

        repository = new BarcodeRepository(requireActivity().getApplication());

        HistoryAdapter historyAdapter = new HistoryAdapter();
        adapter = historyAdapter;
        // Item actions such as onDeleteClicked reach this fragment through this callback field.
        historyAdapter.callback = this;
        ((RecyclerView) binding.recyclerView).setAdapter(historyAdapter);
        ((RecyclerView) binding.recyclerView).addItemDecoration(new ItemSpacingDecoration(requireContext()));

        ((ExtendedFloatingActionButton) binding.fabDeleteAll)
                .setOnClickListener(new barcode.ui.DeleteAllClickListener(4, this));
        // barcodeFlow is observed with the view's lifecycle owner, so updates stop when the view
        // is destroyed and a recreated view registers a fresh observer.
        LiveData barcodes = repository.barcodeFlow;
        FragmentViewLifecycleOwner viewLifecycleOwner = mViewLifecycleOwner;
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        barcodes.observe(viewLifecycleOwner, new IntResultCallback(18, this));
    }

    @Override
    public final void onDestroyView() {
        // flag the base class expects this callback to set
        mCalled = true;
        // The LiveData observer is tied to the view lifecycle, so it is removed along with the
        // view this binding held.
        binding = null;
    }

    /** Asks before deleting; ConfirmDeleteListener deletes the row. */
    @Override
    public final void onDeleteClicked(ScannedBarcode barcode) {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.history_delete_title)
                .setMessage(R.string.history_delete_message)
                .setPositiveButton(R.string.history_delete, new ConfirmDeleteListener(this, barcode))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
