// Stand-in for Facebook Audience Network (no real ad service): nothing is set up, no ad is ever shown.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void clearTestDevices() {
    }
}
