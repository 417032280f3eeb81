// Stand-in for CameraX Preview's use-case config.
package config;

public final class UseCaseConfig {
}
