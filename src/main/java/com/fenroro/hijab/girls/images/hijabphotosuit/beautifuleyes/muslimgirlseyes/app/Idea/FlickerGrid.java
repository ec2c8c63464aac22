/*
 * Shows a two-column grid of images from one photoset, fetched over HTTP by the photoset and user
 * ids passed in the launching intent, after first starting a banner ad. onCreate calls
 * LoadBannerAD, which reaches LoadContent either at once or from an ad callback, and the loadflag
 * guard makes Init run only once. Init calls GetImagesList, whose handler fills statusList with
 * image URLs and builds the adapter in setData. Taps come back through onVideoSelectListener,
 * which either opens or returns an image or downloads it with DownloadImage, which then hands the
 * bitmap to storeImage.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.Idea;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Debug;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Utils;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.objects.ImageListResponse;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.LocalActivity;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.Adapter_State_Image;

import cz.msebera.android.httpclient.Header;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;

public class FlickerGrid extends LocalActivity implements Adapter_State_Image.VideoSelectListener {
    String TAG = "FlickerGrid";
    FrameLayout ll_ad;
    AdView admobBAdView;
    AdManagerAdView adManagerView;
    FrameLayout frmAdView;
    RecyclerView recyclerView_image;
    String UserId;
    Adapter_State_Image adapterListOfVideo;
    /**
     * Image URLs in the order the response lists them. The adapter reads this list, and the viewer
     * screen receives it as an intent extra.
     */
    public ArrayList<String> statusList = new ArrayList<>();
    String PHOTOSET_ID;
    String url_path;
    /**
     * Set to 1 until LoadContent has run once, then 0, so later ad callbacks cannot run Init
     * again.
     */
    int loadflag = 1;
    /**
     * Set just before a download starts and read in storeImage once it ends: 1 means save only, 2
     * means save then share, and 0 means nothing chosen yet.
     */
    int DownloandType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flicker_grid);
        updateActivity(this);
        LoadBannerAD(0);
    }

    /**
     * Several paths can reach this: the adtype 0 path, the B_type 4 and default branches, and both
     * ad callbacks when adtype is 1. Because the flag is checked first, only the first call hides
     * the ad placeholder text, dismisses the progress dialog and runs Init.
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
        TAG = "FlickerGrid";
        ((TextView) findViewById(R.id.header_name)).setText("Images");
        findViewById(R.id.ll_next).setVisibility(View.INVISIBLE);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerView_image = findViewById(R.id.recyclerView_image);
        // If the intent has no extras, nothing is requested and the grid stays empty. url_path
        // decides later whether a tap returns a result (value "mix") or opens the viewer.
        if (getIntent() != null && getIntent().getExtras() != null) {
            PHOTOSET_ID = getIntent().getExtras().getString("PHOTOSET_ID");
            url_path = getIntent().getExtras().getString("url_path");
            UserId = getIntent().getExtras().getString("user_id");
            if (Utils.isInternetConnected(getActivity())) {

                GetImagesList();
            } else {
                Toast.makeText(getActivity(), getString(R.string.connection_not_available), Toast.LENGTH_SHORT).show();
                onBackPressed();
            }
        }
    }

    /**
     * Runs the request life cycle. onStart shows the progress dialog, and both success and failure
     * dismiss it before doing anything else.
     */
    public class ImageListResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            super.onStart();

            Utils.progressDialog(getActivity());
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            Utils.progressDialogDismiss();
            try {
                String res = new String(responseBody, "UTF-8");
                // The body is read as UTF-8 JSON and mapped onto ImageListResponse by Gson. If the
                // response or its photoset is null, the screen stays as it is with the dialog
                // already gone.
                ImageListResponse response = new Gson().fromJson(res, ImageListResponse.class);
                if (response != null) {
                    if (response.photoset != null) {
                        if (response.photoset.photoList != null && response.photoset.photoList.size() > 0) {
                            // The list is cleared before it is refilled, so a repeated response
                            // replaces the URLs rather than appending to them. Each photo adds its
                            // url_o field.
                            statusList.clear();
                            for (int i = 0; i < response.photoset.photoList.size(); i++) {
                                statusList.add(response.photoset.photoList.get(i).url_o);
                            }
                            Debug.e("res", "statusList-->" + statusList);
                            setData();
                        } else {
                            // A photoset with zero photos leaves the screen instead of showing an
                            // empty grid.
                            onBackPressed();
                        }

                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            Utils.progressDialogDismiss();
            // Any HTTP failure or timeout closes the activity with no message.
            finish();
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }
    }

    /**
     * Posts the photoset query with page fixed at 1, so only the first page of results is
     * requested. extras=url_o asks for each photo's original-size URL, which onSuccess reads, and
     * nojsoncallback with format=json asks for plain JSON.
     */
    public void GetImagesList() {
        RequestParams params = new RequestParams();
        params.put("photoset_id", PHOTOSET_ID);
        params.put("user_id", UserId);
        params.put("extras", "url_o");
        params.put("page", 1);
        params.put("api_key", "YOUR_FLICKR_API_KEY");
        params.put("nojsoncallback", "1");
        params.put("format", "json");

        AsyncHttpClient httpClient = new AsyncHttpClient();
        // The timeout is 60000 ms, and redirects are followed.
        httpClient.setTimeout(60000);
        httpClient.setEnableRedirects(true);
        httpClient.post(getActivity(), ChangeConstants.PHOTO_API_URL + "?method=flickr.photosets.getPhotos", params, new ImageListResponseHandler());
    }

    public void setData() {
        // Two columns that scroll vertically. The adapter gets this activity as its listener, so
        // taps arrive in onVideoSelectListener.
        recyclerView_image.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapterListOfVideo = new Adapter_State_Image(statusList, getActivity(), this);
        recyclerView_image.setAdapter(adapterListOfVideo);
    }

    @Override
    public void onVideoSelectListener(int position, int id) {
        ChangeConstants.adcount++;
        if (id == 1) {

            // In "mix" mode the chosen URL goes back to the caller as "emoji_path" with RESULT_OK,
            // and this screen closes.
            if (url_path.equals("mix")) {
                try {
                    Intent intent = new Intent();
                    intent.putExtra("emoji_path", statusList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else {
                // Otherwise the whole URL list and the tapped index go to IdeaWall, so it can
                // start at that image.
                Intent intent = new Intent(getActivity(), IdeaWall.class);
                intent.putExtra("imagepager", statusList);
                intent.putExtra("currentPos", position);
                intent.putExtra("tabtype", 1);
                startActivity(intent);
            }
        } else if (id == 2) {
            // The type has to be set before execute, because storeImage reads it only after the
            // background download finishes.
            DownloandType = 2;
            if (Utils.isInternetConnected(getActivity())) {

                new DownloadImage().execute(statusList.get(position));
            } else {
                Toast.makeText(getActivity(), "Please Connect the Internet.", Toast.LENGTH_SHORT).show();
            }

        } else if (id == 3) {
            DownloandType = 1;
            if (Utils.isInternetConnected(getActivity())) {

                new DownloadImage().execute(statusList.get(position));
            } else {
                Toast.makeText(getActivity(), "Please Connect the Internet.", Toast.LENGTH_SHORT).show();
            }

        }
    }


    public class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.progressDialog(getActivity());

        }

        /**
         * Opens the URL stream and decodes it in one pass. Any exception is logged and gives null,
         * which storeImage reports as an error.
         */
        private Bitmap downloadImageBitmap(String sUrl) {
            Bitmap bitmap = null;
            try {
                InputStream inputStream = new URL(sUrl).openStream();   // Download Image from URL
                bitmap = BitmapFactory.decodeStream(inputStream);       // Decode Bitmap
                inputStream.close();
            } catch (Exception e) {
                Log.d(TAG, "Exception 1, Something went wrong!");
                e.printStackTrace();
            }
            return bitmap;
        }


        @Override
        protected Bitmap doInBackground(String... sUrl) {
            return downloadImageBitmap(sUrl[0]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // The dialog shown in onPreExecute is dismissed before the result is stored, even when
            // the bitmap is null.
            Utils.progressDialogDismiss();
            storeImage(result);

        }
    }


    public void storeImage(Bitmap image) {

        // The current time in milliseconds gives each saved file a distinct name, such as TFC_
        // followed by the timestamp. It is saved as PNG at quality 100.
        String fileName = "TFC_" + System.currentTimeMillis();
        // A null bitmap, or a null result from savePicture, stops here with an error toast, so no
        // success message or share follows.
        if (image == null || Utils.savePicture(getActivity(), image, fileName, 100, "png") == null) {
            Toast.makeText(getActivity(), "Something Went Wrong!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (DownloandType == 1) {
            Toast.makeText(getActivity(), "Download completed.", Toast.LENGTH_SHORT).show();
        } else if (DownloandType == 2) {
            Toast.makeText(getActivity(), "Successfully Saved.", Toast.LENGTH_SHORT).show();
            // The share path is built from the getDir_My directory plus the same file name and the
            // .png extension.
            ChangeConstants.ShareImage(getActivity(), ChangeConstants.getDir_My(getActivity()) + fileName + ".png");
        }

    }


    /**
     * With no connection the ad area is hidden and content loads at once. With adtype 1, a
     * progress dialog stays up until an ad callback or a no-ad branch calls LoadContent.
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

    private void LoadGoogleBanner(int adtype) {
        ll_ad = findViewById(R.id.ll_ad);
        frmAdView = findViewById(R.id.frmAdView);
        // With adtype 0 the content loads before the ad is requested, so the ad callbacks leave it
        // alone.
        if (adtype == 0) {
            LoadContent();
        }
        // B_type picks the network: 1 is AdMob, 2 is Ad Manager, 3 alternates between them, and 4
        // or any other value shows no banner.
        if (ChangeConstants.B_type == 4) {
            ll_ad.setVisibility(View.GONE);
            LoadContent();
        } else if (ChangeConstants.B_type == 3) {
            // The shared counter goes up before the test. For example, from 0 it becomes 1, which
            // is odd, so Ad Manager loads; on the next visit it becomes 2 and AdMob loads.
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

    private void LoadADXBanner(int adtype) {
        adManagerView = new AdManagerAdView(this);
        adManagerView.setAdUnitId(ChangeConstants.B_adx_id);
        adManagerView.setAdSize(AdSize.BANNER);
        // Clearing the frame first keeps only one banner view in it when the layout is reused.
        frmAdView.removeAllViews();
        frmAdView.addView(adManagerView);
        adManagerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // A failed ad hides the whole ad container. Content still loads when adtype is 1,
                // because in that mode the content is waiting on this callback.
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

    private void LoadAdmobBanner(int adtype) {
        admobBAdView = new AdView(this);
        admobBAdView.setAdUnitId(ChangeConstants.B_admob_id);
        admobBAdView.setAdSize(AdSize.BANNER);
        // This works the same way as LoadADXBanner, but with the AdMob unit id and a standard
        // AdRequest.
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
        // Either banner may still be null if it was never created, so each one is checked before
        // pausing. This happens before super.onPause.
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
        // The banners resume only after super.onResume, which is the reverse order of onPause.
        if (admobBAdView != null) {
            admobBAdView.resume();
        }
        if (adManagerView != null) {
            adManagerView.resume();
        }

    }

    @Override

    public void onDestroy() {
        // Exceptions from destroying a banner are caught and logged, so super.onDestroy is still
        // reached.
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
}
