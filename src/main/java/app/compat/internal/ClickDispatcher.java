/*
 * Handles clicks for three kinds of target through one View.OnClickListener, with the integer mode
 * picking the branch. Mode 0 forwards a dialog button press and then posts a message to the
 * controller's handler. Mode 1 collapses the toolbar's expanded action view. Any other mode flips
 * the calendar between its two selector states.
 */
package app.compat.internal;

import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ExpandedActionViewMenuPresenter;
import androidx.appcompat.view.menu.MenuItemImpl;

import com.google.android.material.datepicker.MaterialCalendar;

/**
 * mode decides how target is cast: 0 expects an AlertController, 1 a Toolbar, any other value a
 * MaterialCalendar.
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
                AlertController popup = (AlertController) target;
                Button firstButton = popup.mButtonPositive;
                Button secondButton = popup.mButtonNegative;
                Button thirdButton = popup.mButtonNeutral;
                // The clicked view is compared with the positive, negative and neutral buttons in
                // that order. A copy of the first matching button's message is taken, and a button
                // whose message is null yields nothing to send.
                Message message = view == firstButton && popup.positiveMessage != null ? Message.obtain(popup.positiveMessage)
                        : view == secondButton && popup.negativeMessage != null ? Message.obtain(popup.negativeMessage)
                        : view == thirdButton && popup.neutralMessage != null ? Message.obtain(popup.neutralMessage) : null;
                if (message != null) {
                    message.sendToTarget();
                }
                // This message, what 1 with mDialogInterface, is posted on every click, even when
                // the view matched no button or no button message was sent.
                popup.mHandler.obtainMessage(1, popup.mDialogInterface).sendToTarget();
                return;
            }
            case 1:
            {
                Toolbar toolbar = (Toolbar) target;
                ExpandedActionViewMenuPresenter presenter = toolbar.mExpandedMenuPresenter;
                // Nothing happens when the toolbar has no presenter or the presenter has no expanded item.
                MenuItemImpl expandedItem = presenter == null ? null : presenter.mCurrentExpandedItem;
                if (expandedItem != null) {
                    // Only the item currently expanded through the toolbar's presenter is
                    // collapsed.
                    expandedItem.collapseActionView();
                }
                return;
            }
            default:
            {
                MaterialCalendar calendar = (MaterialCalendar) target;
                int selector = calendar.calendarSelector;
                // A selector of 2 is set to 1 and 1 to 2; any other value does nothing.
                if (selector == 2) {
                    calendar.setSelector(1);
                } else if (selector == 1) {
                    calendar.setSelector(2);
                }
                return;
            }
        }
    }
}
