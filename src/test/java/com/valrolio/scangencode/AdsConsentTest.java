/*
 * Tests MainActivity's banner and consent-form start. startAndLoadForm builds the activity and
 * waits until a latch task queued on dataSource.b.d has run. It then idles the main looper and
 * walks the looper's pending messages by reflection to the AdTask, returning the web view held by
 * its FormRenderer target. The first test records where AdManager.c is called, checks the banner
 * and the page sent to the web view, then lets the load time out. The second test reports the page
 * as finished and checks that only the success log appears.
 */
package com.valrolio.scangencode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import androidx.activity.AdTask;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import forms.AppComponent;
import forms.FormData;
import forms.FormHolder;
import forms.FormRenderer;
import helpers.AdManager;
import listeners.ConsentCallback;

@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {

    private ActivityController<MainActivity> controller;

    // Starts MainActivity, waits for the consent update on the registry's executor, runs its answer
    // and returns the form's web view, held by the renderer of the pending load timeout.
    private WebView startAndLoadForm() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        CountDownLatch done = new CountDownLatch(1);
        // Tasks queued on that executor before the latch have run once it counts down, as long as
        // the executor runs them in order; an await that times out goes on unnoticed.
        controller.get().dataSource.b.d.execute(done::countDown);
        done.await(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // mMessages is the head of the MessageQueue's private linked list of pending messages, and
        // each message links to the one after it through next.
        Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        // If no AdTask is pending, the walk reaches null and fails with a NullPointerException.
        while (!(message.getCallback() instanceof AdTask)) {
            message = ReflectionHelpers.getField(message, "next");
        }
        return ((FormRenderer) ((AdTask) message.getCallback()).target).g;
    }

    @Test
    public void startShowsBannerLoadsConsentFormAndTellsAdManager() throws Exception {
        ScanGenCle app = (ScanGenCle) RuntimeEnvironment.getApplication();
        Activity[] shownOn = new Activity[1];
        // Replaces the app's AdManager with one whose c only records the activity it was given.
        app.adManager = new AdManager() {
            @Override
            public void c(Activity activity, ConsentCallback callback) {
                shownOn[0] = activity;
            }
        };
        WebView web = startAndLoadForm();
        MainActivity activity = controller.get();
        assertSame(activity, shownOn[0]);
        assertNotNull(activity.adView);
        // The banner must be the container's first child.
        assertSame(activity.adView, activity.adViewContainer.getChildAt(0));

        FormData form = (FormData) ((FormHolder) AppComponent.a(activity).e.c()).b.get();
        ShadowWebView.LoadDataWithBaseURL load = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals(form.a, load.baseUrl);
        assertEquals(form.b, load.data);

        // Unfinished after 10 s, the load reaches the failure listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // get(0) expects this message to be the first log under the tag.
        assertEquals("Consent form not loaded: Web view timed out. (4)",
                ShadowLog.getLogsForTag("MainActivity").get(0).msg);

        // Runs the rest of the lifecycle so that pausing, resuming and destroying with a banner
        // attached are exercised.
        controller.pause().resume().stop().destroy();
    }

    @Test
    public void finishedFormPageReachesLoadListenerAndNoTimeout() throws Exception {
        WebView web = startAndLoadForm();
        // As the web view reports a finished page.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        // Ten seconds on, any timeout still pending would have logged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MainActivity");
        // Exactly one log shows that the timeout did not fire after the page finished.
        assertEquals(1, logs.size());
        assertEquals("Consent form loaded", logs.get(0).msg);
    }
}
