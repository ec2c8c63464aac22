/*
 * An activity screen that shows a tabbed pager with one image tab, but only once a banner ad
 * request has finished or been skipped. onCreate compares shared counters in ChangeConstants to
 * decide between calling loadAd plus a banner that does not hold up the content, or a banner
 * behind a progress dialog whose callbacks release the content. LoadBannerAD and LoadGoogleBanner
 * pick the ad network from B_type and end in LoadContent, which runs Init at most once. The
 * lifecycle overrides pause, resume and destroy whichever banner view was created.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.frag;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.tabs.TabLayout;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Debug;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Utils;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.LocalActivity;

import java.util.ArrayList;
import java.util.List;

public class My_Work extends LocalActivity implements ViewPager.OnPageChangeListener {
    String TAG = "MWAlbum";
    Context context;
    /**
     * Starts at 1 and is set to 0 the first time LoadContent runs, so later ad callbacks do not
     * build the pager a second time.
     */
    int loadflag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_album);
        // Once adcount reaches App_counter, the banner is requested with adtype 0 so the content
        // appears at once. Otherwise B_loader is passed on, and any nonzero value makes the screen
        // wait for the banner callback behind a progress dialog.
        if (ChangeConstants.adcount >= ChangeConstants.App_counter) {
            if (Utils.isInternetConnected(getActivity())) {
                loadAd(this);
            }
            LoadBannerAD(0);
        } else {
            LoadBannerAD(ChangeConstants.B_loader);
        }
    }

    private void LoadContent() {
        // Content is set up only once, whichever ad callback arrives first
        if (loadflag == 1) {
            loadflag = 0;
            // Closes the dialog that LoadBannerAD opens for a nonzero adtype, then hides the
            // txt_ad view before the pager is built.
            Utils.progressDialogDismiss();
            findViewById(R.id.txt_ad).setVisibility(View.GONE);
            Init();
        }
    }

    /**
     * Must run only after setContentView, since every view it wires is looked up in the my_album
     * layout.
     */
    private void Init() {
        // Replaces the short tag set at construction, so log lines written after this point use
        // the full class name.
        TAG = getClass().getName();
        context = getActivity();
        ViewPager viewPager = findViewById(R.id.pager);
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ImageWork(), "Image");
        viewPager.setAdapter(adapter);
        // Registers this activity as the listener, so every page switch reaches onPageSelected and
        // raises the shared ad counter.
        viewPager.setOnPageChangeListener(this);
        TabLayout tabLayout = findViewById(R.id.tabs);
        // The tab labels come from the adapter's getPageTitle, so the single tab reads "Image".
        tabLayout.setupWithViewPager(viewPager);
        TextView header_name = findViewById(R.id.header_name);
        header_name.setText("My Work");
        LinearLayout ll_back = findViewById(R.id.ll_back);
        LinearLayout ll_next = findViewById(R.id.ll_next);
        ll_next.setVisibility(View.INVISIBLE);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        Log.e(TAG, "TAB Position Is ----" + pos);
        // Page switches count toward the same adcount threshold that onCreate checks against
        // App_counter.
        ChangeConstants.adcount++;
    }

    FrameLayout ll_ad, frmAdView;

    /**
     * Raises adcount on every call. When offline, it hides the ad area and shows the content
     * directly, and no dialog is opened.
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
            findViewById(R.id.ll_ad).setVisibility(View.GONE);
            LoadContent();
        }
    }

    AdView admobBAdView;
    AdManagerAdView adManagerView;

    /**
     * With adtype 0, LoadContent runs here before any request, so the listeners leave it alone.
     * With adtype 1, the listeners call it. A B_type of 4, or any value other than 1 to 3, skips
     * the banner.
     */
    private void LoadGoogleBanner(int adtype) {
        ll_ad = findViewById(R.id.ll_ad);
        frmAdView = findViewById(R.id.frmAdView);
        if (adtype == 0) {
            LoadContent();
        }
        if (ChangeConstants.B_type == 4) {
            ll_ad.setVisibility(View.GONE);
            LoadContent();
        } else if (ChangeConstants.B_type == 3) {
            // Alternate between AdMob and Ad Manager banners
            ChangeConstants.adcountADSBanner++;
            if (ChangeConstants.adcountADSBanner % 2 == 0) {
                LoadAdmobBanner(adtype);
            } else {
                LoadADXBanner(adtype);
            }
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
     * Builds a new Ad Manager banner on each call. On failure, ll_ad is hidden whatever the
     * adtype, but LoadContent is called only for adtype 1, because adtype 0 has already shown the
     * content.
     */
    private void LoadADXBanner(final int adtype) {
        adManagerView = new AdManagerAdView(this);
        adManagerView.setAdUnitId(ChangeConstants.B_adx_id);
        adManagerView.setAdSize(AdSize.BANNER);
        // Clears any banner from an earlier call, so the frame holds only the newest view.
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
     * Follows the same steps and callback rules as LoadADXBanner, but uses an AdMob AdView and a
     * plain AdRequest.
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
        AdRequest adRequest = new AdRequest.Builder().build();
        admobBAdView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // Either field may still be null, because only the network chosen by B_type creates its
        // view.
        if (admobBAdView != null) {
            admobBAdView.pause();
        }
        if (adManagerView != null) {
            adManagerView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (admobBAdView != null) {
            admobBAdView.resume();
        }
        if (adManagerView != null) {
            adManagerView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // An exception thrown while destroying a banner is passed to Debug.PrintException, so
        // super.onDestroy still runs.
        try {
            if (admobBAdView != null) {
                admobBAdView.destroy();
            }
            if (adManagerView != null) {
                adManagerView.destroy();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }

    ViewPagerAdapter adapter;

    /**
     * Keeps two parallel lists: index i in each holds the same page's fragment and title.
     * addFragment appends to both so they stay the same length, and a position outside that range
     * makes getItem or getPageTitle throw IndexOutOfBoundsException.
     */
    static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
