/*
 * Drives the generate page of MainActivity: picks a barcode type from the dropdown, enters text,
 * taps Generate, then decodes the produced bitmap with ZXing to check that it holds the text. It
 * also checks the toast for each input error and for a checksum failure, and writing the PNG to a
 * document the user picked. A final test checks that saving keeps both a history row and a PNG
 * file, which sharing then streams through a content URI. Native graphics mode gives bitmaps real
 * pixels, which decoding needs.
 */
package barcode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.valrolio.scangencode.MainActivity;
import com.valrolio.scangencode.R;
import com.valrolio.scangencode.db.BarcodeDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GenerateTest {
    private MainActivity activity;
    private GenerateFragment fragment;

    @Before
    public void setUp() {
        // Clearing the singleton makes each test open a fresh database, so rows saved by one test
        // are not counted in another.
        BarcodeDatabase.INSTANCE = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        fragment = (GenerateFragment) activity.shown;
    }

    // Chooses the type in the dropdown, types the text and taps Generate.
    private void generate(String type, String text) {
        ListAdapter adapter = fragment.binding.barcodeTypeDropdown.getAdapter();
        // Finds the type's label by linear search, then calls the dropdown's listener directly
        // with a ListView holding the same adapter, as a user's pick of that row would.
        int position = 0;
        while (!adapter.getItem(position).equals(type)) position++;
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        fragment.binding.barcodeTypeDropdown.getOnItemClickListener().onItemClick(list, null, position, position);
        fragment.binding.inputText.setText(text);
        fragment.binding.buttonGenerate.performClick();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        // The ARGB pixels feed a luminance source; MultiFormatReader tries each format it knows
        // and throws NotFoundException when none decodes, which fails the test.
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void generatedImagesDecodeBackToTheText() throws Exception {
        generate("QR Code", "Hello 42");
        assertEquals("Hello 42", decode(fragment.barcodeBitmap));
        // A QR image is square.
        assertEquals(fragment.barcodeBitmap.getWidth(), fragment.barcodeBitmap.getHeight());
        assertEquals(View.VISIBLE, fragment.binding.resultLayout.getVisibility());
        generate("EAN-13", "5901234123457");
        assertEquals("5901234123457", decode(fragment.barcodeBitmap));
        // A linear code is drawn taller than a quarter of its width.
        assertTrue(fragment.barcodeBitmap.getHeight() > fragment.barcodeBitmap.getWidth() / 4);
        // Short UPC-E input is padded to the 7 digits the writer takes
        generate("UPC-E", "123");
        assertTrue(fragment.binding.stylishText.getText().toString().startsWith("\u2705 Success!\n\nUPC-E"));
    }

    @Test
    public void invalidInputShowsItsToast() {
        // Each row gives a type, an input and the string resource that the resulting toast must
        // show; the cases run one after another on the same page.
        Object[][] cases = {{"QR Code", " ", R.string.please_enter_text}, {"QR Code", "abc", R.string.error_no_digits},
                {"EAN-13", "123", R.string.error_ean13_format}, {"UPC-A", "123", R.string.error_upca_format},
                {"EAN-8", "123", R.string.error_ean8_format}, {"UPC-E", "123456789", R.string.error_upce_format}};
        for (Object[] c : cases) {
            generate((String) c[0], (String) c[1]);
            assertEquals(activity.getString((int) c[2]), ShadowToast.getTextOfLatestToast());
        }
        // 5901234123457 is valid, as the first test shows, so ending it in 0 breaks the check
        // digit, and the writer's own message is formatted into the error string.
        generate("EAN-13", "5901234123450");
        assertEquals(activity.getString(R.string.error_generating_barcode, "Contents do not pass checksum"),
                ShadowToast.getTextOfLatestToast());
        // The failed attempt leaves no bitmap to save or share.
        assertNull(fragment.barcodeBitmap);
    }

    @Test
    public void saveAsWritesThePngToTheChosenUri() throws Exception {
        generate("QR Code", "Saved 7");
        // The first round cancels the picker and the second accepts it, each with its own target
        // file.
        int[] results = {Activity.RESULT_CANCELED, Activity.RESULT_OK};
        File[] documents = {new File(activity.getCacheDir(), "cancelled.png"), new File(activity.getCacheDir(), "chosen.png")};
        for (int i = 0; i < 2; i++) {
            Uri uri = Uri.fromFile(documents[i]);
            fragment.binding.buttonSaveImage.performClick();
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.getAction());
            // The picker's answer comes back as an activity result carrying the chosen file's URI.
            shadowOf(activity).receiveResult(request.intent, results[i], new Intent().setData(uri));
        }
        // Cancelling writes nothing, while accepting writes a PNG that decodes to the text and
        // shows the saved toast.
        assertFalse(documents[0].exists());
        assertEquals("Saved 7", decode(BitmapFactory.decodeFile(documents[1].getPath())));
        assertEquals(activity.getString(R.string.barcode_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveKeepsPngAndHistoryShareStreamsThePng() throws Exception {
        generate("QR Code", "Shared 9");
        fragment.binding.buttonSaveGenerated.performClick();
        // Waits for the save queued on the repository's executor before the query reads it.
        fragment.repository.executor.submit(() -> { }).get();
        // A generated code is stored with flagged 1, while a scanned one is stored with 0.
        assertEquals("1", DatabaseUtils.stringForQuery(BarcodeDatabase.INSTANCE.openHelper.getReadableDatabase(),
                "SELECT flagged FROM barcodes WHERE barcode = ?", new String[] {"Shared 9"}));
        // The PNG goes into a barcodes folder under the app's external files directory, so one
        // save leaves exactly one file.
        File[] files = new File(activity.getExternalFilesDir(null), "barcodes").listFiles();
        assertEquals(1, files.length);
        assertEquals("Shared 9", decode(BitmapFactory.decodeStream(new FileInputStream(files[0]))));

        fragment.binding.buttonShareGenerated.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // The share URI comes from the app's file provider, so the image is read back through the
        // content resolver, not through a file path.
        assertTrue(uri.toString().startsWith("content://com.valrolio.scangencode.fileprovider/"));
        try (InputStream stream = activity.getContentResolver().openInputStream(uri)) {
            assertEquals("Shared 9", decode(BitmapFactory.decodeStream(stream)));
        }
    }
}
