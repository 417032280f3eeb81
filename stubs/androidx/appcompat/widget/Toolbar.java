// Stand-in for AppCompat Toolbar (called members only).
package androidx.appcompat.widget;

public class Toolbar {
    public ExpandedActionViewMenuPresenter mExpandedMenuPresenter;
}
