// Stand-in for AppCompat Toolbar.ExpandedActionViewMenuPresenter (called members only).
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuItemImpl;

public final class ExpandedActionViewMenuPresenter {
    public MenuItemImpl mCurrentExpandedItem;
}
