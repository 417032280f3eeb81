// Stand-in for AndroidX ActivityResultCallback (called members only).
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
