package app.compat.internal;

import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.f3_2;

import app.compat.internal.j_2;

/**
 * mode decides how target is cast: 0 expects j_2, 1 a Toolbar, any other value the datepicker l_2.
 * A mismatched target throws ClassCastException.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ClickDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
            {
                j_2 popup = (j_2) target;
                Button firstButton = popup.f;
                Button secondButton = popup.g;
                Button thirdButton = popup.h;
                Message message = view == firstButton && popup.positiveMessage != null ? Message.obtain(popup.positiveMessage)
                        : view == secondButton && popup.negativeMessage != null ? Message.obtain(popup.negativeMessage)
                        : view == thirdButton && popup.neutralMessage != null ? Message.obtain(popup.neutralMessage) : null;
                if (message != null) {
                    message.sendToTarget();
                }
                popup.w.obtainMessage(1, popup.b).sendToTarget();
                return;
            }
            case 1:
            {
                Toolbar toolbar = (Toolbar) target;
                f3_2 presenter = toolbar.B0;
                // Nothing happens when the toolbar has no B0 or B0 has no O.
                h.q_2 expandedItem = presenter == null ? null : presenter.O;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
                return;
            }
            default:
            {
                com.google.android.material.datepicker.l_2 calendar =
                        (com.google.android.material.datepicker.l_2) target;
                int selector = calendar.L0;
                // L0 of 2 calls W(1) and 1 calls W(2); any other value does nothing.
                if (selector == 2) {
                    calendar.W(1);
                } else if (selector == 1) {
                    calendar.W(2);
                }
                return;
            }
        }
    }
}
