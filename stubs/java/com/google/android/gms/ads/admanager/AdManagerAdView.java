// Stand-in for Google Mobile Ads (no real ad service): no ad is ever filled.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
