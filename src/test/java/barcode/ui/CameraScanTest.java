/*
 * Runs the camera scan page of MainActivity against a fake camera provider, feeding it bitmaps
 * with a QR code drawn at chosen points and reading back the shown content and type. It covers the
 * scan-area filter and its toggle, a focusing tap outside the area, and the filter after a trip to
 * another tab. It also covers saving to the database, sharing, the torch icon tracking the
 * reported torch state, and the toast for a refused permission. showFrame delivers a frame, waits
 * for the analysis executor and the main looper, then returns "content|type".
 */
package barcode.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.camera.lifecycle.ProcessCameraProvider;

import camera.ImageProxy;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valrolio.scangencode.MainActivity;
import com.valrolio.scangencode.R;
import com.valrolio.scangencode.db.BarcodeDatabase;
import com.valrolio.scangencode.ui.ScanOverlayView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraScanTest {
    private CameraScanFragment fragment;

    // The frame is twice the preview's size, so the scan area must be scaled to it; the QR code's
    // centre is at (cx, cy) of the preview.
    private String showFrame(int cx, int cy) throws Exception {
        int w = fragment.binding.previewView.getWidth() * 2;
        int h = fragment.binding.previewView.getHeight() * 2;
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.WHITE);
        BitMatrix code = new QRCodeWriter().encode("camera-42", BarcodeFormat.QR_CODE, 100, 100);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                // The 100×100 code is offset by 50 so its centre lands on (2cx, 2cy); for (55, 55)
                // it covers frame pixels 60 to 159 on each axis.
                if (code.get(x, y)) frame.setPixel(cx * 2 - 50 + x, cy * 2 - 50 + y, Color.BLACK);
            }
        }
        ProcessCameraProvider.sAppInstance.analysis.deliver(new ImageProxy(frame));
        // Blocks until a no-op submitted after the frame has run on the fragment's executor.
        fragment.executor.submit(() -> { }).get();
        // Polls at most 1000 times, 5 ms apart (about five seconds), while the analyzer is busy,
        // idling the main looper so that results it posts can land.
        for (int i = 0; i < 1000 && fragment.analyzer.processing.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A further 600 ms lets delayed updates on the main looper run before the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return fragment.binding.contentText.getText() + "|" + fragment.binding.typeText.getText();
    }

    private MainActivity start() {
        // With the permission already granted, the activity binds the camera instead of asking for
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted while the camera is set up, so the fragment and its binding exist
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (CameraScanFragment) ((ScanOverlayView) activity.findViewById(R.id.scan_overlay)).scanAreaListener;
        return activity;
    }

    @Test
    public void codeInScanAreaShowsAndFilteringDecidesOutside() throws Exception {
        MainActivity activity = start();
        // The preview's centre falls inside the default scan box, while (55, 55) falls outside it.
        int cx = fragment.binding.previewView.getWidth() / 2;
        int cy = fragment.binding.previewView.getHeight() / 2;

        // A tap outside the box passes the overlay and focuses the preview there.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            fragment.binding.root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
        }
        assertEquals("Focusing…", ShadowToast.getTextOfLatestToast());

        assertEquals("camera-42|QR Code", showFrame(cx, cy));
        // Top left corner: outside the default box, so filtered out and the result cleared.
        assertEquals("No barcode detected|", showFrame(55, 55));

        // The toggle takes effect at once: off shows the corner code, on again filters it out.
        fragment.binding.buttonToggleOverlay.performClick();
        assertEquals("camera-42|QR Code", showFrame(55, 55));
        fragment.binding.buttonToggleOverlay.performClick();
        assertEquals("No barcode detected|", showFrame(55, 55));

        // History, then back: the new analyzer gets the box with no other touch.
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int tab : new int[] {3, 0}) {
            tabs.getChildAt(tab).performClick();
            // Idling after each click lets the tab switch finish before the next one starts.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("camera-42|QR Code", showFrame(cx, cy));
        assertEquals("No barcode detected|", showFrame(55, 55));
    }

    @Test
    public void saveShareAndFlashActOnTheResult() throws Exception {
        // Clearing the singleton makes the activity open a fresh database for this test.
        BarcodeDatabase.INSTANCE = null;
        MainActivity activity = start();
        showFrame(fragment.binding.previewView.getWidth() / 2, fragment.binding.previewView.getHeight() / 2);
        fragment.binding.saveButton.performClick();
        // Waits for the save queued on the view model's executor before the query reads it.
        fragment.viewModel.executor.submit(() -> { }).get();
        // A scanned code is stored with flagged 0, while a generated one is stored with 1.
        assertEquals("0", DatabaseUtils.stringForQuery(BarcodeDatabase.INSTANCE.openHelper.getReadableDatabase(),
                "SELECT flagged FROM barcodes WHERE barcode = ?", new String[] {"camera-42"}));

        fragment.binding.shareButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Barcode Content: camera-42\nType: QR Code", send.getStringExtra(Intent.EXTRA_TEXT));

        fragment.binding.buttonFlash.performClick();
        // The click turns the torch on: the fake reports state 1 and the icon switches to led_on.
        assertEquals(1, fragment.camera.info().flashState().getValue());
        assertEquals(R.drawable.led_on, shadowOf(fragment.binding.buttonFlash.getDrawable()).getCreatedFromResId());
        // The torch goes off on the device's side: the icon follows the reported state.
        fragment.camera.info().flashState().setValue(0);
        assertEquals(R.drawable.led_off, shadowOf(fragment.binding.buttonFlash.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void refusedCameraPermissionIsToldOf() {
        // Without a granted permission, the activity asks for CAMERA as soon as it starts.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Camera permission is required to scan", ShadowToast.getTextOfLatestToast());
    }
}
