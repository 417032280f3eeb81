// Stand-in for Material MaterialCalendar (called members only).
package com.google.android.material.datepicker;

import android.view.View;

public class l_2 {
    /** The calendar selector: 1 day grid, 2 year grid. */
    public int L0;
    public View dayFrame;
    public View yearFrame;

    public void W(int selector) {
        L0 = selector;
        yearFrame.setVisibility(selector == 2 ? View.VISIBLE : View.GONE);
        dayFrame.setVisibility(selector == 1 ? View.VISIBLE : View.GONE);
    }
}
