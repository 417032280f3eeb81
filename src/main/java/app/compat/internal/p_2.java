package app.compat.internal;

/**
 * The host told of action-mode events.
 */
public interface p_2 {
    /** The action mode has finished. */
    void g();
}
