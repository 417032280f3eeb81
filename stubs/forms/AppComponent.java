// Stand-in for the UMP internal component holding the app's consent objects.
package forms;

import android.app.Application;
import android.content.Context;

public final class AppComponent {
    private static AppComponent instance;

    public final Application a;
    /** Gives the FormRegistry. */
    public final ResultWrapper h;
    /** Gives the FormHolder. */
    public final ResultWrapper e;

    private AppComponent(Application application) {
        a = application;
        FormRegistry registry = new FormRegistry();
        FormHolder holder = new FormHolder(this);
        h = () -> registry;
        e = () -> holder;
    }

    // One component per Application (a new one in each Robolectric test).
    public static synchronized AppComponent a(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.a != application) {
            instance = new AppComponent((Application) application);
        }
        return instance;
    }
}
