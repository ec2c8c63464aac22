package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowToast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared test steps: the server stand-in, waiting for the app's background work, the device. */
public final class Flow {

    private Flow() {
    }

    /** Starts the stand-in on a free port and points the app's settings at it. */
    public static HttpServer server() throws Exception {
        HttpServer server = StubServer.start(0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ChangeConstants.SERVER_URL = base;
        ChangeConstants.PHOTO_API_URL = base + "services/rest/";
        return server;
    }

    /** Runs the main looper, 100 ms of its clock per step, until the condition holds (background threads get real time). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    /** The device reports OpenGL ES 2.0, as a phone does, so GPUImage can be made. */
    public static void gles2() {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    /** The app's cache folder, which it downloads into. */
    public static String cache() {
        return context().getCacheDir() + "/";
    }

    /** Clears the cache folders the app downloads into. */
    public static void clearCache() {
        delete(new File(cache()));
    }

    static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }

    /**
     * FileProvider keeps each authority's roots in a static map, made from the first test's files
     * folder; Robolectric gives every test a new one, so tests that share through it forget them.
     */
    public static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Saves with My Work blocked by a file: the failure is told, nothing opens, and the screen stays. */
    public static void saveFailsWhileMyWorkIsBlocked(Activity screen, int saveButton) throws Exception {
        File myWork = new File(screen.getFilesDir(), "My_Work");
        assertTrue(myWork.createNewFile());
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(saveButton).performClick();
        until(() -> screen.getString(R.string.failed_to_save).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).peekNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertTrue(myWork.delete());
    }

    public static Context context() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
