/*
 * Checks MainActivity's five-tab pager by tapping tabs in the order 1, 2, 3, 4, 0. After each tap,
 * the shown fragment, pager item, selected tab and page visibility must match. The page left must
 * be hidden, and its fragment and view lifecycles must drop from RESUMED to STARTED. At the end
 * the activity is destroyed, and every fragment in activity.fragments must be DESTROYED with its
 * view lifecycle owner cleared.
 */
package com.valrolio.scangencode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import barcode.ui.AboutFragment;
import barcode.ui.GenerateFragment;
import barcode.ui.HistoryFragment;
import barcode.ui.ImageScanFragment;
import barcode.ui.CameraScanFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Page classes in tab order, indexed by tab position.
     */
    private static final Class<?>[] PAGES = {
            CameraScanFragment.class, ImageScanFragment.class, GenerateFragment.class, HistoryFragment.class, AboutFragment.class};

    @Test
    public void tappingEachTabShowsItsPageAndPausesThePageLeft() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        assertEquals(5, tabs.getTabCount());

        Fragment left = activity.shown;
        assertTrue(left instanceof CameraScanFragment);
        assertEquals(Lifecycle.State.RESUMED, left.mViewLifecycleOwner.getLifecycle().getCurrentState());
        int leftIndex = 0;
        // Ending on 0 also covers going back from the last tab to the first.
        for (int i : new int[] {1, 2, 3, 4, 0}) {
            tabs.getChildAt(i).performClick();
            // Runs the page switch posted by the tap.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.shown;
            assertTrue(PAGES[i].isInstance(shown));
            assertEquals(i, pager.getCurrentItem());
            assertEquals(i, tabs.getSelectedTabPosition());
            // The test reads the pager's child i as page i.
            View page = pager.getChildAt(i);
            // isShown needs the page and every ancestor to be visible, and the page's first child
            // must be shown too.
            assertTrue(page.isShown() && ((ViewGroup) page).getChildAt(0).isShown());
            assertEquals(View.GONE, pager.getChildAt(leftIndex).getVisibility());
            assertEquals(Lifecycle.State.RESUMED, shown.getLifecycle().getCurrentState());
            // The page left stays STARTED rather than dropping to CREATED.
            assertEquals(Lifecycle.State.STARTED, left.getLifecycle().getCurrentState());
            assertEquals(Lifecycle.State.STARTED, left.mViewLifecycleOwner.getLifecycle().getCurrentState());
            left = shown;
            leftIndex = i;
        }

        // Copied first so the checks don't depend on what destroy does to activity.fragments.
        ArrayList<Fragment> pages = new ArrayList<>(activity.fragments);
        controller.pause().stop().destroy();
        for (Fragment fragment : pages) {
            assertNull(fragment.mViewLifecycleOwner);
            assertEquals(Lifecycle.State.DESTROYED, fragment.getLifecycle().getCurrentState());
        }
    }
}
