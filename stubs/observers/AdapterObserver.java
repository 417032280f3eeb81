// Stand-in for merged AndroidX AdapterDataObserver lambdas (called members only); kind 2 is TabLayoutMediator's PagerAdapterObserver.
package observers;

import androidx.recyclerview.widget.RecyclerView;

import tabs.TabLayoutMediator;

public final class AdapterObserver extends RecyclerView.AdapterDataObserver {
    public final int kind;
    public final Object target;

    public AdapterObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged() {
        switch (kind) {
            case 2:
                ((TabLayoutMediator) target).a();
                break;
            default:
                break;
        }
    }
}
