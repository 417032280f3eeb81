// Stand-in for AppCompat ListPopupWindow (called members only).
package androidx.appcompat.widget;

import android.os.Handler;
import android.widget.PopupWindow;

public class ListPopupWindow {
    public PopupWindow mPopup;
    public Handler mHandler;
    public Runnable mResizePopupRunnable;
}
