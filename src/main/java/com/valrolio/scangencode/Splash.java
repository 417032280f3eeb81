package com.valrolio.scangencode;

import android.os.Bundle;
import android.widget.ProgressBar;

import compat.BaseActivity;

import helpers.SplashTimer;

/**
 * The Splash Screen activity for the Scan Generate Code app.
 * It displays the splash screen layout with a progress bar and starts
 * a timer.
 */
public class Splash extends BaseActivity {

    public static final int DEFAULT_PROGRESS = 0;

    /**
     * A ProgressBar widget used to show a visual indication of loading.
     */
    public ProgressBar progressBar;

    public int progressStatus = 0;

    /**
     * Called when the activity is first created.
     * Sets up the view, starts the splash timer and looks up the progress bar.
     * @param savedInstanceState If the activity is being re-initialized after being previously shut down,
     *                           this Bundle contains the data it most recently supplied.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before findViewById, which returns null beforehand.
        setContentView(R.layout.splash_screen);

        // Start the splash timer (5000 ms).
        new SplashTimer(this, 5000L).start();
        // Looked up after setContentView so the view exists in the layout.
        progressBar = findViewById(R.id.prgLoading);
    }
}
