// Stand-in for CameraX PreviewView (called members only).
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.MeteringPointFactory;

public class PreviewView extends FrameLayout {
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return new MeteringPointFactory();
    }

    /**
     * Returns the view, not CameraX's SurfaceProvider.
     */
    public PreviewView getSurfaceProvider() {
        return this;
    }
}
