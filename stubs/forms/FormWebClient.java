// Stand-in for the UMP internal consent-form WebViewClient: a finished page is a loaded form.
package forms;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class FormWebClient extends WebViewClient {
    private final FormWebView view;

    public FormWebClient(FormWebView view) {
        this.view = view;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        FormRenderer renderer = view.a.a;
        FormCallbacks callbacks = (FormCallbacks) renderer.i.getAndSet(null);
        if (callbacks != null) {
            callbacks.a.onConsentFormLoadSuccess(renderer);
        }
    }
}
