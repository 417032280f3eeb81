/*
 * ScanTask takes a target, a numeric selector and an argument, and run() does the work that the
 * selector picks. Selector 3 notifies table observers, 5 turns a decoded scan into the activity's
 * result, 1 logs and rethrows a fragment strict-mode violation, and 2 posts a profile install to
 * the main looper. One further test checks that SerialExecutor keeps handing tasks on after one of
 * them throws. Robolectric supplies the activity, the log and the looper.
 */
package app.scanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ImageFormat;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import app.compat.internal.SerialExecutor;
import app.compat.internal.StateHolder;

import capture.PreviewFrame;
import capture.ScanPayload;
import capture.ScanSession;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;

import frame.FrameData;

import invalidation.InvalidationObserver;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import room.InvalidationTracker;

@RunWith(RobolectricTestRunner.class)
public class ScanTaskTest {
    /**
     * Counts its invalidation calls; the remote flag is what isRemote reports.
     */
    static final class Observer extends InvalidationObserver {
        boolean remote;
        int calls;

        @Override
        public boolean isRemote() {
            return remote;
        }

        @Override
        public void onInvalidated() {
            calls++;
        }
    }

    @Test
    public void changedTablesReachLocalObserversOnly() {
        InvalidationTracker tracker = new InvalidationTracker(null, new HashMap<>(), new HashMap<>(), "barcodes");
        Observer local = new Observer();
        Observer remote = new Observer();
        remote.remote = true;
        tracker.addObserver(local, new String[]{"barcodes"});
        tracker.addObserver(remote, new String[]{"barcodes"});
        // With "barcodes" named as changed, the local observer is called once and the remote one
        // not at all.
        new ScanTask(tracker.owner, 3, new String[]{"barcodes"}).run();
        assertEquals(1, local.calls);
        assertEquals(0, remote.calls);
    }

    @Test
    public void serialStepSchedulesTheNextTaskEvenWhenOneThrows() {
        List<Runnable> queued = new ArrayList<>();
        // Tasks go into a list instead of onto a thread, so the test runs each handed-on step by
        // hand.
        SerialExecutor serial = new SerialExecutor(queued::add);
        List<String> ran = new ArrayList<>();
        serial.execute(() -> {
            ran.add("a");
            throw new IllegalStateException();
        });
        serial.execute(() -> ran.add("b"));
        // Only the first task is handed on; the second waits until the first one finishes.
        assertEquals(1, queued.size());
        assertThrows(IllegalStateException.class, () -> queued.get(0).run());
        // The first task threw, yet the second was still handed on, so one failure does not stall
        // the queue.
        assertEquals(2, queued.size());
        queued.get(1).run();
        assertEquals(Arrays.asList("a", "b"), ran);
    }

    @Test
    public void scanResultBecomesTheActivityResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScanSession session = new ScanSession(activity);
        // With saveImage set, the result also carries the path of a saved frame image, which the
        // last check reads.
        session.saveImage = true;
        StateHolder holder = new StateHolder(5);
        holder.target = session;
        Result result = new Result("12345", new byte[]{1, 2}, null, BarcodeFormat.QR_CODE);
        result.putMetadata(ResultMetadataType.ORIENTATION, 90);
        result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, "M");
        result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, Arrays.asList(new byte[]{1}, new byte[]{2}));
        // NV21 holds a full luma plane plus half as much chroma, so a 64×32 frame needs 64 × 32 ×
        // 3/2 = 3072 bytes.
        PreviewFrame frame = new PreviewFrame(new FrameData(new byte[64 * 32 * 3 / 2], 64, 32), ImageFormat.NV21, 90);

        new ScanTask(holder, 5, new ScanPayload(result, frame)).run();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent intent = shadowOf(activity).getResultIntent();
        assertEquals("12345", intent.getStringExtra("SCAN_RESULT"));
        assertEquals("QR_CODE", intent.getStringExtra("SCAN_RESULT_FORMAT"));
        assertArrayEquals(new byte[]{1, 2}, intent.getByteArrayExtra("SCAN_RESULT_BYTES"));
        assertEquals(90, intent.getIntExtra("SCAN_RESULT_ORIENTATION", 0));
        assertEquals("M", intent.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL"));
        // Byte segments become extras numbered from 0, so the second segment {2} is under the key
        // ending in _1.
        assertArrayEquals(new byte[]{2}, intent.getByteArrayExtra("SCAN_RESULT_BYTE_SEGMENTS_1"));
        assertTrue(new File(intent.getStringExtra("SCAN_RESULT_IMAGE_PATH")).length() > 0);
        // Delivering the result also finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void strictModeViolationIsLoggedAndRethrown() {
        FragmentStrictModeViolation violation = new FragmentStrictModeViolation(null, "reuse") {
        };
        // run rethrows the very same instance after logging it.
        assertSame(violation, assertThrows(RuntimeException.class, new ScanTask("HomeFragment", 1, violation)::run));
        // The log entry is under the FragmentStrictMode tag, names the fragment in its message and
        // carries the violation.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("FragmentStrictMode").get(0);
        assertEquals("Policy violation with PENALTY_DEATH in HomeFragment", item.msg);
        assertSame(violation, item.throwable);
    }

    @Test
    public void profileInstallIsPostedFiveToSixSecondsLater() {
        new ScanTask(new ProfileInstallerInitializer(), 2, RuntimeEnvironment.getApplication()).run();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // At 4999 ms the install is still pending, and one second later nothing is scheduled, so
        // the delay is above 4999 ms and at most 5999 ms.
        looper.idleFor(Duration.ofMillis(4999));
        assertNotEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
        looper.idleFor(Duration.ofMillis(1000));
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
    }
}
