// Stand-in for the UMP internal consent-form web-view bridge: leads the page's events back to its renderer.
package adcore;

import forms.FormRenderer;

public final class AdConfig {
    public final FormRenderer a;

    public AdConfig(FormRenderer renderer) {
        a = renderer;
    }
}
