// Stand-in for AndroidX ShareCompat.IntentBuilder merged with the UMP internal consent-form sub-component.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import forms.AppComponent;
import forms.FormData;
import forms.FormRenderer;
import forms.ResultWrapper;

public final class ShareIntentBuilder {
    /** Share builder: the Context. */
    public Object N;
    /** Share builder: the Intent. */
    public Object O;
    /** Share builder: the chooser title. */
    public Object P;
    /** Share builder: the To, CC, BCC address lists and the streams. */
    public Object Q, R, S, T;

    /** Share builder (kind 1). */
    public ShareIntentBuilder(Context context, int kind) {
        N = context;
        O = new Intent(Intent.ACTION_SEND);
    }

    /** Form sub-component: R gives the form's renderer. */
    public ShareIntentBuilder(AppComponent component, FormData data) {
        R = (ResultWrapper) () -> new FormRenderer(component, data);
    }

    /** Puts the list in front of the addresses the extra already holds. */
    public void a(String extra, ArrayList list) {
        Intent intent = (Intent) O;
        String[] current = intent.getStringArrayExtra(extra);
        int length = current != null ? current.length : 0;
        String[] all = new String[list.size() + length];
        list.toArray(all);
        if (current != null) {
            System.arraycopy(current, 0, all, list.size(), length);
        }
        intent.putExtra(extra, all);
    }
}
