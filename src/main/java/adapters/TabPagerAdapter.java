/*
 * Supplies ViewPager2 with the main screen's pages, building a new fragment each time the pager
 * asks for a position.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import compat.BaseActivity;

import barcode.ui.AboutFragment;
import barcode.ui.GenerateFragment;
import barcode.ui.HistoryFragment;
import barcode.ui.ImageScanFragment;
import barcode.ui.CameraScanFragment;

/**
 * The pages of the main screen, in the order of MainActivity.tabIcons:
 * camera scan, image scan, generate, history, about.
 */
public final class TabPagerAdapter extends FragmentStateAdapter {

    public TabPagerAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        // Any position not matched by cases 0 to 3, including 4 and negatives, yields the about
        // page.
        switch (position) {
            case 0:
                return new CameraScanFragment();
            case 1:
                return new ImageScanFragment();
            case 2:
                return new GenerateFragment();
            case 3:
                return new HistoryFragment();
            default:
                return new AboutFragment();
        }
    }

    @Override
    public int getItemCount() {
        // The count must agree with the switch, so positions run 0 to 4; raising it without a new
        // case only adds more about pages.
        return 5;
    }
}
