/*
 * Checks the ad flow through the static settings in ChangeConstants: banner type B_type,
 * interstitial type I_type, the visit counter adcount and its limit App_counter. Each test sets
 * these statics before it opens a screen, and tearDown resets them through SplashTest.reset so
 * that values do not carry into the next test. Probe overrides the two interstitial loaders to
 * record a letter per call, and FakeAd overrides show and the callback setter to count shows and
 * keep the callback. The app-open test writes the ad manager's private fields by reflection to
 * place an ad of a chosen age.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Flow;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.frag.My_Work;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** Records which interstitial network loadAd asks for. */
    public static class Probe extends LocalActivity {
        /**
         * Grows by one letter per call: M for LoadAdmobFull, X for LoadAdxFull; for example,
         * I_type 3 gives "XM" over two calls.
         */
        String asked = "";

        @Override
        public void LoadAdmobFull(Activity activity) {
            asked += "M";
        }

        @Override
        public void LoadAdxFull(Activity activity) {
            asked += "X";
        }
    }

    static class FakeAd extends AppOpenAd {
        /**
         * Kept so the test can fire onAdDismissedFullScreenContent itself.
         */
        FullScreenContentCallback callback;
        /**
         * Counts calls to show; nothing is drawn.
         */
        int shown;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shown++;
        }
    }

    @After
    public void tearDown() {
        SplashTest.reset();
    }

    static <T extends Activity> T open(Class<T> c) throws Exception {
        T a = Robolectric.buildActivity(c).setup().get();
        // ll_ad turning GONE is taken as the end of the ad step, whether or not an ad filled; only
        // then is the screen's content checked.
        Flow.until(() -> a.findViewById(R.id.ll_ad).getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void screensLoadTheirContentWhenNoAdIsFilled() throws Exception {
        ChangeConstants.B_type = 1;
        ChangeConstants.B_loader = 1;
        ChangeConstants.I_type = 1;
        // A limit of 3 visits is used by both counter checks.
        ChangeConstants.App_counter = 3;
        // The quote list waits for its banner; the failed banner lets it load.
        ChangeConstants.adcount = 0;
        ShayriList list = open(ShayriList.class);
        assertEquals("Quote List", ((TextView) list.findViewById(R.id.header_name)).getText().toString());
        assertTrue(((RecyclerView) list.findViewById(R.id.recyclerView_shayri)).getAdapter().getItemCount() > 0);
        // txt_ad hidden means no ad is shown.
        assertEquals(View.GONE, list.findViewById(R.id.txt_ad).getVisibility());
        // My Work past the counter also asks for an interstitial, which fails too.
        ChangeConstants.adcount = 3;
        My_Work work = open(My_Work.class);
        assertEquals("My Work", ((TextView) work.findViewById(R.id.header_name)).getText().toString());
        assertTrue(((ViewPager) work.findViewById(R.id.pager)).getAdapter().getCount() > 0);
        // The latest dialog is the interstitial's loading dialog, and it must be closed after the
        // failure.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
    }

    @Test
    public void bannerTypeAndCounter() throws Exception {
        ChangeConstants.B_loader = 0;
        ChangeConstants.App_counter = 3;
        ChangeConstants.I_type = 4;
        ChangeConstants.adcountADSBanner = 0;
        // These are paired arrays: B_type 1 gives an AdView, 2 an AdManagerAdView, 3 alternates as
        // adcountADSBanner advances (first an AdManagerAdView, then an AdView), and 4 gives no
        // banner, shown as null.
        int[] types = {1, 2, 3, 3, 4};
        Class<?>[] banner = {AdView.class, AdManagerAdView.class, AdManagerAdView.class, AdView.class, null};
        for (int i = 0; i < types.length; i++) {
            ChangeConstants.B_type = types[i];
            // Reset on each pass so one visit brings it only to 1, below App_counter 3, and no
            // interstitial step runs during the banner checks.
            ChangeConstants.adcount = 0;
            FrameLayout frame = open(ShayriList.class).findViewById(R.id.frmAdView);
            assertEquals("B_type " + types[i], banner[i], frame.getChildCount() == 0 ? null : frame.getChildAt(0).getClass());
        }
        // Each visit counts; at App_counter the interstitial step restarts the count at 1.
        ChangeConstants.adcount = 2;
        open(ShayriList.class);
        // Trace: 2 becomes 3 on this visit; on the next visit the count restarts at 1 and then
        // counts that visit, ending at 2.
        assertEquals(3, ChangeConstants.adcount);
        open(ShayriList.class);
        assertEquals(2, ChangeConstants.adcount);
    }

    @Test
    public void interstitialType() {
        // Resets the alternation counter so that type 3 starts with X.
        ChangeConstants.adcountADSI = 0;
        // Expected letters for I_type 1 to 4: M, X, XM over two calls, and nothing.
        String[] expect = {"M", "X", "XM", ""};
        for (int type = 1; type <= 4; type++) {
            ChangeConstants.I_type = type;
            Probe p = new Probe();
            p.loadAd(p);
            // Type 3 alternates, so a second call is needed to show both loaders.
            if (type == 3) p.loadAd(p);
            assertEquals("I_type " + type, expect[type - 1], p.asked);
        }
    }

    /**
     * getDeclaredField finds only fields declared on the object's own class, not inherited ones.
     */
    static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    @Test
    public void appOpenAdOnlyOnSplashWithinFourHours() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Splash splash = Robolectric.buildActivity(Splash.class).get();
        app.initAppOpenManager(splash);
        Object manager = app.appOpenAdManager;
        // Four hours in milliseconds, 14,400,000.
        long hours4 = 4 * 3600000L;
        // Counts completion runs across the three cases.
        int[] done = {0};

        FakeAd ad = new FakeAd();
        set(manager, "appOpenAd", ad);
        set(manager, "loadTime", System.currentTimeMillis() - hours4 + 60000);
        // Loaded four hours minus one minute ago, so still inside the window: the ad shows, and
        // the completion waits for dismissal.
        app.showAdIfAvailable(splash, () -> done[0]++);
        assertEquals(1, ad.shown);
        assertEquals(0, done[0]);
        // Dismissing through the stored callback runs the completion once.
        ad.callback.onAdDismissedFullScreenContent();
        assertEquals(1, done[0]);

        FakeAd old = new FakeAd();
        set(manager, "appOpenAd", old);
        set(manager, "loadTime", System.currentTimeMillis() - hours4 - 1000);
        // One second past four hours: the old ad is not shown, and the completion runs at once,
        // giving 2.
        app.showAdIfAvailable(splash, () -> done[0]++);
        assertEquals(0, old.shown);
        assertEquals(2, done[0]);

        FakeAd fresh = new FakeAd();
        set(manager, "appOpenAd", fresh);
        set(manager, "loadTime", System.currentTimeMillis());
        // A fresh ad offered from Home instead of Splash is not shown, and the completion does not
        // run either, so the count stays 2.
        app.showAdIfAvailable(Robolectric.buildActivity(Home.class).get(), () -> done[0]++);
        assertEquals(0, fresh.shown);
        assertEquals(2, done[0]);
    }
}
