// Stand-in for AppCompat Toolbar.ExpandedActionViewMenuPresenter (called members only).
package androidx.appcompat.widget;

public final class f3_2 {
    public h.q_2 O;
}
