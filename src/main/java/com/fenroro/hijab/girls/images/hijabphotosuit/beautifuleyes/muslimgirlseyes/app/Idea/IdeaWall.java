/*
 * Shows a swipeable full-screen pager of image paths passed in the launching Intent, with share
 * and download buttons, behind a banner ad that may gate when the pager is built. onCreate starts
 * the banner through LoadBannerAD and LoadGoogleBanner, which pick a banner view from
 * ChangeConstants.B_type; the banner callbacks, or an immediate call, reach LoadContent, which
 * runs Init exactly once. Init reads the extras, builds the ImgPagerAdp and keeps Imagepath in
 * step with the visible page. The share and download buttons fetch that path as a bitmap with
 * Glide; storeImage then saves it and, for a share, hands the saved file to
 * ChangeConstants.ShareImage.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.Idea;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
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
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.LocalActivity;

import java.io.IOException;
import java.util.ArrayList;

public class IdeaWall extends LocalActivity implements View.OnClickListener {
    /**
     * Adapter over imglist; it reads the outer list directly, so imglist must be set before the
     * pager asks for a count.
     */
    ImgPagerAdp mImgPagerAdp;
    ArrayList<String> imglist;
    /**
     * Mirrors the selected page index; set in Init and on every page change.
     */
    int positionPager;
    int Currentpos;
    ImageView m_share, m_download;
    TextView t_share, t_download;
    /**
     * Read from the "tabtype" extra, default 1; chooses between download-then-share and direct
     * share, and between the two save paths in onClick.
     */
    int tabtype;

    // Advertisement
    FrameLayout frmAdView;
    FrameLayout ll_ad;
    AdView admobBAdView;
    AdManagerAdView adManagerView;
    /**
     * 1 until LoadContent has run once; several ad callbacks and fallbacks may call LoadContent,
     * and this flag makes every later call a no-op.
     */
    int loadflag = 1;

    /**
     * Path or URL of the page currently shown; both buttons act on it.
     */
    String Imagepath;
    String file_name;
    /**
     * Set by onClick before a save: 1 means share the stored file afterwards, 2 means only report
     * the save.
     */
    int DownloandType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepager);
        updateActivity(IdeaWall.this);
        // Once the shared adcount reaches App_counter, loadAd runs and the banner is requested
        // with type 0, so content appears without waiting. Otherwise the type is B_loader; any
        // non-zero value makes LoadBannerAD show a progress dialog and defer the content until the
        // banner succeeds or fails.
        if (ChangeConstants.adcount >= ChangeConstants.App_counter) {
            loadAd(IdeaWall.this);
            LoadBannerAD(0);
        } else {
            LoadBannerAD(ChangeConstants.B_loader);  // non-zero waits for the banner before showing content
        }
    }

    /**
     * Idempotent entry to the screen content: it dismisses the loader dialog, hides the ad
     * placeholder text and builds the pager, but only on the first call.
     */
    private void LoadContent() {
        if (loadflag == 1) {
            loadflag = 0;
            Utils.progressDialogDismiss();
            findViewById(R.id.txt_ad).setVisibility(View.GONE);
            Init();
        }
    }

    private void Init() {
        LinearLayout ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView header_name = findViewById(R.id.header_name);
        header_name.setText("Images");

        findViewById(R.id.ll_next).setVisibility(View.INVISIBLE);

        // Without extras the activity closes before any view that needs imglist is bound. When
        // extras exist, the "imagepager" list must contain an element at "currentPos", which
        // defaults to 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imglist = extras.getStringArrayList("imagepager");
            Intent in = getIntent();
            Currentpos = in.getIntExtra("currentPos", 0);
            tabtype = in.getIntExtra("tabtype", 1);
        } else {
            finish();
            return;
        }

        m_share = findViewById(R.id.m_share);
        m_download = findViewById(R.id.m_download);

        m_share.setOnClickListener(this);
        m_download.setOnClickListener(this);

        t_share = findViewById(R.id.t_share);
        t_download = findViewById(R.id.t_download);

        // Set here because setCurrentItem runs before the page listener is attached, so
        // onPageSelected does not report the first page.
        Imagepath = imglist.get(Currentpos);

        positionPager = Currentpos;
        mImgPagerAdp = new ImgPagerAdp(this);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(mImgPagerAdp);
        pager.setCurrentItem(Currentpos);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each swipe advances the shared ad counter that onCreate compares with
                // App_counter on later launches.
                ChangeConstants.adcount++;
                Imagepath = imglist.get(position);
                positionPager = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        SetD();
    }

    /**
     * Resets both action icons and labels to colorPrimary; onClick calls it before tinting the
     * tapped button with colorAccent, so only the last tapped button stays highlighted.
     */
    private void SetD() {
        m_share.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        m_download.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        t_share.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_download.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
    }

    /**
     * The file name is "TFC_" followed by the current millisecond time, which keeps repeated saves
     * apart. A null result from savePicture is treated as failure. For a share, the path is
     * rebuilt from getDir_My, the same name and ".png" rather than taken from the return value.
     */
    private void storeImage(Bitmap image) {
        file_name = "TFC_" + System.currentTimeMillis();
        if (Utils.savePicture(getActivity(), image, file_name, 100, "png") == null) {
            Toast.makeText(getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_SHORT).show();
            return;
        }

        if (DownloandType == 1) {
            Toast.makeText(getApplicationContext(), "Download completed.", Toast.LENGTH_SHORT).show();
            String pathofBmp = ChangeConstants.getDir_My(getActivity()) + file_name + ".png";
            ShareImage(pathofBmp);
        }else if (DownloandType == 2) {
            Toast.makeText(getApplicationContext(), "Successfully Saved.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // Every button tap also advances the shared ad counter.
        ChangeConstants.adcount++;
        SetD();
        switch (view.getId()) {
            case R.id.m_share: {
                m_share.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
                t_share.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                // With tabtype 1 the image is first downloaded and stored, then shared from the
                // stored file through storeImage. Any other tabtype shares Imagepath as it is.
                if (tabtype == 1) {
                    DownloandType = 1;
                    DownlaondImage();
                } else {
                    ShareImage(Imagepath);
                }
            }
            break;

            case R.id.m_download: {
                m_download.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
                t_download.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                DownloandType = 2;
                // With tabtype 2 the bitmap is saved through Utils.saveImage into "TFC", with no
                // internet check. Every other tabtype goes through DownlaondImage and storeImage
                // with DownloandType 2.
                if (tabtype == 2) {
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(Imagepath)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    Utils.progressDialogDismiss();
                                    try {
                                        Utils.saveImage(getActivity(), resource, "TFC", "TFC_" + System.currentTimeMillis());
                                        Toast.makeText(getActivity(), "Saved in Phone Gallery.", Toast.LENGTH_SHORT).show();
                                    } catch (IOException e) {
                                        // A failed save only prints the stack trace; the user sees
                                        // no message.
                                        e.printStackTrace();
                                    }
                                }
                            });
                } else {
                    DownlaondImage();
                }
            }
            break;
        }
    }

    /**
     * Requires a connection, then shows the progress dialog while Glide decodes Imagepath into a
     * Bitmap. On success the dialog is dismissed and storeImage decides, from DownloandType,
     * whether to share. On failure the dialog is only dismissed, with no message.
     */
    private void DownlaondImage() {
        if (Utils.isInternetConnected(getActivity())) {
            Utils.progressDialog(getActivity());
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(Imagepath)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Utils.progressDialogDismiss();
                            storeImage(resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            Utils.progressDialogDismiss();
                        }
                    });
        } else {
            Toast.makeText(getApplicationContext(), "Please Connect the Internet.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * One page per entry in imglist, each an inflated pager_list_item whose image Glide loads from
     * the entry's path.
     */
    public class ImgPagerAdp extends PagerAdapter {
        Context mContext;
        LayoutInflater mLayoutInflater;

        public ImgPagerAdp(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imglist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The cast assumes the root of pager_list_item is a LinearLayout; destroyItem relies
            // on the same cast.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = mLayoutInflater.inflate(R.layout.pager_list_item, container, false);
            ImageView imageView = itemView.findViewById(R.id.img_adp);
            // Glide is bound to the application context, so these loads are not tied to the
            // activity lifecycle.
            Glide.with(getApplicationContext()).load(imglist.get(position)).into(imageView);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the ViewPager discard and re-instantiate every page
            // whenever the adapter reports a data change.
            return POSITION_NONE;
        }
    }

    private void ShareImage(String pathofBmp) {
        ChangeConstants.ShareImage(getActivity(), pathofBmp);
    }

    /**
     * Offline, the ad area is hidden and content loads at once. Online, type 0 loads content
     * immediately and the banner loads beside it; any other type shows a progress dialog and
     * passes 1, so content waits for a banner callback.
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

    private void LoadGoogleBanner(final int adtype) {
        ll_ad = findViewById(R.id.ll_ad);
        frmAdView = findViewById(R.id.frmAdView);
        // Type 0 builds the content before the banner is requested; the later LoadContent calls
        // below then do nothing because loadflag is already 0.
        if (adtype == 0) {
            LoadContent();
        }
        // B_type 4, or any value other than 1 to 4, hides the ad area and shows content. 1 uses
        // the AdMob banner and 2 uses the Ad Manager banner. 3 alternates between them: the
        // counter is incremented first, so from 0 it becomes 1, which is odd, and picks Ad
        // Manager; the next call makes it 2 and picks AdMob.
        if (ChangeConstants.B_type == 4) {
            ll_ad.setVisibility(View.GONE);
            LoadContent();
        } else if (ChangeConstants.B_type == 3) {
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
     * Replaces whatever is in frmAdView with a new Ad Manager banner using B_adx_id. Both the load
     * and the failure callbacks release the waiting content when adtype is 1; a failure also hides
     * the ad strip.
     */
    private void LoadADXBanner(final int adtype) {
        adManagerView = new AdManagerAdView(this);
        adManagerView.setAdUnitId(ChangeConstants.B_adx_id);
        adManagerView.setAdSize(AdSize.BANNER);
        frmAdView.removeAllViews();
        frmAdView.addView(adManagerView);
        adManagerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                ll_ad.setVisibility(View.GONE);
                if (adtype == 1) {    // 1: content waits for the banner result
                    LoadContent();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (adtype == 1) {    // 1: content waits for the banner result
                    LoadContent();
                }
            }
        });
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adManagerView.loadAd(adRequest);
    }

    /**
     * Same flow as LoadADXBanner, using an AdMob AdView and B_admob_id.
     */
    private void LoadAdmobBanner(final int adtype) {
        admobBAdView = new AdView(this);
        admobBAdView.setAdUnitId(ChangeConstants.B_admob_id);
        admobBAdView.setAdSize(AdSize.BANNER);
        frmAdView.removeAllViews();
        frmAdView.addView(admobBAdView);
        admobBAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                ll_ad.setVisibility(View.GONE);
                if (adtype == 1) {    // 1: content waits for the banner result
                    LoadContent();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (adtype == 1) {    // 1: content waits for the banner result
                    LoadContent();
                }
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        admobBAdView.loadAd(adRequest);
    }

    @Override
    public void onPause() {
        // Each banner field is set only when that network was chosen, so either may still be null
        // here.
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
        // Destroy errors from either banner are caught and logged through Debug.PrintException so
        // that super.onDestroy still runs.
        try {
            if (admobBAdView != null) {
                admobBAdView.destroy();
            }
            if (adManagerView != null) {
                adManagerView.destroy();
            }
        } catch (Exception ex) {
            Debug.PrintException(ex);
        }
        super.onDestroy();
    }
}
