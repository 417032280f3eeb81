/*
 * Drives the About page of MainActivity and checks that tapping each row shows a pressed state and
 * starts its intent: web, store and video links, a share chooser and a mail chooser. The store row
 * tries a market URI first and falls back to an https page when no app takes the market one.
 */
package barcode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.valrolio.scangencode.MainActivity;
import com.valrolio.scangencode.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private static final String STORE = "details?id=com.examplemaker.scangencodepro";
    private MainActivity activity;
    private AboutFragment fragment;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(4, false);
        fragment = (AboutFragment) activity.shown;
    }

    // Presses and releases the row; the pressed background differs from the normal one.
    private Intent tap(View row) {
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        int pressed = ((ColorDrawable) row.getBackground()).getColor();
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertNotEquals(pressed, ((ColorDrawable) row.getBackground()).getColor());
        // Taking the next started activity consumes it, so each tap returns only its own intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachRowStartsItsIntent() {
        assertEquals("V 1.0", fragment.versionText.getText().toString());
        assertEquals(activity.getString(R.string.strmweb), tap(fragment.webRow).getDataString());
        assertEquals("market://" + STORE, tap(fragment.adsRow).getDataString());
        assertEquals(activity.getString(R.string.strtub), tap(fragment.tubeRow).getDataString());
        // Share and mail are wrapped in choosers, so the inner intent is read from EXTRA_INTENT.
        Intent share = tap(fragment.shareRow).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text points to the store page of this app, built from its package name.
        assertEquals("http://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        Intent mail = tap(fragment.mailRow).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.fromParts("mailto", "postmaster@examplemaker.example", null), mail.getData());
        assertEquals("scangencode", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void marketLinkFallsBackToHttpsWhenNoAppTakesIt() {
        String https = "https://play.google.com/store/apps/" + STORE;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Only the https page resolves; checkActivities makes starting an unresolved intent fail,
        // so the market intent is refused and the row falls back to https.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(https)), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(https, tap(fragment.adsRow).getDataString());
    }
}
