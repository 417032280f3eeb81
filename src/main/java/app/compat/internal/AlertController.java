package app.compat.internal;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

/**
 * A dialog's button controller: the positive, negative and neutral buttons, each with the message its
 * click sends; its handler dismisses the dialog given in a message of what 1.
 */
public class AlertController {
    public Button mButtonPositive;
    public Button mButtonNegative;
    public Button mButtonNeutral;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;
    public final DialogInterface mDialogInterface;
    public final Handler mHandler;

    public AlertController(DialogInterface dialog) {
        this.mDialogInterface = dialog;
        this.mHandler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what != 1) {
                return false;
            }
            ((DialogInterface) message.obj).dismiss();
            return true;
        });
    }
}
