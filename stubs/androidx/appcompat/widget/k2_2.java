// Stand-in for AppCompat ListPopupWindow (obfuscated, called members only).
package androidx.appcompat.widget;

import android.os.Handler;
import android.widget.PopupWindow;

public class k2_2 {
    public PopupWindow m0;
    public Handler i0;
    public Runnable e0;
}
