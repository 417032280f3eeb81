// Stand-in for Material MaterialCalendar (called members only).
package com.google.android.material.datepicker;

public class MaterialCalendar {
    /** The calendar selector: 1 day grid, 2 year grid. */
    public int calendarSelector;

    public void setSelector(int selector) {
        calendarSelector = selector;
    }
}
