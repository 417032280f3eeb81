package app.compat.internal;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

/**
 * A dialog's button controller: positive f, negative g, neutral h, each with the message its click
 * sends; its handler w dismisses the dialog given in a message of what 1.
 */
public class j_2 {
    public Button f;
    public Button g;
    public Button h;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;
    public final DialogInterface b;
    public final Handler w;

    public j_2(DialogInterface dialog) {
        this.b = dialog;
        this.w = new Handler(Looper.getMainLooper(), message -> {
            if (message.what != 1) {
                return false;
            }
            ((DialogInterface) message.obj).dismiss();
            return true;
        });
    }
}
