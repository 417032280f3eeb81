/*
 * Robolectric tests of the image-scan page. Each test starts MainActivity on pager page 1, hands
 * the fragment a generated PNG as if it were picked in the document picker, and checks the shown
 * text, the format and the buttons. pick() writes the bitmap to the cache folder and clicks the
 * open-image button. It then answers the ACTION_OPEN_DOCUMENT request with that file's Uri and
 * pumps the main looper until the progress bar hides. Every test goes through setUp and then pick
 * before it reads fragment.binding.
 */
package barcode.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.zxing.BarcodeFormat;
import com.valrolio.scangencode.MainActivity;
import com.valrolio.scangencode.R;
import com.valrolio.scangencode.db.BarcodeDatabase;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.barcode.BarcodeGenerator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageScanTest {
    private MainActivity activity;
    private ImageScanFragment fragment;

    @Before
    public void setUp() {
        // Static fields live on between tests here, so the database singleton is cleared before
        // the activity is built.
        BarcodeDatabase.INSTANCE = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // activity.shown is the fragment of the current page, so this cast fails if page 1 holds
        // another fragment.
        fragment = (ImageScanFragment) activity.shown;
    }

    // Picks the bitmap as a PNG through the open-image button and waits for the scanner's answer.
    private void pick(Bitmap bitmap) throws Exception {
        // Each call uses the same name, so each pick overwrites the previous file.
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        fragment.binding.buttonOpenImage.performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The image is shown as soon as the result arrives, before decoding ends.
        assertEquals(View.VISIBLE, fragment.binding.selectedImage.getVisibility());
        // The loop runs at most 1000 rounds of 10 ms, about 10 s, and each round idles the main
        // looper so work posted to it runs. If the bar stays visible, the loop simply ends and the
        // test's own checks decide.
        for (int i = 0; i < 1000 && fragment.binding.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pickedEan13IsShownWithItsFormat() throws Exception {
        // This is a valid EAN-13: the first twelve digits, weighted 1, 3, 1, 3 and so on, sum to
        // 83, and 90 − 83 gives the check digit 7.
        pick(BarcodeGenerator.encode("5901234123457", BarcodeFormat.EAN_13));
        assertEquals("5901234123457", fragment.binding.contentText.getText().toString());
        // The label is the hyphenated name, not the enum name EAN_13.
        assertEquals("EAN-13", fragment.binding.typeText.getText().toString());
        assertEquals(View.VISIBLE, fragment.binding.buttonShare.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.buttonSave.getVisibility());
    }

    @Test
    public void saveAndShareTakeTheDecodedText() throws Exception {
        pick(BarcodeGenerator.encode("image-77", BarcodeFormat.QR_CODE));
        fragment.binding.buttonSave.performClick();
        // Waiting on an empty task submitted after the click lets the save queued on this executor
        // finish first, provided the executor runs its tasks in order.
        fragment.historyRepository.executor.submit(() -> { }).get();
        // The saved row is not flagged, and stringForQuery throws if no row matches.
        assertEquals("0", DatabaseUtils.stringForQuery(BarcodeDatabase.INSTANCE.openHelper.getReadableDatabase(),
                "SELECT flagged FROM barcodes WHERE barcode = ?", new String[] {"image-77"}));

        fragment.binding.buttonShare.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The SEND intent travels inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image-77", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void blankImageShowsNoBarcode() throws Exception {
        // An all-white image with no barcode to find.
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        pick(blank);
        assertEquals(activity.getString(R.string.no_barcode_detected), fragment.binding.contentText.getText().toString());
        assertEquals("", fragment.binding.typeText.getText().toString());
        assertEquals(View.GONE, fragment.binding.buttonShare.getVisibility());
        assertEquals(View.GONE, fragment.binding.buttonSave.getVisibility());
    }
}
