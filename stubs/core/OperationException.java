// Stand-in for CameraX CameraControl.OperationCanceledException (called members only).
package core;

public class OperationException extends Exception {
    public OperationException(String message) {
        super(message);
    }
}
