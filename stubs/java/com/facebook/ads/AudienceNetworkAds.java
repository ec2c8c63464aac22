// Stand-in for Facebook Audience Network (no real ad service): nothing is set up, no ad is ever shown.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
