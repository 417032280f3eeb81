// Stand-in for CameraX ImageOutputConfig.validateConfig (called members only).
package config;

public final class ConfigChecks {
    // The default preview config sets no conflicting output sizes.
    public static void validate(UseCaseConfig config) {
    }
}
