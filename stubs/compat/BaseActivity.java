// Stand-in for AndroidX AppCompatActivity / FragmentActivity (called members only).
package compat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentViewLifecycleOwner;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.HashMap;

public class BaseActivity extends Activity {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /** The page shown; it alone goes past STARTED. */
    public Fragment shown;
    /** Request code -> the launcher (activity results) or the fragment (permissions) that asked. */
    public final HashMap<Integer, Object> asked = new HashMap<>();
    private int nextCode = 1 << 16;
    private Lifecycle.State state = Lifecycle.State.CREATED;

    /** Hosts the fragment: creates its view in the container (x, then I). */
    public View add(Fragment fragment, ViewGroup container) {
        fragment.host = this;
        fragments.add(fragment);
        fragment.lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        fragment.mViewLifecycleOwner = new FragmentViewLifecycleOwner();
        View view = fragment.onCreateView(getLayoutInflater(), container);
        fragment.onViewCreated();
        fragment.mViewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        sync();
        return view;
    }

    public void show(Fragment fragment) {
        shown = fragment;
        sync();
    }

    public void launch(ActivityResultLauncher launcher, Intent intent) {
        // Pending codes live only in this instance, while the AndroidX result registry saves
        // pending requests across recreation.
        int code = nextCode++;
        asked.put(code, launcher);
        startActivityForResult(intent, code);
    }

    private void sync() {
        // Only the shown fragment follows the activity past STARTED, while FragmentManager would
        // resume every added fragment that has no max-lifecycle cap.
        Lifecycle.State others = state.compareTo(Lifecycle.State.STARTED) > 0 ? Lifecycle.State.STARTED : state;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment != shown) {
                fragment.moveTo(others);
            }
        }
        if (shown != null) {
            shown.moveTo(state);
        }
    }

    private void moveTo(Lifecycle.State target) {
        state = target;
        sync();
    }

    @Override
    protected void onStart() {
        super.onStart();
        moveTo(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        moveTo(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        moveTo(Lifecycle.State.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        moveTo(Lifecycle.State.CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        moveTo(Lifecycle.State.DESTROYED);
        fragments.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Object asker = asked.remove(requestCode);
        if (asker instanceof ActivityResultLauncher) {
            ((ActivityResultLauncher) asker).deliver(resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Object asker = asked.remove(requestCode);
        if (asker instanceof Fragment) {
            ((Fragment) asker).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
