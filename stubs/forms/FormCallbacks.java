// Stand-in for the UMP internal pair of consent-form load listeners.
package forms;

public final class FormCallbacks {
    public interface LoadListener {
        void onConsentFormLoadSuccess(FormRenderer form);
    }

    public interface LoadFailureListener {
        void onConsentFormLoadFailure(FormException error);
    }

    public final LoadListener a;
    public final LoadFailureListener b;

    public FormCallbacks(LoadListener onLoaded, LoadFailureListener onLoadFailed) {
        a = onLoaded;
        b = onLoadFailed;
    }
}
