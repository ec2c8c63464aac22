/*
 * Wraps the Audience Network SDK's start-up call in one static method that takes a Context.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Starts the Audience Network SDK.
 */
public class AudNetFBI {

    public static void initialize(Context context) {
        AudienceNetworkAds.initialize(context);
    }
}
