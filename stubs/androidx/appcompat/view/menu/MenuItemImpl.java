// Stand-in for AppCompat MenuItemImpl (called members only).
package androidx.appcompat.view.menu;

import android.view.View;

public class MenuItemImpl {
    public View actionView;

    /**
     * Only hides the view, unlike AppCompat, which collapses through its menu.
     */
    public boolean collapseActionView() {
        if (actionView == null || actionView.getVisibility() != View.VISIBLE) {
            return false;
        }
        actionView.setVisibility(View.GONE);
        return true;
    }
}
