// Stand-in for AppCompat MenuItemImpl (called members only).
package h;

import android.view.View;

public class q_2 {
    public View actionView;

    public boolean collapseActionView() {
        if (actionView == null || actionView.getVisibility() != View.VISIBLE) {
            return false;
        }
        actionView.setVisibility(View.GONE);
        return true;
    }
}
