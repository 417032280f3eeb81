// Stand-in for AndroidX ActivityResultCallback (called members only).
package androidx.activity.result;

public interface c_2 {
    void b(Object result);
}
