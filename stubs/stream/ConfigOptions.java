// Stand-in for CameraX Config, the implementation options of a stream (called members only).
package stream;

public class ConfigOptions {
}
