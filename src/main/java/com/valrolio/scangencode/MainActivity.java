/*
 * Sets up the app's main screen and tab navigation and drives its banner ad and form loading.
 * onCreate inflates the layout and checks that three required child views exist, throwing if one
 * is missing. It then builds the binding, starts ad setup, queues a consent request on the
 * registry's executor and links a ViewPager2 to the TabLayout. The pause, resume and destroy
 * callbacks forward to the banner's ad session when adView is set. loadFormWebView must run on the
 * main thread; it renders the held form into a FormWebView and reports back through load and
 * failure callbacks.
 */
package com.valrolio.scangencode;

import handlers.ResultHandler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.AdTask;
import androidx.appcompat.widget.ShareIntentBuilder;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import compat.BaseActivity;
import compat.LoadFailureCallback;
import compat.UpdateFailureCallback;

import tasks.ExecutorTask;

import adapters.TabPagerAdapter;

import session.FormSession;

import app.database.ZoomControl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import androidx.viewbinding.ViewBindings;

import callbacks.IntResultCallback;

import ads.AdView;
import ads.AdWrapper;

import logging.LogUtils;

import support.TaskExecutor;

import forms.ResultWrapper;
import forms.AppComponent;
import forms.FormCallbacks;
import forms.FormData;
import forms.FormException;
import forms.FormHolder;
import forms.FormLoader;
import forms.FormRegistry;
import forms.FormRenderer;
import forms.FormState;
import forms.FormWebClient;
import forms.FormWebView;
import forms.ServiceProvider;
import forms.ThreadHelper;

import adcore.AdConfig;
import adcore.AdController;
import adcore.AdSession;

import actions.ActionCallback;

import platform.Platform;

import observers.AdapterObserver;

import tabs.TabConfigurator;
import tabs.TabLayoutMediator;
import tabs.TabLayoutPageCallback;
import tabs.ViewPagerTabListener;

import request.RequestParams;

import helpers.AdInitCallback;

/**
 * The main activity of the Scan Generate Code application.
 * This class manages the TabLayout for the different features, the container
 * for the advertisement view and the loading of a web-based form.
 */
public class MainActivity extends BaseActivity {

    public static final int DEFAULT_TAB = 0;

    /**
     * Binding object that references the Views of the activity_main.xml layout.
     */
    public ZoomControl binding;

    /**
     * Assigned in onCreate from the AppComponent lookup; its executor field b runs the consent
     * request.
     */
    public FormRegistry dataSource;

    /** A FrameLayout container that holds the advertisement. */
    public FrameLayout adViewContainer;

    /** The banner advertisement view. */
    public AdView adView;

    /**
     * An array containing resource IDs for tab icons:
     * scan, image scan, generate, history, about.
     */
    public final int[] tabIcons = {
            R.drawable.ic_scan,
            R.drawable.ic_image_scan,
            R.drawable.ic_generate,
            R.drawable.ic_history,
            R.drawable.ic_about
    };

    /**
     * Called when the activity is first created.
     * Handles view binding, ad initialization, the consent request and tab layout setup.
     * @param savedInstanceState If the activity is being re-initialized after being previously shut down,
     *                           this Bundle contains the data it most recently supplied.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Calling super first lets BaseActivity finish its own setup before this layout is
        // inflated.
        super.onCreate(savedInstanceState);
        // Inflated with no parent and not attached; setContentView attaches the root later.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Starts at the ad container's id so the error below names it if the first lookup fails;
        // each later failed check overwrites it.
        int missingId = R.id.ad_view_container;
        // Lookups run in order ad container, tabs, pager, and the first missing view stops the
        // chain.
        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.ad_view_container);
        if (adContainer != null) {
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tabs);
            if (tabLayout != null) {
                ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_pager);
                if (pager != null) {
                    // The binding is built only once all three views are found.
                    binding = new ZoomControl((RelativeLayout) view, adContainer, tabLayout, pager);
                    setContentView((RelativeLayout) binding.holder);

                    // Start Ad Init
                    Platform.h(this, new AdInitCallback(0));
                    // End Ad Init

                    adViewContainer = findViewById(R.id.ad_view_container);
                    // Posting queues the task on the UI message queue, so it runs after onCreate
                    // returns.
                    adViewContainer.post(new AdTask(26, this));

                    // Consent request parameters
                    RequestParams paramsBuilder = new RequestParams();
                    // The flag a is cleared on the builder before the final params are built from
                    // it.
                    paramsBuilder.a = false;
                    RequestParams requestParams = new RequestParams(paramsBuilder);

                    // Request the consent information on the registry's executor
                    FormRegistry registry = dataSource = (FormRegistry) AppComponent.a(this).h.c();
                    ResultHandler onSuccess = new ResultHandler(28, this);
                    UpdateFailureCallback onFailure = new UpdateFailureCallback(25, this);
                    // The executor in d is cast to Executor, and the task carrying the params and
                    // both callbacks runs there.
                    TaskExecutor taskExecutor = registry.b;
                    ((Executor) taskExecutor.d).execute(
                            new ExecutorTask(taskExecutor, this, requestParams, onSuccess, onFailure, 2, 0));

                    // The adapter must be set before the mediator is attached, or the check below
                    // throws.
                    final TabPagerAdapter tpadapter = new TabPagerAdapter(this);
                    ViewPager2 viewPager = (ViewPager2) binding.listener;
                    viewPager.setAdapter(tpadapter);
                    // With swiping off, pages change only through tab selection.
                    viewPager.setUserInputEnabled(false);

                    // Attach the tabs to the pager
                    TabLayout tabs = (TabLayout) binding.callback;
                    TabLayoutMediator mediator = new TabLayoutMediator(tabs, viewPager, new IntResultCallback(16, this));
                    // Field e marks the mediator as attached, so a second attach fails.
                    if (mediator.e) {
                        throw new IllegalStateException("TabLayoutMediator is already attached");
                    }
                    // The pager's adapter is stored in d; a null adapter aborts the attach.
                    if ((mediator.d = viewPager.getAdapter()) == null) {
                        throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
                    }
                    mediator.e = true;
                    // This callback is added to the pager's list, while the listener built around
                    // the pager goes into the tabs' selected listeners.
                    TabLayoutPageCallback pageCallback = new TabLayoutPageCallback(tabs);
                    ((List) viewPager.P.b).add(pageCallback);
                    ViewPagerTabListener pagerTabListener = new ViewPagerTabListener(viewPager, true);
                    ArrayList tabListeners = tabs.selectedListeners;
                    // The contains check stops the same listener being registered twice, based on
                    // its equals.
                    if (!tabListeners.contains(pagerTabListener)) {
                        tabListeners.add(pagerTabListener);
                    }
                    AdapterObserver adapterObserver = new AdapterObserver(2, mediator);
                    // The observer is registered on the adapter held in d, which the check above
                    // made non-null.
                    mediator.d.a.registerObserver(adapterObserver);
                    // Runs only after the callbacks and observer are in place.
                    mediator.a();
                    // Passes the pager's current item with a zero offset to the tab layout.
                    tabs.h(viewPager.getCurrentItem(), 0.0F, true, true, true);

                    // Added after the pager listener, so it comes later in the selected-listener
                    // list.
                    TabConfigurator tabConfigurator = new TabConfigurator(this);
                    ArrayList selectedListeners = tabs.selectedListeners;
                    if (!selectedListeners.contains(tabConfigurator)) {
                        selectedListeners.add(tabConfigurator);
                    }
                    // Returning here skips the missing-view error below.
                    return;
                }
                // Reached when the container and tabs exist but the pager does not.
                missingId = R.id.view_pager;
            } else {
                missingId = R.id.tabs;
            }
        }
        // Turns the id into its resource name for the message; for example, with the tabs missing,
        // the name of R.id.tabs is reported.
        String resourceName = view.getResources().getResourceName(missingId);
        // Failing here stops the activity before any half-built binding is used.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Called as part of the activity lifecycle. Cleans up the banner ad.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Without a banner nothing is destroyed.
        AdWrapper ad = this.adView;
        if (ad != null) {
            AdController controller = ad.controller;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // A null session means there is nothing to release.
                AdSession session = controller.session;
                if (session != null) {
                    session.destroy();
                }
            } catch (RemoteException e) {
                // RemoteException is logged as a warning and not rethrown, so teardown goes on.
                LogUtils.warn(e);
            }
        }
    }

    /**
     * Called as part of the activity lifecycle. Pauses the banner ad.
     */
    @Override
    public final void onPause() {
        // Same flow as onDestroy, but the session is paused.
        super.onPause();
        AdWrapper ad = this.adView;
        if (ad != null) {
            AdController controller = ad.controller;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                AdSession session = controller.session;
                if (session != null) {
                    // Skipped when the controller has no session yet.
                    session.pause();
                }
            } catch (RemoteException e) {
                LogUtils.warn(e);
            }
        }
    }

    /**
     * Called as part of the activity lifecycle. Resumes the banner ad.
     */
    @Override
    public final void onResume() {
        // Same flow as onPause, but the session is resumed after super.
        super.onResume();
        AdWrapper ad = this.adView;
        if (ad != null) {
            AdController controller = ad.controller;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                AdSession session = controller.session;
                if (session != null) {
                    // Skipped when the controller has no session yet.
                    session.resume();
                }
            } catch (RemoteException e) {
                LogUtils.warn(e);
            }
        }
    }

    /**
     * Only delegates to the default back handling.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds the available form and loads it into a FormWebView.
     * Must be called on the main thread.
     */
    public final void loadFormWebView() {
        // Both callbacks are built first and later wrapped into FormCallbacks for the renderer.
        ActionCallback onLoaded = new ActionCallback(25, this);
        LoadFailureCallback onLoadFailed = new LoadFailureCallback(26, this);
        FormHolder formHolder = (FormHolder) AppComponent.a(this).e.c();
        // The thread check comes after the AppComponent lookup; off the main thread it throws
        // IllegalStateException.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        // b may hold no form; the null case goes to the failure callback.
        FormData formData = (FormData) formHolder.b.get();
        // With no form nothing is loaded and the failure callback is told.
        if (formData == null) {
            // The error carries code 3, and nothing is rendered.
            onLoadFailed.onConsentFormLoadFailure(new FormException("No available form can be built.", 3).toFormError());
        } else {
            FormSession formSession = (FormSession) formHolder.a.c();
            // The session keeps the form data before the renderer is built from it.
            formSession.P = formData;
            FormRenderer renderer = (FormRenderer) ((ResultWrapper) new ShareIntentBuilder((AppComponent) formSession.O, formData).R).c();
            FormLoader loader = (FormLoader) renderer.e;
            FormState state = (FormState) loader.N.c();
            Handler mainHandler = ThreadHelper.a;
            Platform.t(mainHandler);
            AdConfig adConfig = ((ServiceProvider) loader.O).c();
            FormWebView formWebView = new FormWebView(state, mainHandler, adConfig);
            // The renderer keeps the web view in g, which is read back before loading.
            renderer.g = formWebView;
            // Color 0 makes the background fully transparent.
            formWebView.setBackgroundColor(0);
            // JavaScript is enabled before any content is loaded.
            formWebView.getSettings().setJavaScriptEnabled(true);
            formWebView.setWebViewClient(new FormWebClient(formWebView));
            // Callbacks are set on the renderer before the page loads, so they are in place for
            // the result.
            renderer.i.set(new FormCallbacks(onLoaded, onLoadFailed));
            WebView webView = renderer.g;
            FormData data = renderer.d;
            // Loads the HTML in data.b with base URL data.a as UTF-8 text/html and no history URL;
            // a timeout task is then posted on the main handler for 10000 ms later.
            webView.loadDataWithBaseURL(data.a, data.b, "text/html", "UTF-8", null);
            // Timeout check after 10 seconds
            mainHandler.postDelayed(new AdTask(20, renderer), 10000L);
        }
    }
}
