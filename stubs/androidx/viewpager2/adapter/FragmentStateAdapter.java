// Stand-in for AndroidX FragmentStateAdapter (called members only).
package androidx.viewpager2.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import compat.BaseActivity;

/** Each page is a container holding the view of a fragment the activity hosts. */
public abstract class FragmentStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final BaseActivity activity;
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public FragmentStateAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(container) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Fragment fragment = createFragment(position);
        fragments.put(position, fragment);
        ViewGroup container = (ViewGroup) holder.itemView;
        container.addView(activity.add(fragment, container));
    }

    /** Makes the page at this position the one the activity resumes. */
    public void setPrimary(int position) {
        activity.show(fragments.get(position));
    }
}
