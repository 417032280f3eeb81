// Stand-in for the UMP internal consent-form loader: holds the form the last consent update brought.
package forms;

import java.util.concurrent.atomic.AtomicReference;

import session.FormSession;

public final class FormHolder {
    /** The FormData, or null while no update has brought a form. */
    public final AtomicReference b = new AtomicReference();
    /** Gives a new FormSession. */
    public final ResultWrapper a;

    public FormHolder(AppComponent component) {
        a = () -> new FormSession(component);
    }
}
