package app.compat.internal;

import android.view.MenuItem;
import android.view.ViewGroup;

import app.compat.internal.l0_2;
import app.compat.internal.p_2;
import app.compat.internal.y_2;

import g1.d1_2;
import g1.g0_2;
import g1.u0_2;

import java.util.WeakHashMap;

/**
 * Forwards all four callbacks to wrapped; a and b also run g0_2.c on the delegate's n0.
 */
public final class ActionModeCallbackWrapper implements g.b_2 {
    public final l0_2 delegate;
    public final g.b_2 wrapped;

    public ActionModeCallbackWrapper(l0_2 delegate, g.b_2 wrapped) {
        this.delegate = delegate;
        this.wrapped = wrapped;
    }

    @Override
    public boolean a(g.c_2 actionMode, h.o_2 actionModeMenu) {
        ViewGroup viewGroup = delegate.n0;
        WeakHashMap weakHashMap = u0_2.a;
        g0_2.c(viewGroup);
        return wrapped.a(actionMode, actionModeMenu);
    }

    @Override
    public void b(g.c_2 actionMode) {
        // The wrapped callback's b runs first, before any delegate state is changed.
        wrapped.b(actionMode);
        l0_2 owner = delegate;
        if (owner.j0 != null) {
            owner.Y.getDecorView().removeCallbacks(owner.k0);
        }
        if (owner.i0 != null) {
            // Any earlier l0 gets b() before being replaced, so owner.l0 holds only the newest
            // d1_2.
            d1_2 running = owner.l0;
            if (running != null) {
                running.b();
            }
            d1_2 fadeOut = u0_2.a(owner.i0);
            fadeOut.a(0.0f);
            owner.l0 = fadeOut;
            fadeOut.d(new y_2(2, this));
        }
        p_2 host = owner.a0;
        if (host != null) {
            host.g();
        }
        // h0 is cleared before owner.J() runs.
        owner.h0 = null;
        ViewGroup viewGroup = owner.n0;
        WeakHashMap weakHashMap = u0_2.a;
        g0_2.c(viewGroup);
        owner.J();
    }

    @Override
    public boolean c(g.c_2 actionMode, h.o_2 actionModeMenu) {
        return wrapped.c(actionMode, actionModeMenu);
    }

    @Override
    public boolean d(g.c_2 actionMode, MenuItem item) {
        return wrapped.d(actionMode, item);
    }
}
