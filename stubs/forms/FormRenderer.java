// Stand-in for the UMP internal consent-form web-view loader (called members only).
package forms;

import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicReference;

import adcore.AdConfig;

public final class FormRenderer {
    /** The FormLoader. */
    public final Object e;
    public final FormData d;
    public WebView g;
    /** The FormCallbacks of the running load; taken by whichever of load end or timeout comes first. */
    public final AtomicReference i = new AtomicReference();

    public FormRenderer(AppComponent component, FormData data) {
        d = data;
        e = new FormLoader(() -> new FormState(component.a), () -> new AdConfig(this));
    }
}
