// Stand-in for AndroidX ActivityResultLauncher (called members only).
package androidx.activity.result;

import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

import compat.BaseActivity;

public final class ActivityResultLauncher {
    private final Fragment fragment;
    private final ActivityResultContract contract;
    private final ActivityResultCallback callback;

    public ActivityResultLauncher(Fragment fragment, ActivityResultContract contract, ActivityResultCallback callback) {
        this.fragment = fragment;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object input) {
        BaseActivity host = fragment.requireActivity();
        // Goes through the host's own launch, not an ActivityResultRegistry as in AndroidX.
        host.launch(this, contract.createIntent(host, input));
    }

    public void deliver(int resultCode, Intent data) {
        callback.onActivityResult(contract.parseResult(resultCode, data));
    }
}
