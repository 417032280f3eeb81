/*
 * Runs one of six unrelated jobs from a single Runnable, chosen by the integer kind set at
 * construction. The jobs are: logging and rethrowing a fragment strict-mode violation, posting a
 * profile install task to the main looper, notifying local table observers, running a serial
 * executor's command and then advancing its queue, returning a barcode scan result to the host
 * activity, and binding camera use cases for a scan fragment. The constructor only stores its
 * arguments. run() casts first and second to the types the chosen branch expects, so a wrong
 * pairing fails with ClassCastException when the task runs. Any kind other than 1 to 5 falls
 * through to camera binding.
 */
package app.scanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.profileinstaller.ProfileInstallerInitializer;

import scanner.BarcodeAnalyzer;

import app.compat.internal.SelectorBuilder;
import app.compat.internal.SerialExecutor;
import app.compat.internal.StateHolder;

import barcode.ui.CameraScanFragment;

import camera.AnalysisUseCase;
import camera.CameraSelectorSet;
import camera.PreviewUseCase;

import capture.PreviewFrame;
import capture.ScanPayload;
import capture.ScanSession;

import concurrent.CameraProviderFuture;

import config.ConfigChecks;
import config.UseCaseConfig;

import databinding.ScanBinding;

import com.google.zxing.ResultMetadataType;
import com.google.zxing.Result;

import frame.FrameData;

import invalidation.InvalidationObserver;
import room.InvalidationTracker;
import invalidation.ObserverWrapper;
import invalidation.TrackerOwner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import listener.LayoutListener;

import profile.HandlerCompat;
import profile.ProfileInstallTask;

/**
 * Runnable shared by several unrelated tasks. {@link #kind} selects which body {@link #run()}
 * executes; {@link #first} and {@link #second} carry the values that body works on.
 */
public final class ScanTask implements Runnable {

    /** Selects the body that {@link #run()} executes. */
    public final int kind;

    /** First value handed to the selected body. */
    public final Object first;

    /** Second value handed to the selected body. */
    public final Object second;

    /**
     * Arguments come in the order first, kind, second; each kind must be paired with the two value
     * types its branch in run() casts to.
     */
    public ScanTask(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Each branch returns or throws, so one body executes per call, and running the same task
     * again repeats that work.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // Logs the strict-mode violation and rethrows it.
                String name = (String) first;
                FragmentStrictModeViolation violation = (FragmentStrictModeViolation) second;
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + name, violation);
                // The throw is unconditional, so this branch never returns normally and the
                // violation escapes run() on whatever thread executes the task.
                throw violation;
            }
            case 2:
                reinstallProfile((ProfileInstallerInitializer) first, (Context) second);
                return;
            case 3: {
                // Notifies every local observer that the given tables changed.
                TrackerOwner owner = (TrackerOwner) first;
                String[] tables = (String[]) second;
                InvalidationTracker tracker = owner.tracker;
                // The observers receive a new array rather than the caller's, so later writes to
                // the caller's array do not reach them.
                String[] tableNames = Arrays.copyOf(tables, tables.length);
                // Iterating while holding the map's monitor keeps changes made under the same lock
                // from interleaving with the walk.
                synchronized (tracker.observerMap) {
                    Iterator iterator = tracker.observerMap.iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        InvalidationObserver observer = (InvalidationObserver) entry.getKey();
                        ObserverWrapper wrapper = (ObserverWrapper) entry.getValue();
                        // Observers that report isRemote() are skipped, so only local observers
                        // get notifyTables from this branch.
                        if (!observer.isRemote()) {
                            wrapper.notifyTables(tableNames);
                        }
                    }
                }
                return;
            }
            case 4: {
                // Runs the command, then lets the executor schedule the next queued task.
                Runnable command = (Runnable) first;
                SerialExecutor executor = (SerialExecutor) second;
                // The finally block calls scheduleNext even when the command throws, so a failing
                // command does not stall the queue; its exception still propagates afterwards.
                try {
                    command.run();
                } finally {
                    executor.scheduleNext();
                }
                return;
            }
            case 5:
                // Kind 5 needs a StateHolder whose target is a ScanSession, plus the ScanPayload
                // to report.
                setHostActivity((StateHolder) first, (ScanPayload) second);
                return;
            default:
                bindCamera((CameraScanFragment) first, (CameraProviderFuture) second);
                return;
        }
    }

    // Posts the profile install task to the main looper after a randomized delay.
    private static void reinstallProfile(ProfileInstallerInitializer initializer, Context context) {
        Handler handler;
        // From API 28 the handler comes from HandlerCompat.createAsync, and below that from a
        // plain Handler; in both cases it is bound to the main looper, so the task runs on the
        // main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            handler = HandlerCompat.createAsync(Looper.getMainLooper());
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
        // The bound evaluates to 1000, so nextInt yields 0 to 999 and the delay falls between 5000
        // and 5999 ms; for example, a draw of 250 gives 5250 ms.
        int delay = (new Random().nextInt(Math.max(1000, 1)) + 5000);
        handler.postDelayed(new ProfileInstallTask(context, 0), delay);
    }

    // Builds the scan result intent, optionally with a stored preview image, sets it as the
    // activity result and finishes the session.
    private static void setHostActivity(StateHolder holder, ScanPayload payload) {
        ScanSession session = (ScanSession) holder.target;
        String imagePath = null;
        // When saveImage is false, imagePath stays null and the intent gets no image path extra.
        if (session.saveImage) {
            PreviewFrame frame = payload.frame;
            FrameData data = frame.data;
            byte[] nv21 = data.bytes;
            Rect r = new Rect(0, 0, data.width, data.height);
            // Passing null strides lets YuvImage derive the row strides from the width; the format
            // comes from the frame, not from the data.
            YuvImage yuv = new YuvImage(nv21, frame.format, data.width, data.height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The in-memory JPEG at quality 90 covers the full frame and only serves as an
            // intermediate step so BitmapFactory can decode it.
            yuv.compressToJpeg(r, 90, out);
            byte[] jpegArray = out.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves each dimension; for example, a 1280x720 frame decodes to
            // 640x360, a quarter of the pixels.
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpegArray, 0, jpegArray.length, options);
            // A rotation of 0 keeps the decoded bitmap; otherwise a rotated copy is made, so a 90
            // degree turn of 640x360 yields 360x640.
            if (frame.rotation != 0) {
                int cameraOrientation = frame.rotation;
                Matrix matrix = new Matrix();
                matrix.postRotate(cameraOrientation);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
            }
            Activity activity = session.activity;
            try {
                // A new, uniquely named file is created in the activity's cache directory on each
                // save.
                File imageFile = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
                FileOutputStream stream = new FileOutputStream(imageFile);
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                // The stored file holds the downsampled and rotated bitmap, re-encoded as JPEG at
                // quality 100.
                bitmap.compress(compressFormat, 100, stream);
                stream.close();
                // The path is set only after the write and close succeed; on IOException it stays
                // null and the scan result is still returned without an image.
                imagePath = imageFile.getAbsolutePath();
            } catch (IOException e) {
                Log.w("k", "Unable to create temporary file and store bitmap! " + e);
            }
        }
        // Text and format are always added; the remaining extras are added only when their values
        // are present.
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra("SCAN_RESULT", payload.result.getText());
        Result result = payload.result;
        intent.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
        byte[] rawBytes = result.getRawBytes();
        // Null or empty raw bytes are left out rather than sent as an empty array.
        if (rawBytes != null && rawBytes.length > 0) {
            intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
        }
        // With no metadata map, none of the metadata extras are added.
        Map metadata = result.getResultMetadata();
        if (metadata != null) {
            if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                ResultMetadataType extension = ResultMetadataType.UPC_EAN_EXTENSION;
                intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(extension).toString());
            }
            Number orientation = (Number) metadata.get(ResultMetadataType.ORIENTATION);
            if (orientation != null) {
                intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
            }
            String correctionLevel = (String) metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
            if (correctionLevel != null) {
                intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", correctionLevel);
            }
            // Segments are numbered from 0 in iteration order, so two segments become
            // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
            Iterable<byte[]> segments = (Iterable) metadata.get(ResultMetadataType.BYTE_SEGMENTS);
            if (segments != null) {
                int index = 0;
                Iterator<byte[]> segmentIterator = segments.iterator();
                while (segmentIterator.hasNext()) {
                    byte[] seg = (byte[]) segmentIterator.next();
                    intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + index, seg);
                    index++;
                }
            }
        }
        if (imagePath != null) {
            intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
        }
        // The result is set before session.finish() runs, because Android delivers only a result
        // that was set before the activity finishes.
        session.activity.setResult(Activity.RESULT_OK, intent);
        session.finish();
    }

    // Binds the preview and barcode analysis use cases once the camera provider is available.
    private static void bindCamera(CameraScanFragment fragment, Future future) {
        try {
            // get() blocks until the provider is ready; if it throws, cameraProvider is not
            // assigned and the first catch handles the exception.
            fragment.cameraProvider = (ProcessCameraProvider) future.get();
            Log.d("ScanFragment", "Camera provider obtained");
            UseCaseConfig config = new SelectorBuilder(8).buildConfig();
            // An exception from validation ends setup in one of the catch blocks below before any
            // use case is created.
            ConfigChecks.validate(config);
            PreviewUseCase preview = new PreviewUseCase(config);
            ScanBinding binding = fragment.binding;
            // If the binding or its previewView is null, control falls through to the error log
            // below and nothing is bound.
            if (binding != null) {
                PreviewView previewView = binding.previewView;
                if (previewView != null) {
                    preview.setSurfaceProvider(previewView.getSurfaceProvider());
                    SelectorBuilder selectorBuilder = new SelectorBuilder(7);
                    selectorBuilder.addLensFacing(1);
                    CameraSelectorSet selector = new CameraSelectorSet((LinkedHashSet) selectorBuilder.filters);
                    StateHolder analysisBuilder = new StateHolder(7);
                    analysisBuilder.applyDefaults();
                    AnalysisUseCase analysis = analysisBuilder.buildAnalysis();
                    BarcodeAnalyzer analyzer = fragment.analyzer = new BarcodeAnalyzer(fragment);
                    analysis.setAnalyzer(fragment.executor, analyzer);
                    Log.d("ScanFragment", "Barcode analyzer set");
                    // unbindAll runs before the isAdded check, so earlier bindings are removed
                    // even when this attempt then skips binding.
                    fragment.cameraProvider.unbindAll();
                    // When isAdded() is false, nothing is bound and cameraStarted stays false.
                    if (!fragment.isAdded()) {
                        Log.d("ScanFragment", "Fragment not attached to activity, skipping camera binding");
                        return;
                    }
                    // An IllegalStateException from binding is handled by the second catch, which
                    // leaves camera and cameraStarted unset.
                    fragment.camera = fragment.cameraProvider.bindToLifecycle(fragment, selector, preview, analysis);
                    fragment.observeTorchState();
                    fragment.readZoomRange();
                    // cameraStarted becomes true only after binding and both follow-up calls
                    // return without throwing.
                    fragment.cameraStarted = true;
                    Log.d("ScanFragment", "Camera use cases bound successfully");
                    // The overlay layout listener is registered only after binding has succeeded.
                    fragment.binding.scanOverlay.getViewTreeObserver()
                            .addOnGlobalLayoutListener(new LayoutListener(4, fragment));
                    return;
                }
            }
            Log.e("ScanFragment", "Preview view is null, cannot set surface provider");
        } catch (ExecutionException | InterruptedException e) {
            Log.e("ScanFragment", "Error starting camera: " + e.getMessage());
            e.printStackTrace();
        } catch (IllegalStateException e) {
            Log.e("ScanFragment", "Camera binding error, likely due to lifecycle: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Log.e("ScanFragment", "Unexpected error during camera setup: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
