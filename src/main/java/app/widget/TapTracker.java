package app.widget;

/**
 * Double-tap tracking for ScanTouchListener's default kind: recentTap tells handleTap whether the
 * previous tap came within 300 ms.
 */
public abstract class TapTracker {
    public long lastTapTime;
    public boolean recentTap;

    public abstract void handleTap();
}
