/*
 * Tests dragging and resizing the scan box on CameraScanFragment's overlay. The fragment's view is
 * built with no host and laid out at 1000x2000. The overlay reports box changes to the fragment,
 * which passes them on to its BarcodeAnalyzer. assertBox therefore checks both overlay.getScanRect
 * and analyzer.scanArea.
 */
package com.valrolio.scangencode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import barcode.ui.CameraScanFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scanner.BarcodeAnalyzer;

@RunWith(RobolectricTestRunner.class)
public class ScanOverlayViewTest {
    private final CameraScanFragment fragment = new CameraScanFragment();
    private ScanOverlayView overlay;

    // fragment_scan laid out at 1000x2000 gives the default box (200, 820)-(800, 1180).
    @Before
    public void layOut() {
        View root = fragment.onCreateView(LayoutInflater.from(RuntimeEnvironment.getApplication()), null);
        overlay = fragment.binding.scanOverlay;
        overlay.setScanAreaChangeListener(fragment);
        // The analyzer is set before layout, so the first box reaches it.
        fragment.analyzer = new BarcodeAnalyzer(fragment);
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 2000);
        // The default box is 600 wide, 60% of 1000, and centred: 820 + 1180 = 2000, so its middle
        // sits at 1000.
        assertBox(200, 820, 800, 1180);
    }

    private boolean touch(int action, float x, float y) {
        return overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    // The box as drawn and as the analyzer filters with it.
    private void assertBox(int left, int top, int right, int bottom) {
        assertEquals(new RectF(left, top, right, bottom), overlay.getScanRect());
        assertEquals(new Rect(left, top, right, bottom), fragment.analyzer.scanArea);
    }

    @Test
    public void dragInsideMovesTheBoxWithinTheView() {
        assertTrue(touch(MotionEvent.ACTION_DOWN, 500, 1000));
        touch(MotionEvent.ACTION_MOVE, 600, 1100);
        // A press at the centre and a move of +100, +100 shift every side by 100.
        assertBox(300, 920, 900, 1280);
        touch(MotionEvent.ACTION_MOVE, 100, 1100);
        // Moving to x 100 is −500 from 600 and would put left at 300 − 500 = −200, so the move is
        // dropped rather than clamped at 0.
        assertBox(300, 920, 900, 1280);
        touch(MotionEvent.ACTION_UP, 100, 1100);
        // Outside the box the touch is left to the preview below.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 50, 50));
    }

    @Test
    public void cornerResizesNotBelowMinimumNorOutOfTheView() {
        // A press on the bottom-right corner starts a resize.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 800, 1180));
        touch(MotionEvent.ACTION_MOVE, 700, 1100);
        assertBox(200, 820, 700, 1100);
        touch(MotionEvent.ACTION_MOVE, 250, 1100);
        // A width of 250 − 200 = 50 would fall below the minimum, so the box is kept.
        assertBox(200, 820, 700, 1100);
        touch(MotionEvent.ACTION_MOVE, 1200, 1100);
        // A right edge at 1200 would pass the view's width of 1000, so the box is kept.
        assertBox(200, 820, 700, 1100);
    }
}
