// Stand-in for the UMP internal consent-form component builder.
package session;

import forms.AppComponent;

public final class FormSession {
    /** The AppComponent. */
    public final Object O;
    /** The FormData being built. */
    public Object P;

    public FormSession(AppComponent component) {
        O = component;
    }
}
