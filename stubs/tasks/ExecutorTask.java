// Stand-in for the UMP internal consent-update task (merged Runnable; kind 2 = requestConsentInfoUpdate).
package tasks;

import android.app.Activity;

import forms.AppComponent;
import forms.FormData;
import forms.FormHolder;
import forms.FormRegistry;
import forms.ThreadHelper;
import request.RequestParams;
import support.TaskExecutor;

public final class ExecutorTask implements Runnable {
    public final int kind;
    public final Activity activity;
    public final FormRegistry.UpdateListener onSuccess;

    public ExecutorTask(TaskExecutor executor, Activity activity, RequestParams params,
            FormRegistry.UpdateListener onSuccess, FormRegistry.UpdateFailureListener onFailure, int kind, int flags) {
        this.kind = kind;
        this.activity = activity;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // No consent server is asked: the answer brings a small blank form page, which nothing
                // outside the device is needed to show.
                FormHolder holder = (FormHolder) AppComponent.a(activity).e.c();
                holder.b.set(new FormData("http://localhost/consent/", "<html><body></body></html>"));
                ThreadHelper.a.post(onSuccess::onConsentInfoUpdateSuccess);
                break;
        }
    }
}
