// Stand-in for Google Mobile Ads (no real ad service): no ad is ever filled.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Never made here: load always answers no fill. */
public abstract class AdManagerInterstitialAd extends InterstitialAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest adRequest, AdManagerInterstitialAdLoadCallback loadCallback) {
        AdLoadCallback.answerNoFill(loadCallback);
    }
}
