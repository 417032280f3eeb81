// Stand-in for Material TabLayout (called members only).
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** A row of icon tabs; tapping one selects it and tells every selected-tab listener. */
public class TabLayout extends LinearLayout {
    private static final int SELECTED_COLOR = 0x330D47A1;
    public final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private Tab selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * Nothing checks that the tab came from this layout, unlike Material, which throws for a tab
     * of another TabLayout.
     */
    public void addTab(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) {
            selectTab(tab);
        }
    }

    /**
     * Removed tabs keep their old position here, while Material resets a removed tab's position to
     * -1.
     */
    public void removeAllTabs() {
        removeAllViews();
        tabs.clear();
        selected = null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    /**
     * A null tab throws here, while Material's selectTab(null) clears the selection.
     */
    public void selectTab(Tab tab) {
        Tab previous = selected;
        ArrayList<OnTabSelectedListener> listeners = new ArrayList<>(selectedListeners);
        if (previous == tab) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selected = tab;
        h(tab.position, 0f, true, true, false);
        if (previous != null) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabUnselected(previous);
            }
        }
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab);
        }
    }

    /** Marks the tab view at the position as the selected one (the indicator); listeners are not told. */
    public void h(int position, float positionOffset, boolean updateSelectedTabView, boolean updateIndicator,
            boolean alsoUpdateSelectedTab) {
        if (alsoUpdateSelectedTab) {
            selected = getTabAt(position);
        }
        for (Tab tab : tabs) {
            boolean on = tab.position == position;
            if (updateSelectedTabView) {
                tab.view.setSelected(on);
            }
            if (updateIndicator) {
                tab.view.setBackgroundColor(on ? SELECTED_COLOR : 0);
            }
        }
    }

    public static class Tab {
        private final TabLayout parent;
        private final ImageView view;
        private int position = -1;

        Tab(TabLayout parent) {
            this.parent = parent;
            view = new ImageView(parent.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER);
            view.setOnClickListener(v -> select());
        }

        public Tab setIcon(int resId) {
            view.setImageResource(resId);
            return this;
        }

        public int getPosition() {
            return position;
        }

        public void select() {
            parent.selectTab(this);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
