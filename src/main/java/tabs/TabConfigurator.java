package tabs;

import com.google.android.material.tabs.TabLayout;
import com.valrolio.scangencode.MainActivity;

/**
 * The main screen's selected-tab listener. Paging is done by ViewPagerTabListener and the tab strip
 * marks the selected tab itself, so the selection needs nothing more here.
 */
public final class TabConfigurator implements TabLayout.OnTabSelectedListener {
    public TabConfigurator(MainActivity activity) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
