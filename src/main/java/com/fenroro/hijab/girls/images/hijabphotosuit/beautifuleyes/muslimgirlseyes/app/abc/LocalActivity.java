/*
 * Base activity that gives subclasses a context to work with and loads and shows full-screen
 * interstitial ads. updateActivity stores a weak reference, and getActivity returns it while it is
 * alive, falling back to this instance. loadAd chooses a network from the global
 * ChangeConstants.I_type and calls LoadAdxFull or LoadAdmobFull. Each of these shows a progress
 * dialog, loads one ad and shows it at once, then clears its field when the ad is dismissed or
 * fails to show, so that the next call loads a new ad.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Utils;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.dialog.AlertDialogManager;

import java.lang.ref.WeakReference;

public class LocalActivity extends AppCompatActivity {

    /**
     * Holds the AdMob ad from load until it is dismissed or fails to show; while it is non-null,
     * LoadAdmobFull makes no request.
     */
    public InterstitialAd interstitialAdmob;
    /**
     * Same role as interstitialAdmob, for the Ad Manager ad used by LoadAdxFull.
     */
    public AdManagerInterstitialAd interstitialAdx;

    public  AlertDialogManager alert = new AlertDialogManager();
    /**
     * Weak, so keeping the reference does not keep the registered activity alive.
     */
    private WeakReference<AppCompatActivity> mActivityRef;
    public String TAG = this.getClass().getName();

    public  Handler handler = new Handler();

    /**
     * Returns this when no activity was registered or the registered one has been collected.
     */
    public AppCompatActivity getActivity() {

        if (mActivityRef != null && mActivityRef.get() != null) {
            return mActivityRef.get();
        }

        return this;
    }

    public void updateActivity(AppCompatActivity activity) {

        mActivityRef = new WeakReference<AppCompatActivity>(activity);
    }


    /**
     * Sets the global adcount to 1 on every call. I_type 4 loads nothing, 2 uses only Ad Manager
     * and 1 uses only AdMob; any other value does nothing.
     */
    public void loadAd(Activity activity) {
        ChangeConstants.adcount = 1;
        if ( ChangeConstants.I_type == 4) {

        } else if ( ChangeConstants.I_type == 3) {
            // Type 3 alternates networks through a counter shared in ChangeConstants: going from 0
            // to 1 gives an odd value, so Ad Manager loads; the next call reaches 2, which is
            // even, so AdMob loads.
            ChangeConstants.adcountADSI++;

            if ( ChangeConstants.adcountADSI % 2==0) {
                LoadAdmobFull(activity);
            } else {

                LoadAdxFull(activity);
            }
        } else if ( ChangeConstants.I_type == 2) {
            LoadAdxFull(activity);
        } else if ( ChangeConstants.I_type == 1) {
            LoadAdmobFull(activity);
        }
    }

    public void LoadAdxFull(final Activity activity) {

        // Does nothing while a previously loaded ad is still held in interstitialAdx.
        if (interstitialAdx == null) {

            Utils.progressDialog(activity);
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            AdManagerInterstitialAd.load(activity, ChangeConstants.I_adx_id, adRequest,
                    new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {

                            // Stored before showing so the dismiss and failure callbacks can clear
                            // it.
                            interstitialAdx = interstitialAd;
                            Utils.progressDialogDismiss();

                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {

                                    // Clearing the field lets the next LoadAdxFull call request a
                                    // fresh ad.
                                    interstitialAdx = null;

                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {


                                    interstitialAdx = null;
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {

                                }
                            });

                            if (interstitialAdx != null) {
                                interstitialAdx.show(activity);
                            }


                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            // The dialog is dismissed on failure as well, so it does not stay on
                            // screen.
                            Utils.progressDialogDismiss();
                            interstitialAdx = null;
                        }
                    });
        }

    }


    /**
     * Same flow as LoadAdxFull, using AdMob's InterstitialAd with ChangeConstants.I_admob_id and
     * the interstitialAdmob field.
     */
    public void LoadAdmobFull(final Activity activity) {

        if (interstitialAdmob == null) {

            Utils.progressDialog(activity);
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity, ChangeConstants.I_admob_id, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {


                    interstitialAdmob = interstitialAd;
                    Utils.progressDialogDismiss();

                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            interstitialAdmob = null;

                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {


                            interstitialAdmob = null;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    });

                    // Shown as soon as it loads, on the activity passed in rather than on
                    // getActivity.
                    if (interstitialAdmob != null) {
                        interstitialAdmob.show(activity);
                    }


                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Clearing the field on failure lets a later call try again.
                    Utils.progressDialogDismiss();
                    interstitialAdmob = null;
                }
            });
        }
    }

}
