// Stand-in for AndroidX ViewPager2 (called members only).
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/** Shows one page at a time; a page is made the first time it is shown and kept, hidden, when another is shown. */
public class ViewPager2 extends FrameLayout {
    public final CompositeOnPageChangeCallback P = new CompositeOnPageChangeCallback();
    private RecyclerView.Adapter adapter;
    private RecyclerView.ViewHolder[] pages;
    private int current;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        pages = new RecyclerView.ViewHolder[adapter.getItemCount()];
        show(current);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /** The stand-in has no swiping, so there is no user input to turn off. */
    public void setUserInputEnabled(boolean enabled) {
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (item == current) {
            return;
        }
        current = item;
        show(item);
        for (OnPageChangeCallback callback : new ArrayList<>(P.b)) {
            callback.onPageSelected(item);
        }
    }

    private void show(int item) {
        if (pages[item] == null) {
            pages[item] = adapter.onCreateViewHolder(this, 0);
            addView(pages[item].itemView);
            adapter.onBindViewHolder(pages[item], item);
        }
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                pages[i].itemView.setVisibility(i == item ? VISIBLE : GONE);
            }
        }
        ((FragmentStateAdapter) adapter).setPrimary(item);
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }

    public static final class CompositeOnPageChangeCallback {
        public final ArrayList<OnPageChangeCallback> b = new ArrayList<>();
    }
}
