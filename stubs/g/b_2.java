// Stand-in for AppCompat ActionMode.Callback (called members only).
package g;

import android.view.MenuItem;

public interface b_2 {
    boolean a(c_2 mode, h.o_2 menu);

    void b(c_2 mode);

    boolean c(c_2 mode, h.o_2 menu);

    boolean d(c_2 mode, MenuItem item);
}
