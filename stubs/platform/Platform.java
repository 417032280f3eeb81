// Stand-in for the Mobile Ads initializer merged with a preconditions helper (called members only).
package platform;

import android.content.Context;

public final class Platform {
    public interface InitListener {
        void onInitializationComplete();
    }

    // Nothing is served, so initialising is done at once.
    public static void h(Context context, InitListener listener) {
        listener.onInitializationComplete();
    }

    public static Object t(Object reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
