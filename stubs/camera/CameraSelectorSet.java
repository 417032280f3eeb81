// Stand-in for CameraX CameraSelector (called members only).
package camera;

import java.util.LinkedHashSet;

public final class CameraSelectorSet {
    public CameraSelectorSet(LinkedHashSet filters) {
    }
}
