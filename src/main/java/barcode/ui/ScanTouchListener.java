/*
 * Handles touches on the camera scan screen according to kind. Kind 0 is the preview: a
 * single-finger lift outside the scan frame starts a focus, and other events go to the pinch-zoom
 * detector. Kinds 1 and 2 colour the save and share buttons while they are pressed, and any other
 * kind times taps for a TapTracker. The target is cast inside each branch, so kind and target type
 * must agree. Only a handled focus tap returns true; every other path returns false, so the view's
 * own handling, such as clicks, still runs.
 */
package barcode.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import app.camera.CameraSessionControl;
import app.camera.FocusPoint;
import app.camera.FocusRequest;
import app.widget.TapTracker;

import com.valrolio.scangencode.R;

import java.util.concurrent.TimeUnit;

/**
 * Touch listener for the camera preview, the action buttons and tap tracking
 */
public final class ScanTouchListener implements View.OnTouchListener {
    /**
     * For kind 0, 1 and 2 the target must be a CameraScanFragment; for any other kind it must be a
     * TapTracker. A mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ScanTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0:
                CameraScanFragment cameraFragment = (CameraScanFragment) this.target;

                // Handle camera tap-to-focus
                if (event.getAction() == MotionEvent.ACTION_UP && event.getPointerCount() == 1) {
                    // Check if touch is inside scan area
                    RectF scanRect = cameraFragment.binding.scanOverlay.getScanRect();
                    float touchX = event.getX();
                    float touchY = event.getY();

                    // Only focus if tap is outside the scan frame
                    if (!scanRect.contains(touchX, touchY)) {
                        // Taps inside the frame, and taps with no bound camera, fall through to
                        // the zoom detector below.
                        if (cameraFragment.camera != null) {
                            CameraSessionControl cameraControl = cameraFragment.camera.control();

                            // Create a metering point at the tapped location
                            FocusPoint point =
                                    cameraFragment.binding.previewView.getMeteringPointFactory().createPoint(touchX, touchY);

                            // Focus, cancelling automatically after three seconds
                            FocusRequest focusBuilder = new FocusRequest(point);
                            // Three seconds converts to 3000 ms, after which the focus is
                            // cancelled automatically.
                            focusBuilder.autoCancelMillis = TimeUnit.SECONDS.toMillis(3L);

                            cameraControl.startFocus(new FocusRequest(focusBuilder, 0));

                            // Show visual feedback
                            cameraFragment.showFocusRing(touchX, touchY);
                            Toast.makeText(cameraFragment.requireContext(),
                                    R.string.tap_to_focus, Toast.LENGTH_SHORT).show();

                            // Returning true consumes the event, so the scale detector never
                            // receives this lift.
                            return true;
                        }
                    }
                }

                // Handle zoom gestures
                cameraFragment.scaleDetector.onTouchEvent(event);
                // Every event that is not a handled focus tap reaches the scale detector, and
                // returning false leaves the event unconsumed.
                return false;

            case 1: {
                // Save button touch feedback: black while pressed, white when released
                CameraScanFragment fragment = (CameraScanFragment) this.target;
                int action = event.getAction();
                int color = Color.WHITE;
                // ACTION_DOWN sets black, and ACTION_UP and ACTION_CANCEL keep white. Any other
                // action, such as a move, returns early, so the colour changes only at press and
                // release.
                if (action == MotionEvent.ACTION_DOWN) {
                    color = Color.BLACK;
                } else if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                    return false;
                }
                fragment.binding.saveButton.setTextColor(color);
                fragment.binding.saveButton.setIconTint(ColorStateList.valueOf(color));
                // Returning false lets the button still receive its click.
                return false;
            }
            case 2: {
                // Share button touch feedback: black while pressed, white when released
                CameraScanFragment fragment = (CameraScanFragment) this.target;
                int action = event.getAction();
                int color = Color.WHITE;
                // Follows the same press and release rules as the save button above.
                if (action == MotionEvent.ACTION_DOWN) {
                    color = Color.BLACK;
                } else if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                    return false;
                }
                fragment.binding.shareButton.setTextColor(color);
                fragment.binding.shareButton.setIconTint(ColorStateList.valueOf(color));
                return false;
            }
            default:

                TapTracker tracker = (TapTracker) this.target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long currentTime = System.currentTimeMillis();
                    long timeDiff = currentTime - tracker.lastTapTime;
                    boolean tapExpired = true;
                    // A gap of 0 to 300 ms keeps recentTap from the last tap. A longer gap, or a
                    // negative one from the clock moving back, clears it first. For example, with
                    // lastTapTime at 1000, a lift at 1250 gives 250 and leaves recentTap as it
                    // was, while a lift at 1400 gives 400 and resets it to false before handleTap
                    // runs.
                    if (0 <= timeDiff && timeDiff <= 300) {
                        tapExpired = false;
                    }
                    if (tapExpired) {
                        tracker.recentTap = false;
                    }
                    tracker.handleTap();
                    // recentTap and lastTapTime are set after handleTap, and the clock is read
                    // again, so the 300 ms window starts when handleTap returns.
                    tracker.recentTap = true;
                    tracker.lastTapTime = System.currentTimeMillis();
                }
                return false;
        }
    }
}
