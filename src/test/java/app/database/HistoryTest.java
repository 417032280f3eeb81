/*
 * End-to-end Robolectric test of the history tab. It opens MainActivity, pages to the history
 * fragment and writes two barcodes through the repository's executor. It then checks that the
 * newer barcode is listed first, that a row's delete and the delete-all button each act once the
 * dialog is confirmed, and that the empty view follows the row count. settle drains the main
 * looper and both background executors before every check.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import barcode.ui.HistoryFragment;

import com.valrolio.scangencode.MainActivity;
import com.valrolio.scangencode.R;
import com.valrolio.scangencode.db.BarcodeDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import room.SqlDatabase;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private HistoryFragment fragment;

    @Test
    public void listsNewestFirstDeletesOneThenAll() throws Exception {
        // Clearing the database singleton makes this run build a new database rather than reuse
        // one left by an earlier test.
        BarcodeDatabase.INSTANCE = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        fragment = (HistoryFragment) activity.shown;
        settle();
        assertEquals(View.VISIBLE, fragment.binding.emptyView.getVisibility());

        // Saved as the scan, image and generate tabs save them; the older one first.
        BarcodeRepository repository = fragment.repository;
        // Timestamps 1000 and 2000 set the order, so saved-new must be listed first even though it
        // is written second.
        repository.executor.execute(new BarcodeWriteTask(repository, new ScannedBarcode("saved-old", "QR_CODE", 1000L, null, false), 0));
        repository.executor.execute(new BarcodeWriteTask(repository, new ScannedBarcode("saved-new", "EAN_13", 2000L, null, true), 0));
        settle();
        List<TextView> rows = rows();
        assertEquals("saved-new", rows.get(0).getText().toString());
        assertEquals("saved-old", rows.get(1).getText().toString());
        assertEquals(View.GONE, fragment.binding.emptyView.getVisibility());

        ((View) rows.get(0).getParent().getParent()).findViewById(R.id.history_delete).performClick();
        confirm();
        rows = rows();
        assertEquals(1, rows.size());
        assertEquals("saved-old", rows.get(0).getText().toString());

        fragment.binding.fabDeleteAll.performClick();
        confirm();
        assertEquals(0, rows().size());
        assertEquals(View.VISIBLE, fragment.binding.emptyView.getVisibility());
    }

    private void confirm() throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private List<TextView> rows() {
        ArrayList<View> found = new ArrayList<>();
        // Collects views whose text contains saved-, which here are only the rows' content fields,
        // since the type and time texts lack it.
        fragment.binding.recyclerView.findViewsWithText(found, "saved-", View.FIND_VIEWS_WITH_TEXT);
        List<TextView> rows = new ArrayList<>();
        for (View view : found) {
            rows.add((TextView) view);
        }
        return rows;
    }

    // Runs the clicks, waits for the writes and the queries they caused, then delivers the list.
    private void settle() throws Exception {
        // Waiting on the Future of an empty task is how each executor is awaited: it returns once
        // the work queued ahead of it has run. The final idle then delivers the updated list on
        // the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        fragment.repository.executor.submit(() -> { }).get();
        ((SqlDatabase) fragment.repository.barcodeDao.holder).queryExecutor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
