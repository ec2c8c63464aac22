/*
 * Provides the app-wide Application that turns on multidex, starts the ad SDKs on request, shows
 * an app-open ad and asks the media scanner to index or remove image files. initAppOpenManager
 * must run first: it registers this object for activity callbacks and process lifecycle events,
 * creates the AppOpenAdManager and makes a first show attempt. Until then appOpenAdManager is
 * null, so foreground events do nothing and showAdIfAvailable completes its listener at once.
 * After setup, onActivityStarted keeps currentActivity pointing at the latest started activity,
 * and each process ON_START hands it to the manager when isShowAppOpenAd allows. The manager keeps
 * at most one loaded ad and loads the next one lazily whenever a show attempt finds none ready.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.AudNetFBI;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Debug;

import java.io.File;
import java.util.Date;

/**
 * Receives both per-activity callbacks and process lifecycle events, but only after
 * initAppOpenManager has registered it for them.
 */
public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    String TAG = MyApplication.class.getSimpleName();
    /**
     * Stays null until initAppOpenManager runs. Every show path checks it, so calls made before
     * setup skip the ad.
     */
    AppOpenAdManager appOpenAdManager;
    /**
     * Activity that foreground events show the ad on. It is first set by initAppOpenManager and
     * later updated by onActivityStarted.
     */
    Activity currentActivity;
    /**
     * Switch for app-open ads, true by default. onMoveToForeground and showAdIfAvailable read it
     * on every call, so a change takes effect at the next attempt.
     */
    private boolean isShowAppOpenAd = true;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so the secondary dex files are installed before onCreate or
        // any other app code loads classes from them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Caps the ad content rating at T on the SDK's request configuration, then initializes
     * MobileAds. The listener may be null; when it is given, it receives the SDK's initialization
     * status.
     */
    public void initializeMobileAds(final OnInitializationCompleteListener onInitializationCompleteListener) {
        // Builds from the current configuration, so any other settings already set on it are kept
        // and only the rating changes.
        RequestConfiguration configuration = MobileAds.getRequestConfiguration()
                .toBuilder().setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_T).build();
        MobileAds.setRequestConfiguration(configuration);

        MobileAds.initialize(getApplicationContext(), initializationStatus -> {
            if (onInitializationCompleteListener != null)
                onInitializationCompleteListener.onInitializationComplete(initializationStatus);
        });
    }

    public void initFacebookMediationAd() {
        AudNetFBI.initialize(getApplicationContext());
        // Empties the Audience Network test-device list after the AudNetFBI call.
        AdSettings.clearTestDevices();
    }

    public void setShowAppOpenAd(boolean isShowAppOpenAd) {
        this.isShowAppOpenAd = isShowAppOpenAd;
    }

    public boolean getShowAppOpenAd() {
        return isShowAppOpenAd;
    }


    /**
     * Any exception during setup is printed and swallowed, so the app keeps running without
     * app-open ads.
     */
    public void initAppOpenManager(Activity activity) {
        try {
            registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            this.appOpenAdManager = new AppOpenAdManager();
            currentActivity = activity;
            // At startup no ad is loaded yet. If the activity is named Splash, this call therefore
            // starts the first load instead of showing anything.
            appOpenAdManager.showAdIfAvailable(activity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * ProcessLifecycleOwner sends ON_START when the app as a whole comes to the foreground, not on
     * every activity start. That makes this the point to show an ad on return.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        if (appOpenAdManager != null && currentActivity != null) {
            if (getShowAppOpenAd())
                appOpenAdManager.showAdIfAvailable(currentActivity);
        }
    }

    /**
     * Leaves currentActivity unchanged while an ad is on screen, so an activity started during the
     * ad does not replace the tracked one. Does nothing before initAppOpenManager has run.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        if (appOpenAdManager != null && currentActivity != null) {
            if (!appOpenAdManager.isShowingAd)
                currentActivity = activity;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    /**
     * Shows the ad on the given activity, not on currentActivity. The listener must be non-null
     * and is called at once when setup has not run or ads are switched off. Otherwise the manager
     * decides when, or whether, it is called.
     */
    public void showAdIfAvailable(final Activity activity, final OnShowAdCompleteListener onShowAdCompleteListener) {
        if (appOpenAdManager != null && currentActivity != null) {
            if (getShowAppOpenAd()) {
                appOpenAdManager.showAdIfAvailable(activity, onShowAdCompleteListener);
            } else
                onShowAdCompleteListener.onShowAdComplete();
        } else
            onShowAdCompleteListener.onShowAdComplete();


    }

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * Keeps one loaded AppOpenAd plus flags for a load in progress and an ad on screen. These
     * fields are read and written from show calls and SDK callbacks.
     */
    private static class AppOpenAdManager {

        private static final String LOG_TAG = "LocalBaseActivity";

        private AppOpenAd appOpenAd = null;
        /**
         * True from the start of a load until its success or failure callback. It blocks a second
         * concurrent request.
         */
        private boolean isLoadingAd = false;
        /**
         * Also read by the outer class's onActivityStarted to decide whether to track a newly
         * started activity.
         */
        private boolean isShowingAd = false;

        /**
         * Time in epoch milliseconds of the last successful load. It is only meaningful while
         * appOpenAd is non-null.
         */
        private long loadTime = 0;

        public AppOpenAdManager() {
        }

        /**
         * Uses the same guard as loadAd, so calling it while a load is running or a fresh ad is
         * held does nothing.
         */
        public void loadAppOpenAd(Context context) {
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            loadAd(context);
        }

        private void loadAd(Context context) {

            // Skips the request while one is already in flight or while a fresh ad is already
            // cached.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            isLoadingAd = true;

            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context, ChangeConstants.A_admob_id, request,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            isLoadingAd = false;
                            // Stamps the load time that wasLoadTimeLessThanNHoursAgo measures
                            // from.
                            loadTime = (new Date()).getTime();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            Debug.e(LOG_TAG, "AppOpenAd AdMob onAdFailedToLoad:getCode::" + loadAdError.getCode());
                            Debug.e(LOG_TAG, "AppOpenAd AdMob onAdFailedToLoad::getMessage:" + loadAdError.getMessage());

                            // appOpenAd keeps its previous value here. The next show attempt that
                            // finds no ad ready starts a new load.
                            isLoadingAd = false;
                        }
                    });
        }


        /**
         * An ad counts as fresh for 4 × 3,600,000 = 14,400,000 ms. Loaded 3 h 59 min ago gives
         * 14,340,000, which is fresh; exactly 4 h fails the strict less-than.
         */
        private boolean wasLoadTimeLessThanNHoursAgo() {
            long dateDifference = (new Date()).getTime() - loadTime;
            long numMilliSecondsPerHour = 3600000;
            return (dateDifference < (numMilliSecondsPerHour * 4));
        }

        private boolean isAdAvailable() {
            // Both conditions are needed: a stale ad is treated as missing, so the show path loads
            // a replacement.
            return appOpenAd != null && wasLoadTimeLessThanNHoursAgo();
        }


        private void showAdIfAvailable(final Activity activity) {
            showAdIfAvailable(activity, () -> {
            });
        }

        private void showAdIfAvailable(
                final Activity activity,
                final OnShowAdCompleteListener onShowAdCompleteListener) {
            // Only an activity whose simple class name is Splash, ignoring case, can show the ad.
            // For any other activity this returns without calling the listener.
            if (!activity.getClass().getSimpleName().equalsIgnoreCase("Splash")) {
                Log.d(LOG_TAG, "The app open ad is not show for this activity.");
                return;
            }

            // A second request while the ad is on screen returns here without calling its
            // listener.
            if (isShowingAd) {
                Debug.e(LOG_TAG, "The app open ad is already showing.");
                return;
            }

            if (!isAdAvailable()) {
                Log.d(LOG_TAG, "The app open ad is not ready yet.");
                // The listener fires before the load starts, so the caller continues right away.
                // The ad fetched now only serves a later attempt.
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
                return;
            }

            Debug.e(LOG_TAG, "Will show ad.");

            // The callbacks are attached before show so dismissal and failure are never missed.
            // Both clear appOpenAd, so each loaded ad is shown once, and both reset isShowingAd
            // before completing the listener.
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            isShowingAd = false;
                            Debug.e(LOG_TAG, "onAdDismissedFullScreenContent.");
                            onShowAdCompleteListener.onShowAdComplete();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            isShowingAd = false;
                            Debug.e(LOG_TAG, "onAdFailedToShowFullScreenContent: " + adError.getMessage());
                            onShowAdCompleteListener.onShowAdComplete();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Debug.e(LOG_TAG, "onAdShowedFullScreenContent.");
                        }
                    });
            // Set before show so onActivityStarted and any new show request already see the ad as
            // on screen.
            isShowingAd = true;
            appOpenAd.show(activity);
        }
    }


    /**
     * Scans the file asynchronously. When the scan returns a content Uri, deletes that Uri's entry
     * through the content resolver and broadcasts ACTION_MEDIA_MOUNTED with it. Exceptions in the
     * call or the callback are logged and swallowed.
     */
    public void refreshdeleteGallery(File file) {
        try {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Debug.e(TAG, "Gallery Refreshed Successfully");
                    try {
                        if (path != null)
                            Debug.e(TAG, "Gallery Refreshed path:" + path);
                        if (uri != null) {
                            Debug.e(TAG, "Gallery Refreshed uri:" + uri);
                            getApplicationContext().getContentResolver().delete(uri, null, null);
                            getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, uri));
                        }
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Scans the file so the media store indexes it. The callback only logs the returned path and
     * Uri.
     */
    public void refreshGallery(File file) {
        try {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Debug.e(TAG, "Gallery Refreshed Successfully");
                    try {
                        if (uri != null) {
                            Debug.e(TAG, "Gallery Refreshed uri:" + uri);
                        }
                        if (path != null)
                            Debug.e(TAG, "Gallery Refreshed path:" + path);
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }
}
