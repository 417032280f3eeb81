// Stand-in for the AndroidX profile installer's merged Runnable (called members only).
package profile;

import android.content.Context;

public final class ProfileInstallTask implements Runnable {
    public final Context context;
    public final int kind;

    public ProfileInstallTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // Writes the app's baseline ART profile; this build ships none, so nothing is written.
                return;
            default:
                return;
        }
    }
}
