/*
 * Runs the startup sequence: a connectivity check, then a POST for remote app settings, then
 * consent and ad setup, then launching Home. onCreate posts checkConnection on a main-looper
 * Handler. If the device is offline, a no-internet dialog is shown; otherwise WebserviceCall posts
 * to the server. A non-empty JSON reply is parsed in DisplayMoreAppsData, the entry matching this
 * app's package name is copied into ChangeConstants statics, and then initializeConsentSDK
 * initializes ads and schedules startApplication. startApplication shows the app-open ad and the
 * "lets start" button, and either one leads to startMainActivity. The two Runnables share the
 * handler, and lifecycle callbacks cancel or re-post them.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ump.FormError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ConsentSDK;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Debug;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Utils;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.dialog.AlertDialogManager;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.objects.AddData;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.objects.MetaValuesData;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Splash extends LocalActivity {

    private final String TAG = getClass().getSimpleName();
    private Handler handler;
    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Hidden until onCallAppOpenAd runs; tapping it skips waiting for the ad and opens Home
     * directly.
     */
    private Button lay_lets_start;
    Runnable startApplication = new Runnable() {
        public void run() {
            // Removes any other queued copy of this Runnable, so one post leads to a single run.
            handler.removeCallbacks(startApplication);

            onCallAppOpenAd();
        }
    };
    /**
     * A field that accumulates parsed entries; each successful reply appends to what is already
     * there.
     */
    ArrayList<AddData> adData = new ArrayList<>();
    Runnable checkConnection = new Runnable() {
        public void run() {
            // Removes duplicate queued checks, so repeated posts from onFailure or onNewIntent
            // collapse into one run.
            handler.removeCallbacks(checkConnection);

            if (!Utils.isInternetConnected(getActivity())) {
                alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
            } else {
                WebserviceCall();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        lay_lets_start = findViewById(R.id.lay_lets_start);
        lay_lets_start.setVisibility(View.GONE);
        lay_lets_start.setOnClickListener(v -> {
            // Cancels any pending startApplication so the ad flow is not run again after the user
            // has chosen to continue.
            handler.removeCallbacks(startApplication);
            startMainActivity();
        });

        handler = new Handler(Looper.getMainLooper());
        handler.removeCallbacks(checkConnection);
        // The first check runs 100 ms after creation.
        handler.postDelayed(checkConnection, 100);
    }

    public void onCallAppOpenAd() {
        Application application = getApplication();

        // If the application is not an instance of MyApplication, log an error message and
        // start the MainActivity without showing the app open ad.
        if (!(application instanceof MyApplication)) {
            Debug.e(TAG, "Failed to cast application to MyApplication.");
            startMainActivity();
            return;
        }
        // The button is shown while the ad is pending, so the user has a way forward if the ad is
        // slow.
        lay_lets_start.setVisibility(View.VISIBLE);
        // Show the app open ad.
        ((MyApplication) application)
                .showAdIfAvailable(
                        this,
                        () -> {
                            Debug.e(TAG, "AppOpenAd onShowAdComplete");
                            // Code to be executed when the ad finishes showing or if it does not show.
                            lay_lets_start.setVisibility(View.GONE);
                            startMainActivity();
                        });
    }

    public void startMainActivity() {
        Intent mInt = new Intent(getActivity(), Home.class);
        // CLEAR_TOP and SINGLE_TOP reuse an existing Home on the back stack instead of stacking a
        // new one on top.
        mInt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 366 is matched in onActivityResult, where a RESULT_OK return finishes this
        // splash.
        startActivityForResult(mInt, 366);
    }

    private void WebserviceCall() {
        try {

            RequestParams params = new RequestParams();
            params.put("","");

            AsyncHttpClient client = new AsyncHttpClient();
            // Sets a 60000 ms (60 s) timeout for the request.
            client.setTimeout(60000);
            client.setEnableRedirects(true);
            client.setUserAgent("");
            client.post(getActivity(), ChangeConstants.getServerUrlPath("wallpaper/API/H_N_AppList.php"), params, new MyUpdateAppDataResponseHandler());
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    private class MyUpdateAppDataResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseData) {
            try {
                String response = new String(responseData, "UTF-8");

                // An empty body means no remote settings, so Home starts with ChangeConstants left
                // as they were.
                if (response.length() > 0) {
                    DisplayMoreAppsData(response);
                } else {
                    startMainActivity();
                }
            } catch (Exception e) {
                startMainActivity();
                Debug.PrintException(e);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        /**
         * A failed request is retried by re-posting checkConnection after 100 ms. While the device
         * stays online and the server keeps failing, this repeats without limit.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers,
                              byte[] errorResponse, Throwable e) {
            Debug.e(TAG, "error:" + e.getMessage());

            handler.removeCallbacks(checkConnection);
            handler.postDelayed(checkConnection, 100);
        }
    }

    public void DisplayMoreAppsData(String response) {
        Type listType = new TypeToken<MetaValuesData>() {
        }.getType();
        // Gson maps the whole JSON object onto MetaValuesData; its addDatas list carries one entry
        // per app.
        MetaValuesData result = new Gson().fromJson(response, listType);

        // Consent and ad init run only when the list has at least one entry; otherwise Home
        // starts at once, as for an empty body.
        if (result != null) {
            Debug.e(TAG, "adData SIZE ::::" + result.addDatas.size());
            if (result.addDatas != null) {
                if (!result.addDatas.isEmpty()) {
                    Debug.e(TAG, "adData::::" + result.addDatas.size());
                    adData.addAll(result.addDatas);

                    // Every entry is scanned, and each match overwrites the statics, so the last
                    // matching entry in adData wins. That includes entries kept from earlier
                    // replies.
                    for (int i = 0; i < adData.size(); i++) {
                        if (adData.get(i).appUrl.equals("com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes")) {
                            Debug.e(TAG, "MATCH::::" + adData.get(i).appUrl.equals("com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes"));
                            // The numeric fields arrive as strings and are parsed here. A null or
                            // non-numeric value throws, and the exception propagates to onSuccess.
                            ChangeConstants.App_update = Integer.parseInt(adData.get(i).app_update);
                            ChangeConstants.App_counter = Integer.parseInt(adData.get(i).app_counter);
                            ChangeConstants.A_type = Integer.parseInt(adData.get(i).a_type);
                            ChangeConstants.A_loader = Integer.parseInt(adData.get(i).a_loader);
                            ChangeConstants.A_admob_id = adData.get(i).a_admob_id;
                            ChangeConstants.A_adx_id = adData.get(i).a_adx_id;
                            ChangeConstants.B_type = Integer.parseInt(adData.get(i).b_type);
                            ChangeConstants.B_loader = Integer.parseInt(adData.get(i).b_loader);
                            ChangeConstants.B_admob_id = adData.get(i).b_admob_id;
                            ChangeConstants.B_adx_id = adData.get(i).b_adx_id;
                            ChangeConstants.N_type = Integer.parseInt(adData.get(i).n_type);
                            ChangeConstants.N_loader = Integer.parseInt(adData.get(i).n_loader);
                            ChangeConstants.N_admob_id = adData.get(i).n_admob_id;
                            ChangeConstants.N_adx_id = adData.get(i).n_adx_id;
                            ChangeConstants.I_type = Integer.parseInt(adData.get(i).i_type);
                            ChangeConstants.I_loader = Integer.parseInt(adData.get(i).i_loader);
                            ChangeConstants.I_admob_id = adData.get(i).i_admob_id;
                            ChangeConstants.I_adx_id = adData.get(i).i_adx_id;
                            ChangeConstants.R_type = Integer.parseInt(adData.get(i).r_type);
                            ChangeConstants.R_loader = Integer.parseInt(adData.get(i).r_loader);
                            ChangeConstants.R_admob_id = adData.get(i).r_admob_id;
                            ChangeConstants.R_adx_id = adData.get(i).r_adx_id;
                        }
                    }
                    // Passing 1 makes the consent callback also run the mediation setup before the
                    // mobile ads SDK starts.
                    initializeConsentSDK(1);
                    return;
                }
            }
        }
        startMainActivity();
    }

    public void initializeConsentSDK(int Mediation) {
        ConsentSDK consentSDK = new ConsentSDK.Builder(getActivity()).build();
        consentSDK.checkConsentInformation(new ConsentSDK.ConsentCallback() {
            @Override
            public void onResult(boolean isRequestLocationInEeaOrUnknown, int isConsentStatus, FormError error) {
                Log.e(TAG, "isRequestLocationInEeaOrUnknown:" + isRequestLocationInEeaOrUnknown);
                Log.e(TAG, "isConsentStatus:" + isConsentStatus);

                if (error != null) {
                    Log.e(TAG, "ConsentInformation:" + error.getMessage());
                    Log.e(TAG, "ConsentInformation:" + error.getErrorCode());
                }
                try {
                    // Only Mediation == 1 triggers the extra mediation setup. Any exception, such
                    // as a failed cast of the application context, falls to the catch, which still
                    // schedules startApplication.
                    if (Mediation == 1) {
                        ((MyApplication) getActivity().getApplicationContext()).initFacebookMediationAd();
                    }
                    ((MyApplication) getActivity().getApplicationContext()).initializeMobileAds(initializationStatus -> {
                        String status = initializationStatus.getAdapterStatusMap().keySet().toString();
                        Debug.e(TAG, "initializationStatus:" + status);

                        // After ads initialize, the app-open manager is set up, and
                        // startApplication runs 5000 ms later to try showing the ad.
                        showAppOpenAd();
                        handler.removeCallbacks(startApplication);
                        handler.postDelayed(startApplication, 5000);
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.removeCallbacks(startApplication);
                    handler.postDelayed(startApplication, 5000);
                }
            }
        });
    }

    public void showAppOpenAd() {
        try {
            ((MyApplication) getActivity().getApplicationContext()).initAppOpenManager(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Cancels both pending Runnables so neither a retry nor Home can start after the user
        // leaves the splash.
        handler.removeCallbacks(checkConnection);
        handler.removeCallbacks(startApplication);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Same cleanup as onBackPressed, so no posted Runnable touches a destroyed activity.
        handler.removeCallbacks(checkConnection);
        handler.removeCallbacks(startApplication);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Debug.e(TAG, "onUserLeaveHint onNewIntent");
        // Re-running delivery of the activity restarts the whole sequence with a connectivity
        // check after 1000 ms.
        handler.removeCallbacks(checkConnection);
        handler.postDelayed(checkConnection, 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Debug.e(TAG, "onActivityResult requestCode:" + requestCode);
        Debug.e(TAG, "onActivityResult resultCode:" + resultCode);
        if (requestCode == 366) {
            // Home returning RESULT_OK closes the splash; any other result code leaves it open.
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == 362) {
            handler.removeCallbacks(checkConnection);
            handler.postDelayed(checkConnection, 1000);
        }
    }
}
