// Stand-in for the UMP internal context the consent-form web view is built in.
package forms;

import android.content.Context;
import android.content.ContextWrapper;

public final class FormState extends ContextWrapper {
    public FormState(Context application) {
        super(application);
    }
}
