package helpers;

import android.content.Intent;
import android.os.CountDownTimer;

import com.valrolio.scangencode.MainActivity;
import com.valrolio.scangencode.Splash;

/**
 * The splash countdown: fills the splash progress bar while it runs and opens MainActivity when it ends.
 */
public final class SplashTimer extends CountDownTimer {
    public final Splash splash;
    public final long millis;

    public SplashTimer(Splash splash, long millis) {
        super(millis, 100L);
        this.splash = splash;
        this.millis = millis;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        splash.progressStatus = (int) (100 * (millis - millisUntilFinished) / millis);
        splash.progressBar.setProgress(splash.progressStatus);
    }

    @Override
    public void onFinish() {
        splash.startActivity(new Intent(splash, MainActivity.class));
        splash.finish();
    }
}
