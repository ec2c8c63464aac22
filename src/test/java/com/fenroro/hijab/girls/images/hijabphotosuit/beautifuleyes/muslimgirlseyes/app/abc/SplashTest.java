/*
 * Drives the splash screen through its start-up paths against a local HTTP server: the normal
 * online run, no network with a trip to the wireless settings, and app lists with various bodies.
 * Every path must end with Splash starting Home for result 366, which toHome checks. The app list
 * sets static fields on ChangeConstants, so tests read those fields afterwards and tearDown
 * restores them with reset.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Flow;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The name the app list entries must carry to apply to this app, as appListRules checks.
     */
    static final String PKG = "com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes";
    /**
     * server comes from Flow.server(); own is set only by answer, so it stays null in tests that
     * never call it.
     */
    HttpServer server, own;
    /**
     * Counts requests to the app list across every answer call in one test.
     */
    final AtomicInteger hits = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        server = Flow.server();
    }

    @After
    public void tearDown() {
        server.stop(0);
        if (own != null) own.stop(0);
        // Static fields outlive the test instance, so without this the next test would start from
        // the values this one's app list left.
        reset();
    }

    /** Back to the settings before any app list, for the tests that run after. */
    static void reset() {
        ChangeConstants.A_type = ChangeConstants.B_type = ChangeConstants.I_type = 4;
        ChangeConstants.B_loader = 0;
        ChangeConstants.App_counter = 3;
    }

    /** Runs Splash until it starts Home for result 366; returns Splash. */
    static Splash toHome() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        Flow.until(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult home = shadow.getNextStartedActivityForResult();
        assertEquals(Home.class.getName(), home.intent.getComponent().getClassName());
        assertEquals(366, home.requestCode);
        return splash;
    }

    /** The app server answers the app list with this body; the first request fails when asked. */
    void answer(String body, boolean failFirst) throws Exception {
        own = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        own.createContext("/wallpaper/API/H_N_AppList.php", ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // Only the first request in a test can fail, and only when failFirst is set.
            boolean fail = hits.incrementAndGet() == 1 && failFirst;
            // With this HttpServer API a length of -1 means no body, so an empty answer must use
            // it; 0 would announce a chunked stream.
            ex.sendResponseHeaders(fail ? 500 : 200, b.length == 0 ? -1 : b.length);
            try (OutputStream o = ex.getResponseBody()) {
                o.write(b);
            }
        });
        own.start();
        ChangeConstants.SERVER_URL = "http://127.0.0.1:" + own.getAddress().getPort() + "/";
    }

    /** One app-list entry: every type and the counter n, except b_type. */
    static String entry(String app, String n, String b) {
        // For example entry("p", "2", "x") yields app_counter "2", a_type "2", b_type "x", n_type,
        // i_type and r_type "2", every loader "0" and every admob id "p".
        StringBuilder s = new StringBuilder("{\"appUrl\":\"" + app + "\",\"app_update\":\"0\",\"app_counter\":\"" + n + "\"");
        for (String t : new String[]{"a", "b", "n", "i", "r"}) {
            s.append(",\"").append(t).append("_type\":\"").append(t.equals("b") ? b : n).append("\",\"")
                    .append(t).append("_loader\":\"0\",\"").append(t).append("_admob_id\":\"").append(app).append("\"");
        }
        return s.append("}").toString();
    }

    @Test
    public void startsOnlineThroughTheAppListToHome() throws Exception {
        // Set to 4 first, so reading 1 afterwards shows that the app list wrote it.
        ChangeConstants.B_type = 4;
        Splash splash = toHome();
        assertEquals(1, ChangeConstants.B_type);
        assertEquals(3, ChangeConstants.App_counter);
        // The app-open ad had no fill, so the "lets start" button is hidden again.
        assertEquals(View.GONE, splash.findViewById(R.id.lay_lets_start).getVisibility());
    }

    @Test
    public void offlineAsksForSettingsAndChecksAgainOnReturn() throws Exception {
        Flow.offline();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Flow.until(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.connection_not_available),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's work is posted to the main looper; idling runs it before the
        // settings request is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        assertEquals(362, settings.requestCode);

        ConnectivityManager cm = (ConnectivityManager) Flow.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is marked connected before the result comes back, so the check Splash repeats on
        // return finds a network.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // RESULT_CANCELED is enough: the test expects the check to run again whatever the settings
        // screen returns.
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        Flow.until(() -> shadowOf(splash).peekNextStartedActivityForResult() != null);
        assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void appListRules() throws Exception {
        // Only this app's entry counts, wherever it stands in the list.
        answer("{\"addDatas\":[" + entry(PKG, "2", "2") + "," + entry("com.example.other", "3", "3") + "]}", false);
        // From this app's entry (counter 2, b 2), B_type, I_type and App_counter all read 2 and
        // I_admob_id is the package name; the other app's 3s are ignored.
        toHome();
        assertEquals(2, ChangeConstants.B_type);
        assertEquals(2, ChangeConstants.I_type);
        assertEquals(2, ChangeConstants.App_counter);
        assertEquals(PKG, ChangeConstants.I_admob_id);
        own.stop(0);

        // A bad number still reaches Home, with only the fields before it set.
        answer("{\"addDatas\":[" + entry(PKG, "1", "x") + "]}", false);
        // With b_type "x", A_type takes the new 1 while B_type and I_type keep the 2 left by the
        // first answer, since reset runs only in tearDown.
        toHome();
        assertEquals(1, ChangeConstants.A_type);
        assertEquals(2, ChangeConstants.B_type);
        assertEquals(2, ChangeConstants.I_type);
    }

    @Test
    public void emptyBodyOrListGoesToHomeAndAFailedRequestChecksAgain() throws Exception {
        answer("", false);
        Splash splash = toHome();
        assertEquals(View.GONE, splash.findViewById(R.id.lay_lets_start).getVisibility());
        own.stop(0);

        answer("{\"addDatas\":[]}", false);
        toHome();
        own.stop(0);

        // Earlier answer calls already raised hits, so it goes back to 0; otherwise the first
        // request here would not fail.
        hits.set(0);
        answer("{\"addDatas\":[" + entry(PKG, "1", "1") + "]}", true);
        toHome();
        // At least two requests means Splash asked again after the 500.
        assertTrue(hits.get() >= 2);
    }
}
