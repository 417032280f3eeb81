// Stand-in for CameraX CameraInfo (obfuscated, called members only).
package v;

import androidx.lifecycle.y_2;

import t.u1_2;

public final class r_2 {
    public final y_2 torch = new y_2();
    public final y_2 zoom = new y_2();

    public r_2() {
        torch.setValue(0);
        zoom.setValue(new u1_2());
    }

    // hasFlashUnit
    public boolean m() {
        return true;
    }

    // Torch state: 1 on, 0 off.
    public y_2 flashState() {
        return torch;
    }

    // Zoom state (t.u1_2).
    public y_2 i() {
        return zoom;
    }
}
