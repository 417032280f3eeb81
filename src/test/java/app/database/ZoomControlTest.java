/*
 * Exercises ZoomControl in several roles, each test building it through a different constructor.
 * It is tested as a zoom controller over a 4000×3000 active array that turns a ratio into a
 * centred crop region and completes the caller's future only when a capture carries that region.
 * It is also tested as a builder that names its unset required properties, and as an emoji
 * metadata repository read from a little-endian flat table.
 */
package app.database;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraMetadataNative;
import android.util.Range;
import android.util.Size;

import androidx.emoji2.text.MetadataRepo;

import compat.CharacteristicsCompat;

import core.DynamicRangeSpec;
import core.OperationException;

import flatbuffer.MetadataTable;

import future.ResultCompleter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutionException;

import options.RequestOptionsBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;

import stream.StreamSettings;

@RunWith(RobolectricTestRunner.class)
public class ZoomControlTest {
    /**
     * At ratio 2 the crop is 4000/2 = 2000 wide and 3000/2 = 1500 high, centred in the array: left
     * = (4000 − 2000)/2 = 1000, top = (3000 − 1500)/2 = 750, right 3000, bottom 2250.
     */
    private static final Rect CROP = new Rect(1000, 750, 3000, 2250);

    /**
     * The active array size is the only characteristic set, and it is the full area that a zoom
     * ratio divides.
     */
    private static ZoomControl zoom() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        return new ZoomControl(new CharacteristicsCompat(characteristics));
    }

    /**
     * Fakes a finished capture whose request carried the given crop region. The request is put
     * into the result's mRequest field by reflection, since completion is judged by the crop on
     * the capture's request.
     */
    private static TotalCaptureResult captured(Rect crop) {
        CaptureRequest.Builder request = new CaptureRequest.Builder(new CameraMetadataNative(), false, -1, "0", null);
        request.set(CaptureRequest.SCALER_CROP_REGION, crop);
        TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder().build();
        ReflectionHelpers.setField(result, "mRequest", request.build());
        return result;
    }

    @Test
    public void zoomCompletesOnTheCaptureCarryingItsCropRegion() {
        ZoomControl zoom = zoom();
        ResultCompleter done = new ResultCompleter();
        // The crop region changes at once, before any capture, and applyToBuilder copies it into
        // later requests.
        zoom.setZoomRatio(2f, done);
        assertEquals(CROP, zoom.getCropRegion());
        RequestOptionsBuilder options = new RequestOptionsBuilder();
        zoom.applyToBuilder(options);
        assertEquals(CROP, options.options.get(CaptureRequest.SCALER_CROP_REGION));

        // A capture still showing the full array was issued before the zoom took effect, so the
        // future stays pending.
        zoom.onCaptureCompleted(captured(new Rect(0, 0, 4000, 3000)));
        assertFalse(done.future.isDone());
        zoom.onCaptureCompleted(captured(CROP));
        assertTrue(done.future.isDone());
    }

    @Test
    public void aNewRatioOrAResetFailsThePendingZoom() {
        ZoomControl zoom = zoom();
        ResultCompleter first = new ResultCompleter();
        ResultCompleter second = new ResultCompleter();
        // Only one zoom is pending at a time: the second ratio fails the first future.
        zoom.setZoomRatio(2f, first);
        zoom.setZoomRatio(4f, second);
        assertTrue(first.future.isCompletedExceptionally());
        // The reset fails the still-pending second zoom with OperationException and returns the
        // crop to the full active array.
        zoom.resetZoom();
        Throwable failure = assertThrows(ExecutionException.class, second.future::get).getCause();
        assertTrue(failure instanceof OperationException);
        assertEquals("Camera is not active.", failure.getMessage());
        assertEquals(new Rect(0, 0, 4000, 3000), zoom.getCropRegion());
    }

    @Test
    public void buildNamesEveryMissingProperty() {
        // In this role only cropRegion is set, and build throws with one message that lists both
        // missing properties.
        ZoomControl builder = new ZoomControl(0);
        builder.cropRegion = new DynamicRangeSpec();
        IllegalStateException missing = assertThrows(IllegalStateException.class, builder::build);
        assertEquals("Missing required properties: resolution expectedFrameRateRange", missing.getMessage());

        // holder supplies the resolution and callback the frame-rate range; the built value,
        // passed to another ZoomControl, yields settings keeping 640×480.
        builder.holder = new Size(640, 480);
        builder.callback = new Range<>(15, 30);
        StreamSettings settings = new ZoomControl(builder.build()).build();
        assertEquals(new Size(640, 480), settings.resolution);
    }

    @Test
    public void emojiMetadataKeepsEachCodepointAndIndexesEachSequence() {
        int[] flat = {32, 8 | 8 << 16, 4 << 16, 20 | 12 << 16, 4, 0, 0, 8, 28, 4, 2, 8, 16,
                40, 0x1F600, 16, 52, 0x263A, 12, 1, 0x1F600, 2, 0x263A, 0xFE0F};
        // Each int takes four bytes, written little-endian into the buffer that MetadataTable
        // reads.
        ByteBuffer buffer = ByteBuffer.allocate(flat.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        buffer.asIntBuffer().put(flat);
        ZoomControl repo = new ZoomControl(Typeface.DEFAULT, new MetadataTable(buffer));
        // Codepoints are kept as UTF-16: 0x1F600 lies above 0xFFFF and becomes the surrogate pair
        // 0xD83D 0xDE00, 0x263A stays one char, and a zero follows.
        assertArrayEquals(new char[]{0xD83D, 0xDE00, 0x263A, 0}, (char[]) repo.cropRegion);
        // Sequences form a trie keyed by codepoint: the one-codepoint sequence sits one level down
        // with index 0, and 0x263A 0xFE0F sits two levels down with index 1.
        MetadataRepo.Node root = (MetadataRepo.Node) repo.callback;
        assertEquals(0, root.children.get(0x1F600).data.index);
        assertEquals(1, root.children.get(0x263A).children.get(0xFE0F).data.index);
        // Zeroing one int of the table makes construction throw IllegalArgumentException.
        buffer.putInt(76, 0);
        assertThrows(IllegalArgumentException.class, () -> new ZoomControl(Typeface.DEFAULT, new MetadataTable(buffer)));
    }
}
