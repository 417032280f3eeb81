// Stand-in for AndroidX ActivityResultLauncher (called members only).
package androidx.activity.result;

import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

import compat.BaseActivity;

public final class e_2 {
    private final Fragment fragment;
    private final ActivityResultContract contract;
    private final c_2 callback;

    public e_2(Fragment fragment, ActivityResultContract contract, c_2 callback) {
        this.fragment = fragment;
        this.contract = contract;
        this.callback = callback;
    }

    public void a(Object input) {
        BaseActivity host = fragment.requireActivity();
        host.launch(this, contract.createIntent(host, input));
    }

    public void deliver(int resultCode, Intent data) {
        callback.b(contract.parseResult(resultCode, data));
    }
}
