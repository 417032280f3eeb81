package com.valrolio.scangencode.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import barcode.ui.ScanAreaChangeListener;
import barcode.ui.CameraScanFragment;

/**
 * Custom view that draws scan area overlay over camera preview
 * User can move (drag) and resize (drag corners) the scan area
 */
public class ScanOverlayView extends View {

    public Paint dimPaint;
    public Paint borderPaint;
    public Paint handlePaint;

    public RectF scanRect;
    /**
     * Index order TL, TR, BR, BL matches the activeHandle values 0 to 3 used in onTouchEvent and
     * updateHandleRects.
     */
    public RectF[] handleRects = new RectF[4]; // TL, TR, BR, BL

    public static final int DEFAULT_INDEX = 0;

    /**
     * Both sizes are raw pixels, not dp, so the handles and the minimum area are physically
     * smaller on denser screens.
     */
    public final int minSize = 100;
    public final int handleSize = 40;

    /**
     * -1 means no handle is held; only ACTION_DOWN on a handle sets 0 to 3.
     */
    public int activeHandle = -1;
    public boolean dragging = false;
    public float lastX, lastY;
    public float downX, downY; // Track initial touch point for drag
    /**
     * Set only when ACTION_DOWN lands inside scanRect, which is also the only way dragging becomes
     * true.
     */
    public RectF dragStartRect; // Track initial rect when drag starts

    public ScanAreaChangeListener scanAreaListener;

    public float overlayAlpha = 1.0f;
    public ValueAnimator pulseAnimator;
    public boolean detecting = false;

    public ScanOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null); // Required for PorterDuff CLEAR transparency
        init();
    }

    private void init() {
        // Dim overlay paint
        dimPaint = new Paint();
        dimPaint.setColor(Color.parseColor("#AA000000"));

        // Border paint
        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setPathEffect(new DashPathEffect(new float[]{20, 10}, 0));
        borderPaint.setAntiAlias(true);

        // Handle paint
        handlePaint = new Paint();
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setAntiAlias(true);

        scanRect = new RectF();
        for (int i = 0; i < 4; i++) {
            handleRects[i] = new RectF();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Default scan area: 60% of width, centered, 60% aspect
        float cx = w / 2f;
        float cy = h / 2f;
        // Every size change resets the scan area and discards any user move or resize. Example: w
        // = 1000, h = 2000 gives size 600, aspectH 360 and a rect of (200, 820, 800, 1180).
        float size = w * 0.6f;
        float aspectH = size * 0.6f;

        scanRect.set(cx - size / 2, cy - aspectH / 2, cx + size / 2, cy + aspectH / 2);
        updateHandleRects();
        dispatchScanRectChanged();

        // Cancel the previous pulse so two animators never write overlayAlpha at once.
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        pulseAnimator = ValueAnimator.ofFloat(1.0f, 0.3f, 1.0f);
        pulseAnimator.setDuration(1500);
        // One repeat plays 1.0, 0.3, 1.0 twice, 3000 ms in all, and leaves overlayAlpha at 1.0.
        pulseAnimator.setRepeatCount(1);
        pulseAnimator.addUpdateListener(animator -> {
            overlayAlpha = (float) animator.getAnimatedValue();
            invalidate();
        });
        pulseAnimator.start();
    }

    public final void updateHandleRects() {
        // Handles are centred on the corners, so each reaches hs = 20 px outside scanRect and may
        // extend past the view edge.
        float hs = handleSize / 2f;
        // TL
        handleRects[0].set(scanRect.left - hs, scanRect.top - hs, scanRect.left + hs, scanRect.top + hs);
        // TR
        handleRects[1].set(scanRect.right - hs, scanRect.top - hs, scanRect.right + hs, scanRect.top + hs);
        // BR
        handleRects[2].set(scanRect.right - hs, scanRect.bottom - hs, scanRect.right + hs, scanRect.bottom + hs);
        // BL
        handleRects[3].set(scanRect.left - hs, scanRect.bottom - hs, scanRect.left + hs, scanRect.bottom + hs);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                // Check if touching a handle
                activeHandle = -1;
                // Handles are tested before the interior, so a touch on a corner inside the rect
                // resizes rather than moves.
                for (int i = 0; i < handleRects.length; i++) {
                    if (handleRects[i].contains(x, y)) {
                        activeHandle = i;
                        break;
                    }
                }
                // Check if touching inside scan rect (for drag/move)
                if (activeHandle == -1 && scanRect.contains(x, y)) {
                    dragging = true;
                    downX = x;
                    downY = y;
                    dragStartRect = new RectF(scanRect); // Save initial rect state
                }
                // Trigger focus when user STARTS interacting with scan box
                if (activeHandle != -1 || dragging) {
                    // The listener must be a CameraScanFragment; any other ScanAreaChangeListener throws
                    // ClassCastException here and in dispatchScanRectChanged.
                    if (scanAreaListener != null) {
                        // Send copy of current rect so listener won't be affected by changes
                        ((CameraScanFragment) scanAreaListener).triggerAutoFocus(new RectF(scanRect));
                        Log.d("ScanFragment", "Focus triggered at start of overlay interaction");
                    }
                }
                // Consuming ACTION_DOWN on a handle or inside the box makes the view receive the
                // following MOVE and UP events; other touches reach the preview below.
                return activeHandle != -1 || dragging;

            case MotionEvent.ACTION_MOVE:
                // Resize applies only the step since the previous event.
                float dx = x - lastX;
                float dy = y - lastY;

                if (activeHandle != -1) {
                    // Resize via handle
                    RectF newRect = new RectF(scanRect);
                    switch (activeHandle) {
                        case 0: // TL
                            newRect.left += dx;
                            newRect.top += dy;
                            break;
                        case 1: // TR
                            newRect.right += dx;
                            newRect.top += dy;
                            break;
                        case 2: // BR
                            newRect.right += dx;
                            newRect.bottom += dy;
                            break;

                        case 3: // BL
                            newRect.left += dx;
                            newRect.bottom += dy;
                            break;
                    }

                    // Enforce minimum size
                    if (newRect.width() >= minSize && newRect.height() >= minSize) {
                        // Bounds check
                        if (newRect.left >= 0 && newRect.right <= getWidth()
                                && newRect.top >= 0 && newRect.bottom <= getHeight()) {
                            // A step that would break the minimum size or leave the view is
                            // dropped, not clamped. lastX and lastY still advance, so the offset
                            // between finger and handle remains for the rest of the gesture.
                            scanRect.set(newRect);
                            updateHandleRects();
                            invalidate();
                            dispatchScanRectChanged();
                        }
                    }
                } else if (dragging) {
                    // Move entire rect - calculate from start position
                    float totalDx = x - downX;
                    float totalDy = y - downY;
                    // The total offset from downX/downY is applied to dragStartRect, so rejected
                    // steps leave no drift. Once the finger reaches a position that fits, the rect
                    // jumps to match it.
                    float newLeft = dragStartRect.left + totalDx;
                    float newTop = dragStartRect.top + totalDy;
                    float newRight = dragStartRect.right + totalDx;
                    float newBottom = dragStartRect.bottom + totalDy;

                    // Bounds check
                    if (newLeft >= 0 && newRight <= getWidth()
                            && newTop >= 0 && newBottom <= getHeight()) {
                        // Near an edge the move is refused whole rather than clamped, so the rect
                        // can stop short of the edge.
                        scanRect.set(newLeft, newTop, newRight, newBottom);
                        updateHandleRects();
                        invalidate();
                        dispatchScanRectChanged();
                    }
                }

                lastX = x;
                lastY = y;
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activeHandle = -1;
                dragging = false;
                return true;
        }
        // Actions other than DOWN, MOVE, UP and CANCEL go to the default View handling.
        return super.onTouchEvent(event);
    }

    public final void dispatchScanRectChanged() {
        // Runs on every accepted resize or move step and on each size change. A new RectF each
        // time keeps the listener off the live scanRect.
        if (scanAreaListener != null) {
            // Send copy so listener may hold copy safely
            ((CameraScanFragment) scanAreaListener).onScanAreaChanged(new RectF(scanRect));
        }
    }

    /**
     * Set scan area change listener
     */
    public void setScanAreaChangeListener(ScanAreaChangeListener listener) {
        this.scanAreaListener = listener;
    }

    /**
     * Get current scan rect
     */
    public RectF getScanRect() {
        // Returns a copy, so callers cannot move the area except through touch input.
        return new RectF(scanRect);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        // Draw dim overlay (areas outside scan rect are dimmed)
        canvas.drawRect(0, 0, w, h, dimPaint);

        // Clear the scan area (make it transparent)
        Paint clearPaint = new Paint();
        // The dim must be drawn first; CLEAR then erases it inside scanRect, leaving that area
        // fully transparent over the preview.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(scanRect, clearPaint);

        // Apply alpha to border paint for pulse effect, green while detecting
        Paint pulsedPaint = new Paint(borderPaint);
        // Example: overlayAlpha 0.3 gives alpha 76.
        pulsedPaint.setAlpha((int) (overlayAlpha * 255));
        if (detecting) {
            // setColor replaces the alpha as well, so the green border is drawn opaque and the
            // pulse does not show while detecting.
            pulsedPaint.setColor(Color.GREEN);  // Green border while detecting
        }

        // Draw scan rect border
        canvas.drawRect(scanRect, pulsedPaint);

        // Draw corner handles
        for (RectF handle : handleRects) {
            canvas.drawRect(handle, handlePaint);
        }

        // Draw instruction text
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        // 14 scaled by density, that is 14 dp.
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setShadowLayer(4f, 2f, 2f, Color.BLACK);

        // "Drag corners to resize" text below scan area
        float textY = scanRect.bottom + 60;
        // Text sits 60 px below the rect unless that falls within 30 px of the bottom; then it
        // goes 30 px above the top. Example: h = 2000, bottom 1950 gives 2010 > 1970, so top - 30
        // is used.
        if (textY > h - 30) textY = scanRect.top - 30;
        canvas.drawText("Drag corners to resize • Drag center to move", w / 2f, textY, textPaint);
    }

    /**
     * Set detecting state to change border color
     */
    public void setDetecting(boolean detecting) {
        // Redraws only when the state actually changes.
        if (this.detecting != detecting) {
            this.detecting = detecting;
            invalidate();
        }
    }
}
