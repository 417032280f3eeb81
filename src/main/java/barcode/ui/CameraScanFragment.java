/*
 * Runs a camera barcode scanner inside a fragment. onCreateView builds a ScanBinding from the
 * layout's child views, and onViewCreated wires the button, touch and zoom-gesture listeners.
 * onResume starts the camera once camera permission is held. startCamera obtains the process
 * camera provider asynchronously and hands it to a ScanTask on the main thread. Detection results
 * arrive in onBarcodeDetected, which keeps the first barcode's value and type and posts a
 * BarcodeUiUpdate to the UI thread, while scan-area changes from the overlay feed the analyzer's
 * preview size and crop rectangle and refocus at the area's center.
 */
package barcode.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;

import app.barcode.BarcodeGenerator;
import app.database.BarcodeRepository;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valrolio.scangencode.ui.ScanOverlayView;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import databinding.ScanBinding;
import androidx.camera.lifecycle.CameraXInitResolver;

import androidx.camera.core.CameraX;
import androidx.camera.core.ZoomState;
import app.camera.FocusPoint;
import androidx.camera.core.MeteringPointFactory;

import androidx.core.content.ContextCompat;
import androidx.camera.core.impl.utils.futures.Futures;

import androidx.camera.core.CameraInfo;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.mlkit.vision.barcode.common.Barcode;
import androidx.viewbinding.ViewBindings;
import androidx.concurrent.futures.ResolvableFuture;

/**
 * Fragment for scanning barcodes with the camera
 */
public class CameraScanFragment extends Fragment implements
        ScanAreaChangeListener,
        app.barcode.BarcodeDetectionListener {

    public static final int INITIAL_STATE = 0;

    /**
     * Set only by onCreateView and cleared at the end of onDestroyView; the display and callback
     * methods below check it for null because results can arrive after the view is gone.
     */
    public ScanBinding binding;
    /**
     * Built in onViewCreated around a ZoomGestureListener that holds this fragment.
     */
    public ScaleGestureDetector scaleDetector;
    /**
     * onScanAreaChanged writes the preview size and crop rectangle into it and does nothing while
     * it is null.
     */
    public scanner.BarcodeAnalyzer analyzer;
    /**
     * onPause and onDestroyView unbind every use case through it, but only when it is non-null.
     */
    public androidx.camera.lifecycle.ProcessCameraProvider cameraProvider;
    /**
     * Created in onViewCreated as a single-thread executor, so submitted tasks run one at a time
     * in submission order; shut down in onDestroyView.
     */
    public ExecutorService executor;
    /**
     * Reset to null whenever the camera is unbound; triggerAutoFocus, observeTorchState and
     * readZoomRange all do nothing while it is null.
     */
    public app.camera.CameraSession camera;

    // State variables
    public String barcodeContent = "";
    /**
     * Written together with barcodeContent only when a barcode with a non-null raw value is
     * detected, so an empty or failed scan leaves the last result in both fields.
     */
    public String barcodeType = "";
    /**
     * startCamera returns early while this is true; onPause and onDestroyView clear it so the next
     * resume starts the camera again.
     */
    public boolean cameraStarted = false;
    /**
     * Both zoom bounds stay 0 until readZoomRange copies them from the camera's ZoomState.
     */
    public float maxZoomRatio = 0;
    public float minZoomRatio = 0;
    /**
     * readZoomRange resets this to 1 whatever the camera's range is.
     */
    public float zoomRatio = 1;
    /**
     * updateFlashIcon chooses both the drawable and the tint from this flag.
     */
    public boolean flashOn = false;
    /**
     * On by default; when false, onScanAreaChanged clears the analyzer's scanArea and
     * updateOverlayIcon shows the cancel icon instead of the crop icon.
     */
    public boolean scanAreaFilter = true;
    public String pendingContent = "";
    public String pendingType = "";

    // UI handlers
    public final Handler handler = new Handler();
    /**
     * onDestroyView removes this from handler when it is set, so it cannot run once binding is
     * null.
     */
    public UiActionRunnable resetRunnable;

    // Database access
    public BarcodeRepository viewModel;

    // State for scan detection
    public boolean detecting = false;

    /**
     * Each child is looked up in a fixed order and the next lookup happens only if the previous
     * one found its view. If button_save were absent, the content, type, flash and reset lookups
     * would succeed, missingId would already hold button_save, and the thrown exception would name
     * that id.
     */
    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(com.valrolio.scangencode.R.layout.fragment_scan, container, false);

        // Look up every required child view, remembering the id that is checked
        int missingId = com.valrolio.scangencode.R.id.barcode_content;
        TextView barcodeContentView = (TextView) ViewBindings.findChildViewById(view, com.valrolio.scangencode.R.id.barcode_content);
        if (barcodeContentView != null) {
            missingId = com.valrolio.scangencode.R.id.barcode_type;
            TextView barcodeTypeView = (TextView) ViewBindings.findChildViewById(view, com.valrolio.scangencode.R.id.barcode_type);
            if (barcodeTypeView != null) {
                missingId = com.valrolio.scangencode.R.id.button_flash;
                FloatingActionButton buttonFlash = (FloatingActionButton) ViewBindings.findChildViewById(view,
                        com.valrolio.scangencode.R.id.button_flash);
                if (buttonFlash != null) {
                    missingId = com.valrolio.scangencode.R.id.button_reset_overlay;
                    FloatingActionButton buttonResetOverlay = (FloatingActionButton) ViewBindings.findChildViewById(view,
                            com.valrolio.scangencode.R.id.button_reset_overlay);
                    if (buttonResetOverlay != null) {
                        missingId = com.valrolio.scangencode.R.id.button_save;
                        MaterialButton buttonSave = (MaterialButton) ViewBindings.findChildViewById(view,
                                com.valrolio.scangencode.R.id.button_save);
                        if (buttonSave != null) {
                            missingId = com.valrolio.scangencode.R.id.button_share;
                            MaterialButton buttonShare = (MaterialButton) ViewBindings.findChildViewById(view,
                                    com.valrolio.scangencode.R.id.button_share);
                            if (buttonShare != null) {
                                missingId = com.valrolio.scangencode.R.id.button_toggle_overlay;
                                FloatingActionButton buttonToggleOverlay = (FloatingActionButton) ViewBindings.findChildViewById(view,
                                        com.valrolio.scangencode.R.id.button_toggle_overlay);
                                if (buttonToggleOverlay != null) {
                                    missingId = com.valrolio.scangencode.R.id.focus_ring;
                                    View focusRing = ViewBindings.findChildViewById(view, com.valrolio.scangencode.R.id.focus_ring);
                                    if (focusRing != null) {
                                        missingId = com.valrolio.scangencode.R.id.guideline_horizontal;
                                        if ((Guideline) ViewBindings.findChildViewById(view,
                                                com.valrolio.scangencode.R.id.guideline_horizontal) != null) {
                                            missingId = com.valrolio.scangencode.R.id.preview_view;
                                            PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(view,
                                                    com.valrolio.scangencode.R.id.preview_view);
                                            if (previewView != null) {
                                                missingId = com.valrolio.scangencode.R.id.result_container;
                                                if ((CardView) ViewBindings.findChildViewById(view,
                                                        com.valrolio.scangencode.R.id.result_container) != null) {
                                                    missingId = com.valrolio.scangencode.R.id.scan_overlay;
                                                    ScanOverlayView scanOverlay = (ScanOverlayView) ViewBindings.findChildViewById(view,
                                                            com.valrolio.scangencode.R.id.scan_overlay);
                                                    if (scanOverlay != null) {
                                                        missingId = com.valrolio.scangencode.R.id.zoom_level;
                                                        TextView zoomLevel = (TextView) ViewBindings.findChildViewById(view,
                                                                com.valrolio.scangencode.R.id.zoom_level);
                                                        if (zoomLevel != null) {
                                                            // The layout's root has to be a ConstraintLayout, or
                                                            // this cast throws ClassCastException.
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            // Arguments follow ScanBinding's constructor order;
                                                            // the guideline and result container are not passed.
                                                            binding = new ScanBinding(root, barcodeContentView,
                                                                    barcodeTypeView, buttonFlash, buttonResetOverlay,
                                                                    buttonSave, buttonShare, buttonToggleOverlay,
                                                                    focusRing, previewView, scanOverlay, zoomLevel);
                                                            return root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the first view found missing, because missingId is reassigned just
        // before each lookup. The guideline and result container are only checked for presence here;
        // ScanBinding finds the result container from its root.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * This relies on binding having been set by onCreateView(); it dereferences binding before any null
     * check.
     */
    @Override
    public final void onViewCreated() {
        Log.d("ScanFragment", "onViewCreated");

        // Initialize view model and executor
        viewModel = new BarcodeRepository(requireActivity().getApplication());
        executor = Executors.newSingleThreadExecutor();

        // Set up UI components
        binding.scanOverlay.setScanAreaChangeListener(this);

        // Set up share and save buttons
        binding.shareButton.setOnClickListener(new ScanClickListener(this, 0));
        binding.saveButton.setOnClickListener(new ScanClickListener(this, 1));

        // Set touch listeners on the share and save buttons
        if (binding != null) {
            // Share and save buttons get a touch listener as well as a click listener, with their
            // own case numbers for ScanTouchListener.
            binding.shareButton.setOnTouchListener(
                    new ScanTouchListener(
                            2, // Case 2
                            this
                    )
            );
            binding.saveButton.setOnTouchListener(
                    new ScanTouchListener(
                            1, // Case 1
                            this
                    )
            );
        }

        // Initialize flash button
        binding.buttonFlash.setImageResource(android.R.drawable.ic_menu_camera);
        binding.buttonFlash.setContentDescription(getString(com.valrolio.scangencode.R.string.flash_toggle));
        binding.buttonFlash.setOnClickListener(new ScanClickListener(this, 2));

        // Initialize reset button
        binding.buttonResetOverlay.setOnClickListener(new ScanClickListener(this, 3));

        // Initialize overlay toggle button
        binding.buttonToggleOverlay.setOnClickListener(new ScanClickListener(this, 4));

        // Set up overlay icon based on initial state
        updateOverlayIcon();

        // scale gesture detector
        scaleDetector = new ScaleGestureDetector(
                requireContext(),
                new barcode.ui.ZoomGestureListener(
                        1,
                        this
                )
        );

        // Set up touch listener on preview view for focus and zoom
        binding.previewView.setOnTouchListener(
                new ScanTouchListener(
                        0, //case 0
                        this
                )
        );
    }

    /**
     * startCamera is called on every resume, and its cameraStarted guard keeps a second start from
     * binding twice.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Log.d("ScanFragment", "onResume called");

        // Check if we have camera permission
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                "android.permission.CAMERA"
        ) == PackageManager.PERMISSION_GRANTED) {
            // We have camera permission, start the camera
            startCamera();
        } else {
            // Request code 10 is the same value onRequestPermissionsResult checks before starting
            // the camera.
            permissions.PermissionRequester.requestPermissions(
                    requireActivity(),
                    new String[]{"android.permission.CAMERA"},
                    10
            );
        }
    }

    /**
     * After unbinding, camera is null, so focus, torch and zoom calls become no-ops until the
     * camera is bound again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        Log.d("ScanFragment", "onPause called");

        // Unbind all camera use cases
        if (cameraProvider != null) {
            Log.d("ScanFragment", "Unbinding all camera use cases");
            cameraProvider.unbindAll();
            cameraStarted = false;
            camera = null;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode == 10) {
            // An interrupted permission request delivers empty arrays, so length is checked before
            // index 0.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera();
            } else {
                Toast.makeText(
                        requireContext(),
                        com.valrolio.scangencode.R.string.camera_permission_required,
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

    /**
     * Start the camera with necessary use cases
     */
    public final void startCamera() {
        if (cameraStarted) {
            Log.d("ScanFragment", "Camera already initialized, skipping");
            return;
        }

        Log.d("ScanFragment", "Starting camera");

        // Get camera provider
        Context context = requireContext();
        androidx.camera.lifecycle.ProcessCameraProvider provider = androidx.camera.lifecycle.ProcessCameraProvider.sAppInstance;
        ResolvableFuture initFuture;
        // The provider's pending CameraX initialization future is read and, if absent, created
        // under its lock, so concurrent callers share one future and build at most one CameraX
        // instance.
        synchronized (provider.mLock) {
            initFuture = provider.mCameraXInitializeFuture;
            if (initFuture == null) {
                CameraX cameraX = new CameraX(context);
                initFuture = CallbackToFutureAdapter.getFuture(new CameraXInitResolver(provider, 6, cameraX));
                provider.mCameraXInitializeFuture = initFuture;
            }
        }
        // The direct executor runs the mapping on whichever thread completes the initialization
        // future.
        concurrent.CameraProviderFuture providerFuture = Futures.transform(initFuture, new callbacks.IntResultCallback(13, context), CallbackToFutureAdapter.directExecutor());

        // Listen for provider to be available
        providerFuture.addListener(
                new app.scanner.ScanTask(
                        this,
                        6, //case 6
                        providerFuture
                ),
                ContextCompat.getMainExecutor(requireContext())
        );
    }

    @Override
    public final void onBarcodeDetected(tasks.Task task) {
        Log.d("ScanFragment", "onBarcodeDetected callback received");
        // Handle scan results
        if (isAdded() && binding != null) {
            if (task.isSuccessful()) {
                // With three barcodes in the result, the size 3 is logged but only index 0 is
                // shown or stored.
                List<Barcode> barcodes = (List<Barcode>) task.getResult();

                // Only process if barcodes were detected in the scan area
                if (barcodes != null && !barcodes.isEmpty()) {
                    Log.d("ScanFragment", "Barcodes detected in scan area: " + barcodes.size());
                    Barcode barcode = barcodes.get(0);

                    // Process first barcode in scan area
                    if (barcode != null && barcode.getRawValue() != null) {
                        String rawValue = barcode.getRawValue();
                        // formatName turns the barcode's integer format code into the type string
                        // shown to the user.
                        String type = BarcodeGenerator.formatName(barcode.getFormat());

                        Log.d("ScanFragment", "Barcode content: " + rawValue + ", type: " + type);

                        // Update current barcode info
                        barcodeContent = rawValue;
                        barcodeType = type;

                        // Format and display barcode
                        showResult(rawValue, type, true);
                    } else {
                        Log.d("ScanFragment", "Barcode or raw value is null");
                        showResult("", "", false);
                    }
                } else {
                    Log.d("ScanFragment", "No barcodes detected in scan area");
                    // No barcodes detected in scan area
                    showResult("", "", false);
                }
            } else {
                // Handle the error case
                Throwable e = task.getException();
                if (e != null) {
                    Log.e("ScanFragment", "Barcode detection failed: " + e.getMessage());
                }
                showResult("", "", false);
            }
        } else {
            Log.d("ScanFragment", "Fragment detached or binding null, ignoring barcode detection");
        }
    }

    /**
     * Does nothing without an activity or binding. runOnUiThread runs the update at once when
     * called on the UI thread and otherwise posts it there.
     */
    public final void showResult(String result, String type, boolean empty) {
        if (getActivity() != null && binding != null) {
            // Handle all result display on the main thread
            getActivity().runOnUiThread(
                    new BarcodeUiUpdate(
                            this,
                            empty,
                            result,
                            type
                    )
            );
        }
    }

    /**
     * Update the flash icon based on the current flash state
     */
    public final void updateFlashIcon() {
        if (binding != null) {
            int drawableRes = flashOn ?
                    com.valrolio.scangencode.R.drawable.led_on :
                    com.valrolio.scangencode.R.drawable.led_off;

            binding.buttonFlash.setImageResource(drawableRes);
            // The icon is tinted with one color when flashOn is true and another when it is false.
            int color = flashOn ? 0xFFFFD700 : 0xFFFFFFFF;
            binding.buttonFlash.setColorFilter(color);
        }
    }

    /**
     * Trigger auto-focus at the center of the scan area
     */
    public final void triggerAutoFocus(RectF scanArea) {
        // The metering point comes from the preview's own factory, so view coordinates map to the
        // camera sensor. For a scan area of (100, 200, 300, 400), focus and the ring both go to
        // (200, 300).
        if (camera != null && binding != null) {
            app.camera.CameraSessionControl cam = camera.control();

            // The scan area is already in preview view coordinates
            MeteringPointFactory factory = binding.previewView.getMeteringPointFactory();
            FocusPoint point = factory.createPoint(
                    scanArea.centerX(),
                    scanArea.centerY()
            );

            // Create focus action
            app.camera.FocusRequest action = new app.camera.FocusRequest(
                    point
            );

            // Set focus timeout
            action.autoCancelMillis = TimeUnit.SECONDS.toMillis(3);

            // Start focus
            cam.startFocus(new app.camera.FocusRequest(action, 0));

            // Show focus ring at the center of the scan area
            showFocusRing(scanArea.centerX(), scanArea.centerY());

            Log.d(
                    "ScanFragment",
                    "Auto-focus triggered at scan area center: (" +
                            scanArea.centerX() + ", " + scanArea.centerY() + ")"
            );
        }
    }

    /**
     * Show focus ring at the specified point
     */
    public final void showFocusRing(float x, float y) {
        // Position focus ring
        binding.focusRing.setX(
                x - binding.focusRing.getWidth() / 2
        );
        binding.focusRing.setY(
                y - binding.focusRing.getHeight() / 2
        );

        // Show focus ring
        binding.focusRing.setVisibility(View.VISIBLE);
        binding.focusRing.setAlpha(1.0f);

        // Animate focus ring
        binding.focusRing.animate()
                .alpha(0f)
                .setStartDelay(500)
                .setDuration(300)
                .withEndAction(
                        new UiActionRunnable(
                                this,
                                1 //case 1
                        )
                )
                .start();
    }

    /**
     * Changes are ignored until the analyzer exists and the preview has a non-zero laid-out size,
     * because the analyzer needs those dimensions to map the area.
     */
    @Override
    public final void onScanAreaChanged(RectF newArea) {
        // Update scan area in analyzer
        if (analyzer != null && binding.previewView.getWidth() > 0 && binding.previewView.getHeight() > 0) {
            // Set the preview dimensions in the analyzer
            analyzer.previewWidth =
                    binding.previewView.getWidth();
            analyzer.previewHeight = binding.previewView.getHeight();

            // Reset detection state when scan area changes
            detecting = false;
            if (binding.scanOverlay != null) {
                binding.scanOverlay.setDetecting(false);
            }

            // Trigger auto-focus when scan area changes
            triggerAutoFocus(newArea);

            if (scanAreaFilter) {
                // Convert the scan area to an integer rect
                android.graphics.Rect rect = new android.graphics.Rect(
                        (int) newArea.left,
                        (int) newArea.top,
                        (int) newArea.right,
                        (int) newArea.bottom
                );

                // Update the analyzer
                analyzer.scanArea = rect;

                // Debug message
                Log.d(
                        "ScanFragment",
                        "Scan area filtering enabled: " + rect +
                                " (preview: " + binding.previewView.getWidth() + "x" +
                                binding.previewView.getHeight() + ")"
                );
            } else {
                // A null scanArea leaves the analyzer with no crop rectangle from this fragment.
                analyzer.scanArea = null;
                Log.d("ScanFragment", "Scan area filtering disabled");
            }
        }
    }

    /**
     * Update the overlay toggle icon based on current state
     */
    public final void updateOverlayIcon() {
        if (binding != null) {
            int drawableRes = scanAreaFilter ?
                    android.R.drawable.ic_menu_crop :
                    android.R.drawable.ic_menu_close_clear_cancel;

            binding.buttonToggleOverlay.setImageResource(drawableRes);
            // The toggle is tinted with one color while filtering is on and another while it is
            // off.
            int color = scanAreaFilter ? 0xFF00FF00 : 0xFFFF0000;
            binding.buttonToggleOverlay.setColorFilter(color);
        }
    }

    /**
     * Observe torch state (for devices with flash)
     */
    public final void observeTorchState() {
        if (camera != null) {
            CameraInfo camInfo = camera.info();

            // Show flash button only if device has flash
            binding.buttonFlash.setVisibility(
                    camInfo.hasFlashUnit() ? View.VISIBLE : View.GONE
            );

            // Observe flash state
            camInfo.flashState().observe(
                    mViewLifecycleOwner,
                    new callbacks.IntResultCallback(
                            19, //case 19
                            this
                    )
            );
        }
    }

    /**
     * Read zoom ratio range from camera
     */
    public final void readZoomRange() {
        if (camera != null) {
            CameraInfo camInfo = camera.info();

            // Get max/min zoom ratio
            maxZoomRatio = ((ZoomState) camInfo.getZoomState().getValue()).getMaxZoomRatio();
            minZoomRatio = ((ZoomState) camInfo.getZoomState().getValue()).getMinZoomRatio();
            Log.d("ScanFragment", "Zoom range: " + minZoomRatio + " - " + maxZoomRatio);
            zoomRatio = 1f;
        }
    }


    /**
     * Unbinding is repeated here and the same cameraProvider check guards it, so a second
     * unbindAll after onPause only clears the flags again.
     */
    @Override
    public final void onDestroyView() {
        Log.d("ScanFragment", "onDestroyView called");

        // Close camera resources
        if (cameraProvider != null) {
            Log.d("ScanFragment", "Unbinding all camera use cases");
            cameraProvider.unbindAll();
            cameraStarted = false;
            camera = null;
        }

        // Remove any pending callbacks
        if (handler != null) {
            // Removing the pending reset runnable keeps it from running after binding is cleared
            // below.
            UiActionRunnable pending = resetRunnable;
            if (pending != null) {
                handler.removeCallbacks(pending);
            }
        }

        if (executor != null) {
            // shutdown lets queued tasks finish but rejects new ones; the executor is not awaited.
            executor.shutdown();
        }

        // Clear binding reference
        binding = null;
        // mCalled is the flag Fragment checks after onDestroyView to confirm the superclass step
        // ran; setting it directly satisfies that check.
        mCalled = true;
    }
}
