/*
 * Lists quotes from a string array and returns the one the user taps to the calling activity as a
 * "shayritext" result. Before the list is built, a banner ad is requested. Ad type 0 builds the
 * list at once; any other type shows a progress dialog and builds the list when the banner loads
 * or fails. The ChangeConstants counters are static and shared across screens, so they decide the
 * banner source and whether loadAd runs. LoadContent is the single entry to Init, and loadflag
 * makes it run only once, because several ad paths can call it.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Debug;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Utils;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.Adapter_Shayri;

public class ShayriList extends LocalActivity implements Adapter_Shayri.VideoSelectListener {

    RecyclerView recyclerView_shayri;

    /**
     * Set in Init and indexed by the adapter position in onVideoSelectListener.
     */
    String[] shayris;
    Adapter_Shayri adapter_Shayri;

    /**
     * ll_ad is the container that gets hidden when no banner is shown; frmAdView holds the banner
     * view itself.
     */
    FrameLayout ll_ad, frmAdView;
    AdView admobBAdView;
    AdManagerAdView adManagerView;

    /**
     * 1 until LoadContent first runs, then 0. It stops the list from being built twice when both
     * the immediate path and an ad callback call LoadContent.
     */
    int loadflag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shayri_activity);
        updateActivity(this);

        // Once the shared adcount reaches App_counter, this screen calls loadAd and uses banner
        // type 0, so the list appears immediately. Below the threshold it uses B_loader as the
        // banner type.
        if (ChangeConstants.adcount >= ChangeConstants.App_counter) {
            loadAd(this);
            LoadBannerAD(0);
        } else {
            LoadBannerAD(ChangeConstants.B_loader);
        }
    }

    /**
     * Idempotent through loadflag. Whichever caller comes first dismisses the progress dialog and
     * builds the list.
     */
    private void LoadContent() {
        if (loadflag == 1) {
            loadflag = 0;
            Utils.progressDialogDismiss();
            TextView txt_ad = findViewById(R.id.txt_ad);
            txt_ad.setVisibility(View.GONE);
            Init();
        }
    }

    private void Init() {
        Utils.progressDialogDismiss();

        TextView toolbar_title = findViewById(R.id.header_name);
        toolbar_title.setText("Quote List");
        TextView txt_ad = findViewById(R.id.txt_ad);
        txt_ad.setVisibility(View.GONE);

        ImageView back_btn = findViewById(R.id.img_back);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        LinearLayout btn_save_mainlayout = findViewById(R.id.ll_next);
        btn_save_mainlayout.setVisibility(View.INVISIBLE);

        shayris = getResources().getStringArray(R.array.shayri_list);
        Debug.e(TAG, "shayris List :" + shayris);

        recyclerView_shayri = findViewById(R.id.recyclerView_shayri);

        // A staggered grid with a span count of 1 lays the quotes out as a single vertical column.
        RecyclerView.LayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView_shayri.setLayoutManager(staggeredGridLayoutManager);

        adapter_Shayri = new Adapter_Shayri(shayris, getActivity(), this);
        recyclerView_shayri.setAdapter(adapter_Shayri);
    }

    /**
     * Returns the chosen quote to the caller with RESULT_OK and closes this screen. Exceptions are
     * logged and the screen stays open.
     */
    private void FinalSetText(String shayri) {
        try {
            Intent intent = new Intent();
            intent.putExtra("shayritext", shayri);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }
    /**
     * position indexes shayris; isDirectUsed is not used. Each selection also counts toward adcount.
     */
    @Override
    public void onVideoSelectListener(int position, int isDirectUsed) {
        ChangeConstants.adcount++;
        FinalSetText(shayris[position]);
    }

    /**
     * Adds one to adcount on every call. Offline, the ad area is hidden and the list is built at
     * once. Online, type 0 builds the list right away while the banner loads; any other type shows
     * the progress dialog first.
     */
    private void LoadBannerAD(int adtype) {
        ChangeConstants.adcount++;
        if (Utils.isInternetConnected(getActivity())) {
            if (adtype == 0) {
                LoadGoogleBanner(0);
            } else {
                Utils.progressDialog(getActivity());
                LoadGoogleBanner(1);
            }
        } else {
            FrameLayout ll_ad = findViewById(R.id.ll_ad);
            ll_ad.setVisibility(View.GONE);
            LoadContent();
        }
    }

    private void LoadGoogleBanner(int adtype) {

        // Assigned to the fields, not to locals, because the banner listeners later hide ll_ad.
        ll_ad = findViewById(R.id.ll_ad);
        frmAdView = findViewById(R.id.frmAdView);

        // For type 0 the list is built before the ad choice below, so it never waits on the ad.
        if (adtype == 0) {
            LoadContent();
        }

        // B_type selects the source: 1 is the AdMob view, 2 the ad manager view, 3 alternates
        // between them, and 4 or any other value hides the ad area. For type 3, adcountADSBanner
        // going from 0 to 1 is odd and picks the ad manager view; the next call reaches 2 and
        // picks AdMob.
        if (ChangeConstants.B_type == 4) {
            ll_ad.setVisibility(View.GONE);
            LoadContent();
        } else if (ChangeConstants.B_type == 3) {
            ChangeConstants.adcountADSBanner++;

            if (ChangeConstants.adcountADSBanner % 2 == 0)
                LoadAdmobBanner(adtype);
            else
                LoadADXBanner(adtype);
        } else if (ChangeConstants.B_type == 2) {
            LoadADXBanner(adtype);
        } else if (ChangeConstants.B_type == 1) {
            LoadAdmobBanner(adtype);
        } else {
            ll_ad.setVisibility(View.GONE);
            LoadContent();
        }
    }

    /**
     * Swaps a new ad manager banner into frmAdView, removing any earlier banner, and requests it.
     */
    private void LoadADXBanner(final int adtype) {
        adManagerView = new AdManagerAdView(this);
        adManagerView.setAdUnitId(ChangeConstants.B_adx_id);
        adManagerView.setAdSize(AdSize.BANNER);

        frmAdView.removeAllViews();
        frmAdView.addView(adManagerView);

        adManagerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                ll_ad.setVisibility(View.GONE);
                if (adtype == 1) {
                    LoadContent();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (adtype == 1) {
                    LoadContent();
                }
            }
        });
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adManagerView.loadAd(adRequest);
    }

    /**
     * Same flow as LoadADXBanner but with the AdMob AdView and B_admob_id.
     */
    private void LoadAdmobBanner(final int adtype) {
        admobBAdView = new AdView(this);

        admobBAdView.setAdUnitId(ChangeConstants.B_admob_id);
        admobBAdView.setAdSize(AdSize.BANNER);

        frmAdView.removeAllViews();
        frmAdView.addView(admobBAdView);

        admobBAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                ll_ad.setVisibility(View.GONE);
                if (adtype == 1) {
                    LoadContent();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (adtype == 1) {
                    LoadContent();
                }
            }
        });

        admobBAdView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Pauses whichever banner exists before the activity pauses. Both views stay null when the
     * device is offline or the ad area is hidden.
     */
    @Override
    public void onPause() {
        if (admobBAdView != null)
            admobBAdView.pause();
        if (adManagerView != null)
            adManagerView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (admobBAdView != null)
            admobBAdView.resume();
        if (adManagerView != null)
            adManagerView.resume();
    }

    @Override
    public void onDestroy() {
        // Destroys both banner views. Any exception is logged so that super.onDestroy still runs.
        try {
            if (admobBAdView != null)
                admobBAdView.destroy();
            if (adManagerView != null)
                adManagerView.destroy();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }

}
