// Stand-in for CameraX DynamicRange (called members only).
package core;

public class DynamicRangeSpec {
}
