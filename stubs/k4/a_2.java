// Stand-in for AndroidX ViewBindings.findChildViewById (called members only).
package k4;

import android.view.View;
import android.view.ViewGroup;

public final class a_2 {
    public static View c(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
