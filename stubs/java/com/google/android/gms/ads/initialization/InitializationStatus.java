// Stand-in for Google Mobile Ads (no real ad service): no ad is ever filled.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    /** Keyed by adapter class name; here there is no adapter, so it is empty. */
    Map<String, Object> getAdapterStatusMap();
}
