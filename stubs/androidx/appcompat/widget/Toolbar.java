// Stand-in for AppCompat Toolbar (called members only).
package androidx.appcompat.widget;

public class Toolbar {
    public f3_2 B0;
}
