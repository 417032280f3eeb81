// Stand-in for Material TextInputLayout: a vertical box whose helper text shows below its field (called members only).
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    private TextView helper;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setHelperText(CharSequence text) {
        if (helper == null) {
            helper = new TextView(getContext());
            addView(helper);
        }
        helper.setText(text);
    }
}
