/*
 * The Builder holds only the activity; build creates the instance, which looks up the
 * ConsentInformation once, and checkConsentInformation is then called on it. Every path ends in
 * report: a failed update, a form that fails to load, a dismissed form, or no form needed. Each
 * check therefore calls the callback once.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Asks the consent library for the consent information, shows the consent form only when consent
 * is required and a form is available, and reports the outcome once.
 */
public class ConsentSDK {

    public interface ConsentCallback {
        void onResult(boolean isRequestLocationInEeaOrUnknown, int consentStatus, FormError error);
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public ConsentSDK build() {
            return new ConsentSDK(activity);
        }
    }

    private final Activity activity;
    private final ConsentInformation consentInformation;

    private ConsentSDK(Activity activity) {
        this.activity = activity;
        consentInformation = UserMessagingPlatform.getConsentInformation(activity);
    }

    public void checkConsentInformation(final ConsentCallback callback) {
        // Default request parameters, with no debug geography or test devices set.
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> {
                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED
                            && consentInformation.isConsentFormAvailable()) {
                        // After the form closes, report reads the status again, so the user's
                        // choice is included.
                        UserMessagingPlatform.loadConsentForm(activity,
                                form -> form.show(activity, error -> report(callback, error)),
                                error -> report(callback, error));
                    } else {
                        report(callback, null);
                    }
                },
                error -> report(callback, error));
    }

    // Only a status of NOT_REQUIRED places the user outside the EEA.
    private void report(ConsentCallback callback, FormError error) {
        // Read when report runs rather than when the request is made, so the outcome of any form
        // shown is counted.
        int status = consentInformation.getConsentStatus();
        callback.onResult(status != ConsentInformation.ConsentStatus.NOT_REQUIRED, status, error);
    }
}
