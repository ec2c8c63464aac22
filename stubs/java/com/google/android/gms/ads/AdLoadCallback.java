// Stand-in for Google Mobile Ads (no real ad service): no ad is ever filled.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** What every full-screen load does here: answers no fill, later, on the main looper. */
    public static void answerNoFill(final AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }
}
