// Stand-in for AndroidX ActivityResult (called members only).
package androidx.activity.result;

import android.content.Intent;

public final class b_2 {
    public final int a;
    public final Intent b;

    public b_2(int resultCode, Intent data) {
        this.a = resultCode;
        this.b = data;
    }
}
