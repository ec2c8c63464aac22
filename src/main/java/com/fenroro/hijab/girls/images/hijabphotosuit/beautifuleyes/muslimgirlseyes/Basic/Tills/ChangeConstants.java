package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;

import java.io.File;

/**
 * Ad settings that Splash fills from the app list, the shared ad counters, the server settings and
 * the saved-work folder. Until the list arrives every ad type is 4 (no ad) and no screen waits for
 * a banner.
 */
public class ChangeConstants {

    /** App server base URL, ending in "/". */
    public static String SERVER_URL = "https://appserver.example/";
    /** Photo service REST endpoint. */
    public static String PHOTO_API_URL = "https://api.flickr.com/services/rest/";

    public static int App_update = 0;
    public static int App_counter = 3;

    public static int A_type = 4, A_loader = 0;
    public static String A_admob_id = "", A_adx_id = "";
    public static int B_type = 4, B_loader = 0;
    public static String B_admob_id = "", B_adx_id = "";
    public static int N_type = 4, N_loader = 0;
    public static String N_admob_id = "", N_adx_id = "";
    public static int I_type = 4, I_loader = 0;
    public static String I_admob_id = "", I_adx_id = "";
    public static int R_type = 4, R_loader = 0;
    public static String R_admob_id = "", R_adx_id = "";

    public static int adcount = 0;
    public static int adcountADSI = 0;
    public static int adcountADSBanner = 0;

    public static String getServerUrlPath(String path) {
        return SERVER_URL + path;
    }

    /** The saved-work folder inside the app's files, created if missing, with a trailing separator. */
    public static String getDir_My(Context context) {
        File dir = new File(context.getFilesDir(), "My_Work");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /** Offers the picture to other apps through the app's FileProvider. */
    public static void ShareImage(Activity activity, String path) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(share, "Share Image"));
    }
}
