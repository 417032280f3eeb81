/*
 * Every method casts the four slots to the types its own constructor stored there. Calling a
 * method on an instance built by another constructor can therefore throw ClassCastException or act
 * on unrelated objects. The camera methods zoom by cropping: setZoomRatio computes a centered crop
 * and keeps a pending completer, and applyToBuilder puts that crop into capture requests.
 * onCaptureCompleted settles the completer once a result carries that crop. Other constructors
 * make the barcode DAO, a stream-settings builder checked by build, an emoji metadata index, a
 * view holder, and containers chosen by an int kind.
 */
package app.database;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;
import android.util.Size;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.emoji2.text.MetadataRepo;
import androidx.viewpager2.widget.ViewPager2;

import camera.ZoomStrategy;

import com.google.android.material.tabs.TabLayout;
import com.valrolio.scangencode.db.BarcodeDatabase;

import compat.CharacteristicsCompat;

import core.DynamicRangeSpec;
import core.OperationException;

import flatbuffer.FlatTable;

import future.ResultCompleter;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;

import pools.PoolEntry;

import statelist.AnimatorTuple;

import stream.ConfigOptions;

/**
 * Holds four loosely typed slots whose meaning depends on the constructor used.
 */
public final class ZoomControl implements ZoomStrategy {
    public Object holder;
    public Object cropRegion;
    public Object callback;
    public Object listener;

    public ZoomControl(CharacteristicsCompat characteristicsCompat) {
        this.cropRegion = null;
        this.listener = null;
        this.holder = characteristicsCompat;
    }

    /**
     * Completes the pending zoom only when the finished request's crop equals the crop stored in
     * listener, so results from older requests are ignored. Clearing both slots afterwards stops
     * the completer from being set a second time.
     */
    @Override
    public final void onCaptureCompleted(TotalCaptureResult totalCaptureResult) {
        if (((ResultCompleter) this.callback) != null) {
            CaptureRequest request = totalCaptureResult.getRequest();
            // A result with no request gives null, and Rect.equals(null) is false, so no
            // completion happens.
            Rect rect = request == null ? null : (Rect) request.get(CaptureRequest.SCALER_CROP_REGION);
            Rect rect2 = (Rect) this.listener;
            if (rect2 != null && rect2.equals(rect)) {
                ((ResultCompleter) this.callback).set(null);
                this.callback = null;
                this.listener = null;
            }
        }
    }

    @Override
    public final void setZoomRatio(float zoomRatio, ResultCompleter completer) {
        Rect rect = (Rect) ((CharacteristicsCompat) this.holder).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // getClass() serves as a null check: if the active-array size is missing, a
        // NullPointerException is thrown here.
        rect.getClass();
        float cropWidth = rect.width() / zoomRatio;
        float cropHeight = rect.height() / zoomRatio;
        float left = (rect.width() - cropWidth) / 2.0f;
        float top = (rect.height() - cropHeight) / 2.0f;
        // Each edge is truncated toward zero by the int casts.
        this.cropRegion = new Rect((int) left, (int) top, (int) (left + cropWidth), (int) (top + cropHeight));
        // An earlier completer that is still pending is failed before it is replaced, so its
        // caller learns that a newer ratio took over.
        ResultCompleter previousCompleter = (ResultCompleter) this.callback;
        if (previousCompleter != null) {
            previousCompleter.setException(new OperationException("There is a new zoomRatio being set"));
        }
        // listener keeps the crop to wait for; onCaptureCompleted compares incoming results
        // against it.
        this.listener = (Rect) this.cropRegion;
        this.callback = completer;
    }

    @Override
    public final void applyToBuilder(options.RequestOptionsBuilder builder) {
        Rect rect = (Rect) this.cropRegion;
        // With no zoom set, the crop option is left off the request builder entirely.
        if (rect != null) {
            builder.setOption(CaptureRequest.SCALER_CROP_REGION, rect);
        }
    }

    @Override
    public final float getMinZoom() {
        // Zooming by cropping cannot show more than the full active array, so 1.0 is the lower
        // bound.
        return 1.0f;
    }

    @Override
    public final Rect getCropRegion() {
        Rect rect = (Rect) this.cropRegion;
        if (rect != null) {
            return rect;
        }
        // With no zoom set, the crop region is the whole active array, checked for null the same
        // way as in setZoomRatio.
        Rect rect2 = (Rect) ((CharacteristicsCompat) this.holder).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        rect2.getClass();
        return rect2;
    }

    @Override
    public final float getMaxZoom() {
        Float maxZoom = (Float) ((CharacteristicsCompat) this.holder).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // Missing values and values below 1 are clamped to 1.0, so the maximum never falls below
        // getMinZoom. A reported 4.0 returns 4.0; a reported 0.5 returns 1.0.
        if (maxZoom == null) {
            return 1.0f;
        }
        if (maxZoom.floatValue() < 1.0f) {
            return 1.0f;
        }
        return maxZoom.floatValue();
    }

    @Override
    public final void resetZoom() {
        // Clears both the applied crop and the awaited crop, then fails any pending completer so
        // it is settled rather than left waiting.
        this.listener = null;
        this.cropRegion = null;
        ResultCompleter completer = (ResultCompleter) this.callback;
        if (completer != null) {
            completer.setException(new OperationException("Camera is not active."));
            this.callback = null;
        }
    }

    /**
     * Makes the barcode DAO. BarcodeRepository and BarcodeWriteTask read its slots by position:
     * holder is the database, cropRegion the insert adapter, callback the kind 0 single-row
     * delete, and listener the kind 1 delete-all.
     */
    public ZoomControl(BarcodeDatabase database) {
        this.holder = database;
        this.cropRegion = new adapter.InsertAdapter(this, database, 7);
        this.callback = new BarcodeDeleteStatement(database, 0);
        this.listener = new BarcodeDeleteStatement(database, 1);
    }

    /**
     * Needs an instance built with kind 7, where holder is the ArrayList and listener the animator
     * listener. Every call adds that one shared listener to the animator and appends the
     * spec/animator pair to the list.
     */
    public final void addAnimationListener(int[] stateSpecs, ValueAnimator valueAnimator) {
        AnimatorTuple tuple = new AnimatorTuple(stateSpecs, valueAnimator);
        valueAnimator.addListener((Animator.AnimatorListener) this.listener);
        ((ArrayList) this.holder).add(tuple);
    }

    public ZoomControl(RelativeLayout rootLayout, FrameLayout frameLayout, TabLayout tabLayout, ViewPager2 viewPager) {
        // Slot order: root layout, frame, tab bar, pager.
        this.holder = rootLayout;
        this.cropRegion = frameLayout;
        this.callback = tabLayout;
        this.listener = viewPager;
    }

    /**
     * Gathers the name of each missing required slot so a single exception reports all of them.
     * With no resolution and no frame-rate range, the message ends " resolution
     * expectedFrameRateRange". The config options in listener may be null.
     */
    public final stream.StreamSettings build() {
        String str = "";
        if (((Size) this.holder) == null) {
            str = " resolution";
        }
        if (((DynamicRangeSpec) this.cropRegion) == null) {
            str = str.concat(" dynamicRange");
        }
        if (((Range) this.callback) == null) {
            str = str.concat(" expectedFrameRateRange");
        }
        if (str.isEmpty()) {
            return new stream.StreamSettings((Size) this.holder, (DynamicRangeSpec) this.cropRegion, (Range) this.callback, (ConfigOptions) this.listener);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Reads the metadata's entry vector twice: once to size the char array and once to walk its
     * entries.
     */
    public ZoomControl(Typeface typeface, flatbuffer.MetadataTable metadata) {
        this.listener = typeface;
        this.holder = metadata;
        this.callback = new MetadataRepo.Node(1024);
        FlatTable table = (flatbuffer.MetadataTable) this.holder;
        int listOffset = table.fieldOffset(6);
        int count;
        // A field offset of 0 means the field is absent, which gives zero entries. Otherwise the
        // vector start is the field position plus the relative offset stored there, and the
        // vector's first int is its length.
        if (listOffset != 0) {
            int vectorField = listOffset + table.position;
            int vectorStart = ((ByteBuffer) table.buffer).getInt(vectorField) + vectorField;
            count = ((ByteBuffer) table.buffer).getInt(vectorStart);
        } else {
            count = 0;
        }
        // Each entry gets two chars because Character.toChars writes one char for a codepoint in
        // the Basic Multilingual Plane and two for one above U+FFFF. With 3 entries, the array has
        // 6 chars.
        this.cropRegion = new char[count * 2];
        FlatTable sameTable = (flatbuffer.MetadataTable) this.holder;
        int sameListOffset = sameTable.fieldOffset(6);
        int entryCount;
        if (sameListOffset != 0) {
            int vectorField = sameListOffset + sameTable.position;
            int vectorStart = ((ByteBuffer) sameTable.buffer).getInt(vectorField) + vectorField;
            entryCount = ((ByteBuffer) sameTable.buffer).getInt(vectorStart);
        } else {
            entryCount = 0;
        }
        // Store each entry's codepoint as two chars and index the entry in the lookup tree.
        for (int index = 0; index < entryCount; index++) {
            TypefaceEmojiRasterizer entry = new TypefaceEmojiRasterizer(this, index);
            FlatTable entryTable = entry.getMetadataItem();
            int codepointOffset = entryTable.fieldOffset(4);
            // Entry 2 writes at char index 4, plus index 5 only for a supplementary codepoint. An
            // absent codepoint field writes codepoint 0.
            Character.toChars(codepointOffset != 0 ? ((ByteBuffer) entryTable.buffer).getInt(codepointOffset + entryTable.position) : 0, (char[]) this.cropRegion, index * 2);
            // The length must be positive so the end index passed below, length - 1, is never
            // negative.
            core.Checks.checkArgument("invalid metadata codepoint length", entry.getCodepointsLength() > 0);
            ((MetadataRepo.Node) this.callback).put(entry, 0, entry.getCodepointsLength() - 1);
        }
    }

    /**
     * Copies a settings object back into the slots in the order build reads them, so calling build
     * on the copy recreates equal settings.
     */
    public ZoomControl(stream.StreamSettings settings) {
        this.holder = settings.resolution;
        this.cropRegion = settings.dynamicRange;
        this.callback = settings.frameRateRange;
        this.listener = settings.options;
    }

    public ZoomControl(int kind) {
        // Only kinds 3, 5, 6 and 7 fill any slots. Kind 6 fills listener alone, and any other kind
        // leaves all four slots null.
        switch (kind) {
            case 3:
                this.holder = new pools.ObjectPool(256, 0);
                this.cropRegion = new pools.ObjectPool(256, 0);
                this.callback = new pools.ObjectPool(256, 0);
                this.listener = new PoolEntry[32];
                return;
            case 5:
                this.holder = new maps.LookupMap();
                this.cropRegion = new SparseArray();
                this.callback = new maps.KeyedMap();
                this.listener = new maps.LookupMap();
                return;
            case 6:
                this.listener = Collections.emptyList();
                return;
            case 7:
                this.holder = new ArrayList();
                this.cropRegion = null;
                this.callback = null;
                // The listener is handed this instance, which ties it to the list that
                // addAnimationListener fills.
                this.listener = new androidx.appcompat.widget.StateListAnimatorListener(6, this);
                return;
            default:
                return;
        }
    }
}
