// Stand-in for AndroidX RecyclerView (called members only).
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

/** A scrolling column that holds one child per adapter item, rebuilt whenever the adapter's data changes. */
public class RecyclerView extends ScrollView {
    private final LinearLayout column;
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private Adapter adapter;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Leaves any previous adapter observed and needs a non-null adapter, unlike AndroidX.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.a.registerObserver(observer);
        rebuild();
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        // Needs an adapter already set, unlike AndroidX.
        rebuild();
    }

    private void rebuild() {
        column.removeAllViews();
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            // Makes and binds a fresh holder for every item with view type 0, where AndroidX
            // recycles holders.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            View item = holder.itemView;
            // Copies only width and height, so item margins give way to decoration offsets, unlike
            // AndroidX, which keeps both.
            LinearLayout.LayoutParams params = item.getLayoutParams() == null
                    ? new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(item.getLayoutParams());
            Rect offsets = new Rect();
            for (ItemDecoration decoration : decorations) {
                Rect outRect = new Rect();
                decoration.getItemOffsets(outRect, item, this);
                offsets.left += outRect.left;
                offsets.top += outRect.top;
                offsets.right += outRect.right;
                offsets.bottom += outRect.bottom;
            }
            params.setMargins(offsets.left, offsets.top, offsets.right, offsets.bottom);
            column.addView(item, params);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable a = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            a.notifyChanged();
        }
    }

    public static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        public void notifyChanged() {
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onChanged();
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
        }
    }
}
