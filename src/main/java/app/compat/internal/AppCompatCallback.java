package app.compat.internal;

/**
 * The host told of action-mode events.
 */
public interface AppCompatCallback {
    /** The action mode has finished. */
    void onSupportActionModeFinished();
}
