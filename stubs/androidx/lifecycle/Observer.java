// Stand-in for AndroidX LiveData Observer (called members only).
package androidx.lifecycle;

public interface Observer {
    void onChanged(Object value);
}
