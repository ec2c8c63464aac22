// Stand-in for the User Messaging Platform (consent): the update always succeeds, consent is not required, no form.
package com.google.android.ump;

import android.app.Activity;

/** Never made here: no form is available. */
public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onDismissed);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
