// Stand-in for Play services ObjectWrapper, a local binder carrying an object (called members only).
package l4;

import android.os.Binder;

public final class WrappedObject extends Binder {
    public final Object wrapped;

    public WrappedObject(Object wrapped) {
        this.wrapped = wrapped;
    }
}
