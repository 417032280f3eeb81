// Stand-in for Play services Tasks Task (called members only).
package tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class Task {
    private boolean done;
    private Object result;
    private Exception exception;
    private final ArrayList<Object[]> pending = new ArrayList<>();

    public boolean isSuccessful() {
        return done && exception == null;
    }

    /**
     * getResult hands back the stored value even before completion or after a failure, unlike Play
     * services, which throws in those cases.
     */
    public Object getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public Task addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        return add(executor, listener, 0);
    }

    public Task addOnFailureListener(Executor executor, OnFailureListener listener) {
        return add(executor, listener, 1);
    }

    public Task addOnCompleteListener(Executor executor, OnCompleteListener listener) {
        return add(executor, listener, 2);
    }

    // Success and failure listeners run before complete listeners.
    public void complete(Object result, Exception exception) {
        // Completing a second time overwrites the first outcome here, whereas Play services throws
        // on a repeat completion.
        ArrayList<Object[]> listeners;
        synchronized (this) {
            this.result = result;
            this.exception = exception;
            done = true;
            listeners = new ArrayList<>(pending);
            pending.clear();
        }
        for (Object[] l : listeners) if ((int) l[2] != 2) run(l);
        for (Object[] l : listeners) if ((int) l[2] == 2) run(l);
    }

    private Task add(Executor executor, Object listener, int kind) {
        Object[] l = {executor, listener, kind};
        synchronized (this) {
            if (!done) {
                pending.add(l);
                return this;
            }
        }
        run(l);
        return this;
    }

    private void run(Object[] l) {
        Executor executor = (Executor) l[0];
        int kind = (int) l[2];
        if (kind == 0 && exception == null) {
            executor.execute(() -> ((OnSuccessListener) l[1]).onSuccess(result));
        } else if (kind == 1 && exception != null) {
            executor.execute(() -> ((OnFailureListener) l[1]).onFailure(exception));
        } else if (kind == 2) {
            executor.execute(() -> ((OnCompleteListener) l[1]).onComplete(this));
        }
    }
}
