/*
 * Serves four callback interfaces through one object: kind picks the behaviour, and target is cast
 * to the host class that kind expects. A wrong pairing therefore fails with ClassCastException on
 * the first call. Each method acts only for its own kinds and does nothing, or returns null, for
 * any other. Results flow one way, from the camera future, the tab mediator, the result launcher
 * or LiveData, into fields and views of the host.
 */
package callbacks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.lifecycle.Observer;

import barcode.ui.GenerateFragment;
import barcode.ui.HistoryFragment;

import com.google.android.material.tabs.TabLayout;
import com.valrolio.scangencode.MainActivity;
import com.valrolio.scangencode.R;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import tabs.TabLayoutMediator;

/**
 * Merged callback class: the int selects which callback this instance is.
 * 13 maps the initialised CameraX to the ProcessCameraProvider (CameraScanFragment.startCamera),
 * 16 configures a main-screen tab, 17 receives the save-as document result (GenerateFragment),
 * 18 receives the history list (HistoryFragment), 19 receives the torch state (CameraScanFragment).
 */
public final class IntResultCallback implements TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback, Observer, Function {
    public final int kind;
    public final Object target;

    public IntResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object input) {
        // The input is ignored. Kind 13 returns whatever the static provider field holds at call
        // time, which is null until it has been set.
        switch (kind) {
            case 13:
                // The initialised CameraX is ready: the provider singleton is what the future gives.
                return androidx.camera.lifecycle.ProcessCameraProvider.sAppInstance;
            default:
                return null;
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (kind) {
            case 16:
                // position indexes tabIcons directly, so the array needs an entry for every tab,
                // or an ArrayIndexOutOfBoundsException is thrown.
                tab.setIcon(((MainActivity) target).tabIcons[position]);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (kind) {
            case 17:
                ActivityResult result = (ActivityResult) obj;
                GenerateFragment fragment = (GenerateFragment) target;
                // -1 is RESULT_OK; a cancelled save-as writes nothing
                if (result.resultCode == Activity.RESULT_OK) {
                    // try-with-resources closes the stream even when compress fails. An
                    // IOException from opening or closing the stream shows the error toast instead
                    // of the success toast. barcodeBitmap must already be set, since compress is
                    // called on it.
                    try (OutputStream stream = fragment.requireContext().getContentResolver().openOutputStream(result.data.getData())) {
                        // PNG is lossless, so the quality argument 100 does not change the output.
                        fragment.barcodeBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        Toast.makeText(fragment.requireContext(), R.string.barcode_saved, Toast.LENGTH_SHORT).show();
                    } catch (IOException e) {
                        Toast.makeText(fragment.requireContext(), R.string.barcode_save_error, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 18:
                HistoryFragment historyFragment = (HistoryFragment) target;
                List barcodes = (List) value;
                // setItems replaces the adapter's list with this one and redraws every row.
                historyFragment.adapter.setItems(barcodes);
                // An empty list shows the empty view and any other hides it: zero rows gives
                // VISIBLE, one row gives GONE.
                historyFragment.binding.emptyView.setVisibility(barcodes.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            case 19:
                {
                    // Torch state 1 is ON.
                    barcode.ui.CameraScanFragment fragment = (barcode.ui.CameraScanFragment) target;
                    // Comparing with Integer.valueOf(1).equals treats a null value as off, and any
                    // state other than 1 also means off.
                    fragment.flashOn = Integer.valueOf(1).equals(value);
                    fragment.updateFlashIcon();
                }
                break;
            default:
                break;
        }
    }
}
