// Stand-in for AndroidX ProfileInstallerInitializer (called members only).
package androidx.profileinstaller;

public class ProfileInstallerInitializer {
}
