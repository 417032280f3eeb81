// Stand-in for Material MaterialButton (called members only).
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Button;

public class MaterialButton extends Button {
    public MaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconTint(ColorStateList tint) {
        setCompoundDrawableTintList(tint);
    }
}
