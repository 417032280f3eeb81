// Stand-in for Material TabLayoutMediator.TabLayoutOnPageChangeCallback (called members only).
package tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Without onPageScrolled, the indicator doesn't track swipes as Material's does.
 */
public final class TabLayoutPageCallback extends ViewPager2.OnPageChangeCallback {
    private final TabLayout tabLayout;

    public TabLayoutPageCallback(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageSelected(int position) {
        if (tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            tabLayout.selectTab(tabLayout.getTabAt(position));
        }
    }
}
