// Stand-in for CameraX ZoomState (obfuscated, called members only): a lens zooming 1x to 4x.
package t;

public final class u1_2 {
    // max zoom ratio
    public float a() {
        return 4f;
    }

    // min zoom ratio
    public float c() {
        return 1f;
    }
}
