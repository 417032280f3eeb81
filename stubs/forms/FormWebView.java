// Stand-in for the UMP internal consent-form WebView.
package forms;

import android.os.Handler;
import android.webkit.WebView;

import adcore.AdConfig;

public final class FormWebView extends WebView {
    public final AdConfig a;

    public FormWebView(FormState state, Handler handler, AdConfig config) {
        super(state);
        a = config;
    }
}
