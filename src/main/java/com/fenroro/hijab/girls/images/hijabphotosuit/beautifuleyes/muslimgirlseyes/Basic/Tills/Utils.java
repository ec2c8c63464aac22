/*
 * Static helpers shared across the app: typed SharedPreferences access on one file named after the
 * package, bitmap saving to shared Pictures storage, internal files or a ChangeConstants
 * directory, device and app facts, date and id-list string conversion, and view-to-bitmap
 * snapshots. savePicture and savePictureCash forward gallery refreshes to the application object,
 * which must be a MyApplication for them to take effect. Two static fields hold the currently
 * shown loading dialogs. Each show call dismisses the previous dialog before creating a new one,
 * and the matching dismiss method closes it.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieDrawable;
import com.amrdeveloper.lottiedialog.LottieDialog;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.objects.FrameData;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.objects.ImageData;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class Utils {
    public static String TAG = "Utils";
    /**
     * Holds the last ProgressDialog created by progressDialog2; progressDialogDismiss2 dismisses
     * it but leaves the reference set until the next progressDialog2 call replaces it.
     */
    public static ProgressDialog progressDialog2;
    /**
     * Holds the loading dialog shown by progressDialog until progressDialogDismiss dismisses it
     * and sets the field back to null.
     */
    public static LottieDialog Lo_dialog;

    /**
     * All typed setters and getters here share one private preferences file named after the
     * package, so a key is a single slot whatever type was last stored in it. apply() queues the
     * disk write and returns at once, and any exception is printed and dropped, so the caller
     * never learns of a failed write.
     */
    public static void setPref(Context context, String key, String value) {
        try {
            SharedPreferences simpan = context.getSharedPreferences(
                    context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit;
            edit = simpan.edit();

            edit.putString(key, value);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns value as the default when key is absent. There is no try block, so if the key holds
     * another type, for example an int stored through the int setter, getString throws
     * ClassCastException to the caller.
     */
    public static String getPref(Context context, String key, String value) {
        SharedPreferences simpan = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        return simpan.getString(key, value);
    }

    /**
     * Overload resolution picks this method for an int literal, so setPref(ctx, key, 5) stores an
     * int that must be read back with the int getter, not the long one.
     */
    public static void setPref(Context context, String key, int value) {
        try {
            SharedPreferences simpan = context.getSharedPreferences(
                    context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit;
            edit = simpan.edit();

            edit.putInt(key, value);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default is returned when key is missing; a value stored as a long or any other type
     * makes getInt throw ClassCastException, which is not caught here.
     */
    public static int getPref(Context context, String key, int value) {
        SharedPreferences simpan = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        return simpan.getInt(key, value);
    }

    /**
     * Needs a long argument such as 5L; a plain 5 goes to the int overload, and later reads
     * through the long getter then throw ClassCastException.
     */
    public static void setPref(Context context, String key, long value) {
        try {
            SharedPreferences simpan = context.getSharedPreferences(
                    context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit;
            edit = simpan.edit();

            edit.putLong(key, value);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getPref(Context context, String key, long value) {
        SharedPreferences simpan = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        return simpan.getLong(key, value);
    }

    /**
     * putBoolean unboxes value, so null throws NullPointerException, which the catch block prints
     * and drops without writing anything.
     */
    public static void setPref(Context context, String key, Boolean value) {
        try {
            SharedPreferences simpan = context.getSharedPreferences(
                    context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit;
            edit = simpan.edit();

            edit.putBoolean(key, value);
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Boolean default is unboxed too: passing null throws NullPointerException here, and this
     * getter does not catch it.
     */
    public static boolean getPref(Context context, String key, Boolean value) {
        SharedPreferences simpan = context.getSharedPreferences(
                context.getPackageName(), Context.MODE_PRIVATE);
        return simpan.getBoolean(key, value);
    }

    /**
     * Removing a key that is not present leaves the file unchanged.
     */
    public static void delPref(Context context, String key) {
        try {
            SharedPreferences simpan = context.getSharedPreferences(
                    context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit;
            edit = simpan.edit();
            edit.remove(key);

            edit.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears every key in this package-named file only; other preference files are untouched.
     */
    public static void ClearAllPreference(Context context) {
        try {
            SharedPreferences simpan = context.getSharedPreferences(
                    context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor edit;
            edit = simpan.edit();
            edit.clear();
            edit.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * extractThumbnail scales the bitmap until its shorter side is 100 pixels and crops the
     * centre, so a 400 by 200 image becomes 200 by 100 and then a 100 by 100 middle cut.
     */
    public static Bitmap BitmapThumb(Bitmap bitmap) {
        return ThumbnailUtils.extractThumbnail(bitmap, 100, 100);
    }


    /**
     * Writes the bitmap as a PNG into Pictures/folderName in shared storage and returns where it
     * landed: a MediaStore content Uri on Android 10 and later, or a file Uri on older versions. A
     * failed MediaStore insert or a failed compress is thrown as IOException rather than returned.
     */
    public static Uri saveImage(final Context context,
                                final Bitmap bitmap,
                                final String folderName,
                                final String fileName) throws IOException {

        OutputStream fos = null;

        final File file;

        final Uri uriSavedImage;

        // On Android 10 and later the record is created through the ContentResolver, with
        // RELATIVE_PATH placing it under Pictures/folderName; the direct file branch below runs
        // only on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            final ContentResolver resolver = context.getContentResolver();

            final ContentValues contentValues = new ContentValues();

            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);

            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");

            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folderName);

            final Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            // insert returns null when the provider cannot create the row; throwing here stops the
            // method before any stream is opened.
            if (imageUri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }

            fos = resolver.openOutputStream(imageUri);

            // file stays null on this branch, and that null later selects the content Uri as the
            // return value and skips the media scan.
            file = null;

            uriSavedImage = imageUri;

        } else {

            final File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + folderName);

            if (!directory.exists()) {
                // mkdir creates only the last folder and its result is not checked; if the folder
                // still does not exist, the FileOutputStream below throws FileNotFoundException,
                // which reaches the caller as an IOException.
                directory.mkdir();
            }

            // Unlike the MediaStore branch, the .png extension is appended to the given file name
            // here.
            file = new File(directory, fileName + ".png");

            fos = new FileOutputStream(file);

            uriSavedImage = null;
        }
        try {

            // PNG is lossless, so the quality of 100 has no effect on the output. A false return
            // becomes an IOException, and the finally block still closes the stream.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("Failed to save bitmap.");
            }
            fos.flush();
        } finally {

            if (fos != null) {
                fos.close();
            }
        }

        // Only the pre-Android 10 branch sets file. scanFile asks the media scanner to index the
        // new file so galleries can list it, and the scan runs asynchronously after this method
        // returns.
        if (file!=null) {
            MediaScannerConnection.scanFile(context, new String[]{file.toString()}, null, null);
            return Uri.fromFile(file);
        }
        return uriSavedImage;
    }

    /**
     * An empty string is skipped without touching the clipboard. A null txt throws
     * NullPointerException on length(), which the catch hands to Debug.printStackTrace.
     */
    public static void settxtClipboardtoCopy(Activity context, String txt) {
        try {
            if (txt.length() != 0) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Clip", txt);
                clipboard.setPrimaryClip(clip);
            }
        } catch (Exception e) {
            Debug.printStackTrace(context, "settxtClipboardtoCopy", e);
        }
    }

    public static String getUniqueAndroidId(Context context) {
        // ANDROID_ID can be null; getBytes would then throw NullPointerException, which the catch
        // clause below does not cover.
        final String ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String md5Id;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The charset name comes from the string resource R.string.lbl_utf8. If the platform
            // does not know that charset, UnsupportedEncodingException sends the method to its
            // empty-string return.
            byte[] array = md.digest(ID.getBytes(context.getString(R.string.lbl_utf8)));
            StringBuffer sb = new StringBuffer();
            for (byte aByte : array) {
                // Or-ing in 0x100 makes every byte a three-digit hex value, and substring(1, 3)
                // keeps the last two digits, so leading zeros survive: byte 0x0A gives 0x10A,
                // "10a", then "0a". The sixteen digest bytes give a 32-character lowercase hex
                // string.
                sb.append(Integer.toHexString((aByte & 0xFF) | 0x100).substring(1, 3));
            }
            md5Id = sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
        return md5Id;
    }

    /**
     * Queries only the mobile and Wi-Fi network types and returns true when either one is
     * connected or still connecting. A null ConnectivityManager or any exception leaves the result
     * false.
     */
    public static boolean isInternetConnected(Context context) {
        boolean mobileDataEnabled = false; // Assume disabled
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo mobileData = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo WifiData = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                if (mobileData != null && mobileData.isConnectedOrConnecting()) {
                    mobileDataEnabled = true;
                } else if (WifiData != null && WifiData.isConnectedOrConnecting()) {
                    mobileDataEnabled = true;
                } else {
                    mobileDataEnabled = false;
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return mobileDataEnabled;
    }

    /**
     * Returns the raw, unhashed ANDROID_ID. It falls back to the literal "No DeviceId" when the
     * setting is null or empty or when the lookup throws.
     */
    public static String getUserId(Context context) {
        String userId = "No DeviceId";
        try {
            userId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!(userId != null && userId.length() > 0)) {
                userId = "No DeviceId";
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return userId;
    }

    /**
     * Reads versionName from this app's own package info. "Undefined" is returned only when the
     * lookup throws, so a package without a versionName still yields null.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return "Undefined";
    }

    /**
     * versionCode comes from the same package lookup, with 0 as the fallback when it throws.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return 0;
    }

    /**
     * Width in pixels from the current display metrics; 480 is returned only if reading the
     * resources throws.
     */
    public static int getDeviceWidth(Context context) {
        try {
            return context.getResources().getDisplayMetrics().widthPixels;
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return 480;
    }

    /**
     * per is a percentage. The multiply and divide are done in ints, so the result is truncated:
     * 1080 * 33 / 100 = 35640 / 100 = 356.
     */
    public static int getDeviceWidth(Context context, int per) {
        return getDeviceWidth(context) * per / 100;
    }

    /**
     * Height in pixels from the same display metrics, with the same 480 fallback on an exception.
     */
    public static int getDeviceHeight(Context context) {
        try {
            return context.getResources().getDisplayMetrics().heightPixels;
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return 480;
    }

    /**
     * Uses the same integer percentage as the width overload: 1920 * 50 / 100 = 960, and 2340 * 33
     * / 100 = 77220 / 100 = 772 after truncation.
     */
    public static int getDeviceHeight(Context context, int per) {
        return getDeviceHeight(context) * per / 100;
    }

    /**
     * The gallery refresh runs whether or not the file existed or was deleted, so the application
     * is told about the path either way. A null file throws on exists(), and that exception is
     * swallowed.
     */
    public static void deletefromSDCard(Context context, File file) {
        try {
            if (file.exists()) {
                Debug.e("removeFromDownload", "exists");
                if (file.delete()) {
                    Debug.e("removeFromDownload", " deleted from download folder");
                }
            } else {
                Debug.e("removeFromDownload", " file not exist to delete from download folder");
            }
            refreshdeleteGallery(context, file);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Forwards to the application object. If the application class is not MyApplication, the cast
     * throws ClassCastException, which is caught, so no refresh happens and the caller is not
     * told.
     */
    public static void refreshdeleteGallery(Context context, final File aCurrentFile) {
        try {
            ((MyApplication) context.getApplicationContext()).refreshdeleteGallery(aCurrentFile);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Uses the same forwarding as refreshdeleteGallery; savePicture and savePictureCash call it
     * after writing a file.
     */
    public static void refreshGallery(Context context, final File aCurrentFile) {
        try {
            ((MyApplication) context.getApplicationContext()).refreshGallery(aCurrentFile);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * The extension is read from the end of url, so photo.png gives "png" and then "image/png".
     * getFileExtensionFromUrl returns an empty string rather than null when it finds no extension,
     * and the lookup then returns null, so callers must handle a null type.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Wraps the activity in the Holo light dialog theme without an action bar, so dialogs built
     * from the returned context take that theme instead of the activity's own.
     */
    public static ContextThemeWrapper GetDialogContext(final Activity context) {
        return new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
    }

    /**
     * Both bounds are inclusive. The float lies in [min, max + 1) and is rounded to the nearest
     * int: with min 1 and max 3, values in [1, 1.5) give 1, while values in [3.5, 4) round to 4,
     * which Math.min brings back to 3.
     */
    public static int random(int min, int max) {
        return Math.min(Math.round((float) (min + (Math.random() * ((max - min) + 1)))), max);
    }

    /**
     * Joins each trimmed id with commas, then strips every space, inner ones included: ids " 12"
     * and "3 4" give "12,34". An empty list gives "", and a null id throws NullPointerException.
     * The result is also passed to Debug.e before being returned.
     */
    public static String ArrayImageDataToString(final ArrayList<ImageData> currentItemList) {
        StringBuilder val = new StringBuilder();
        for (ImageData item : currentItemList) {
            if (val.length() > 0)
                val.append(",");
            val.append(item.id.trim());
        }
        String ReturnValue = val.toString().replace(" ", "");
        Debug.e("", "" + ReturnValue);
        return ReturnValue;
    }

    /**
     * Joins FrameData ids the same way as ArrayImageDataToString, without the Debug.e call.
     */
    public static String ArrayToString(final ArrayList<FrameData> currentItemList) {
        StringBuilder val = new StringBuilder();
        for (FrameData item : currentItemList) {
            if (val.length() > 0)
                val.append(",");
            val.append(item.id.trim());
        }
        return val.toString().replace(" ", "");
    }

    /**
     * Removes all spaces, then splits on commas into a new, resizable ArrayList. String.split
     * drops trailing empty parts, so "1,2," gives [1, 2], while an empty input gives a list
     * holding one empty string. A null input throws NullPointerException.
     */
    public static ArrayList<String> StringToArray(String aCtStringVal) {
        aCtStringVal = aCtStringVal.replace(" ", "");
        return new ArrayList<String>(Arrays.asList(aCtStringVal.split(",")));
    }

    /**
     * Counts whole days of end minus start, rounded so a daylight saving hour does not cost a day.
     * The result is negative when end comes first, and 0 when either date fails to parse.
     */
    public static int getDayDifference(String start, String end) {
        // SimpleDateFormat parses leniently by default, so a day number past the end of its month
        // rolls into the next month instead of failing. parse(String) also ignores any text after
        // the date part.
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date dateStart;
        Date dateEnd;
        try {
            dateStart = myFormat.parse(start);
            dateEnd = myFormat.parse(end);
            if (dateStart != null && dateEnd != null) {
                long diff = dateEnd.getTime() - dateStart.getTime();
                // Dividing by a double keeps the fraction for rounding: a span of 23 hours is
                // 82,800,000 ms, or 0.958 days, which rounds to 1.
                return (int) Math.round(diff / (24.0 * 60 * 60 * 1000));
            } else {
                return 0;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return 0;
    }

    /**
     * Parses source with sourceFormat and prints it with targetFormat, both in the default locale,
     * so month and day names follow that locale. An invalid sourceFormat makes the first
     * constructor throw IllegalArgumentException outside the try block. A parse failure or an
     * invalid targetFormat returns an empty string.
     */
    public static String format(String source, String sourceFormat, String targetFormat) {
        SimpleDateFormat fromUser = new SimpleDateFormat(sourceFormat, Locale.getDefault());
        String reformattedStr = "";

        try {
            Date date1 = fromUser.parse(source);
            SimpleDateFormat myFormat = new SimpleDateFormat(targetFormat, Locale.getDefault());
            reformattedStr = myFormat.format(date1);
        } catch (Exception e) {
            Debug.PrintException(e);
        }

        return reformattedStr;
    }

    /**
     * time is milliseconds since the epoch and is printed in the default time zone. An invalid
     * pattern throws IllegalArgumentException from the constructor, which sits outside the try
     * block and so reaches the caller.
     */
    public static String format(long time, String sDateFormat) {
        SimpleDateFormat myFormat = new SimpleDateFormat(sDateFormat, Locale.getDefault());
        String dateStr = "";
        try {
            dateStr = myFormat.format(new Date(time));
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return dateStr;
    }

    /**
     * Captures the layout as currently drawn, through the view drawing cache. The bitmap is
     * created before destroyDrawingCache, which frees the cache's resources. Any failure,
     * including a null cache on a view with no size yet, ends in a null return.
     */
    public static Bitmap getCacheBitMap(RelativeLayout rlResultLayout) {
        Bitmap bmOverlay = null;
        try {
            rlResultLayout.setDrawingCacheEnabled(true);
            rlResultLayout.buildDrawingCache();
            bmOverlay = Bitmap.createBitmap(rlResultLayout.getDrawingCache());
            rlResultLayout.destroyDrawingCache();
            rlResultLayout.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return bmOverlay;
    }

    /**
     * Runs the same capture steps for a FrameLayout, with the same null result on failure.
     */
    public static Bitmap getCacheBitMap(FrameLayout rlResultLayout) {
        Bitmap bmOverlay = null;
        try {
            rlResultLayout.setDrawingCacheEnabled(true);
            rlResultLayout.buildDrawingCache();
            bmOverlay = Bitmap.createBitmap(rlResultLayout.getDrawingCache());
            rlResultLayout.destroyDrawingCache();
            rlResultLayout.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return bmOverlay;
    }

    /**
     * Runs the same capture steps on a GPUImageView.
     */
    public static Bitmap getCacheBitMap(GPUImageView rlResultLayout) {
        Bitmap bmOverlay = null;
        try {
            rlResultLayout.setDrawingCacheEnabled(true);
            rlResultLayout.buildDrawingCache();
            bmOverlay = Bitmap.createBitmap(rlResultLayout.getDrawingCache());
            rlResultLayout.destroyDrawingCache();
            rlResultLayout.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return bmOverlay;
    }

    /**
     * Runs the same capture steps on an ImageView.
     */
    public static Bitmap getCacheBitMap(ImageView rlResultLayout) {
        Bitmap bmOverlay = null;
        try {
            rlResultLayout.setDrawingCacheEnabled(true);
            rlResultLayout.buildDrawingCache();
            bmOverlay = Bitmap.createBitmap(rlResultLayout.getDrawingCache());
            rlResultLayout.destroyDrawingCache();
            rlResultLayout.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return bmOverlay;
    }

    /**
     * Writes fileName.png into the app's internal files directory and returns its absolute path.
     * The path is returned, and refreshGallery is called, even when the write threw an
     * IOException. A null bitmap throws NullPointerException, which the IOException handler does
     * not catch.
     */
    public static String savePictureCash(Context context, Bitmap b, String fileName) {
        File mFile = new File(context.getFilesDir(), fileName + ".png");
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(mFile);
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Utils.refreshGallery(context, mFile);
        return mFile.getAbsolutePath();
    }

    /**
     * Saves into the directory whose path ChangeConstants.getDir_My returns, as fileName plus the
     * given extension, and returns the file path, or null on any failure. Only "jpg" selects JPEG.
     * "png" and every other value, "jpeg" included, write PNG data under that extension, and
     * quality matters only for JPEG.
     */
    public static String savePicture(Context context, Bitmap b, String fileName, int quality, String formate) {

        File directory = new File(ChangeConstants.getDir_My(context));
        Debug.e("savePicture", directory + " is success");
        File file = new File(directory, fileName + "." + formate);

        try {
            if (!file.exists()) {
                // createNewFile does not create missing parent folders. If the directory is absent
                // it throws IOException, which is caught below, and the method returns null.
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {

                if (formate.equalsIgnoreCase("png")) {

                    b.compress(Bitmap.CompressFormat.PNG, quality, fos);

                } else if (formate.equalsIgnoreCase("jpg")) {

                    b.compress(Bitmap.CompressFormat.JPEG, quality, fos);

                } else {

                    b.compress(Bitmap.CompressFormat.PNG, quality, fos);
                }

                // The stream is closed before refreshGallery, so the gallery is told about a fully
                // written file.
                fos.close();
                refreshGallery(context, file);

            } catch (Exception e) {
                Debug.e("savePicture", "cannot save picture");
                Debug.printStackTrace(context, "savePicture", e);
                return null;
            }

        } catch (IOException e) {

            Debug.e("savePicture", "cannot save picture");
            Debug.printStackTrace(context, "savePicture", e);
            return null;
        }

        return file.toString();
    }

    /**
     * Each call dismisses a showing dialog, then creates and shows a new one for this context,
     * kept in a static field until progressDialogDismiss.
     */
    public static void progressDialog(Context context) {
        // Dismissing first keeps a single loading dialog on screen; otherwise the old dialog would
        // stay up with no field left pointing at it.
        if (Lo_dialog != null && Lo_dialog.isShowing()) {
            Lo_dialog.dismiss();
        }
        // context must be able to host a window, such as an Activity, because show() attaches a
        // dialog window. The animation repeats until the dialog is dismissed.
        Lo_dialog = new LottieDialog(context)
                .setAnimation(R.raw.loading)
                .setAutoPlayAnimation(true)
                .setDialogHeightPercentage(0.2f)
                .setAnimationRepeatCount(LottieDrawable.INFINITE)
                .setMessage("Loading...")
                .setMessageColor(context.getResources().getColor(R.color.colorAccent));
        Lo_dialog.show();
    }

    /**
     * When no dialog is showing, this only clears the field. Clearing it also drops the reference
     * to the context the dialog was built with.
     */
    public static void progressDialogDismiss() {
        if (Lo_dialog != null && Lo_dialog.isShowing()) {
            Lo_dialog.dismiss();
        }
        Lo_dialog = null;
    }

    /**
     * Replaces any showing ProgressDialog with a new untitled one. Touches outside it do not
     * cancel it, but the back key still can, because a ProgressDialog stays cancelable by default.
     */
    public static void progressDialog2(Activity context) {

        if (null != progressDialog2 && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
        progressDialog2 = new ProgressDialog(context);
        progressDialog2.setTitle(null);
        progressDialog2.setCanceledOnTouchOutside(false);
        progressDialog2.setMessage("Please Wait...");
        progressDialog2.show();
    }

    /**
     * Dismisses only a showing dialog and keeps the reference, so later isShowing checks on
     * progressDialog2 still work.
     */
    public static void progressDialogDismiss2() {
        if (null != progressDialog2 && progressDialog2.isShowing()) {
            progressDialog2.dismiss();
        }
    }
}
