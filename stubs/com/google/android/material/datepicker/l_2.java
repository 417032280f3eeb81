// Stand-in for Material MaterialCalendar (called members only).
package com.google.android.material.datepicker;

public class l_2 {
    /** The calendar selector: 1 day grid, 2 year grid. */
    public int L0;

    public void W(int selector) {
        L0 = selector;
    }
}
