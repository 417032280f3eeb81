// Stand-in for AndroidX ActivityResultLauncher (called members only).
package androidx.activity.result;

import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.x_2;

import compat.BaseActivity;

public final class e_2 {
    private final x_2 fragment;
    private final ActivityResultContract contract;
    private final c_2 callback;

    public e_2(x_2 fragment, ActivityResultContract contract, c_2 callback) {
        this.fragment = fragment;
        this.contract = contract;
        this.callback = callback;
    }

    public void a(Object input) {
        BaseActivity host = fragment.N();
        host.launch(this, contract.createIntent(host, input));
    }

    public void deliver(int resultCode, Intent data) {
        callback.b(contract.parseResult(resultCode, data));
    }
}
