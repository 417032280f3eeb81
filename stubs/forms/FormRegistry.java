// Stand-in for UMP ConsentInformation and its update listeners (called members only).
package forms;

import support.TaskExecutor;

public final class FormRegistry {
    public interface UpdateListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface UpdateFailureListener {
        void onConsentInfoUpdateFailure(FormException error);
    }

    public final TaskExecutor b = new TaskExecutor();
}
