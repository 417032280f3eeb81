// Stand-in for CameraX PreviewView (called members only).
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import t.z0_2;

public class PreviewView extends FrameLayout {
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public z0_2 getMeteringPointFactory() {
        return new z0_2();
    }

    public PreviewView getSurfaceProvider() {
        return this;
    }
}
