/*
 * Opens the privacy policy screen and checks three things: it loads an https page with JavaScript
 * on, it shows the shared wait dialog Utils.Lo_dialog until the page finishes, and it closes on
 * its back button.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Utils;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    @Test
    public void privacyPolicyLoadsThePageAndDropsTheWaitDialogWhenItIsShown() {
        Privacy_policy screen = Robolectric.buildActivity(Privacy_policy.class).setup().get();
        WebView web = screen.findViewById(R.id.mWebView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://"));
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertTrue(Utils.Lo_dialog.isShowing());
        // The test fires the screen's own onPageFinished directly instead of waiting for a real
        // load.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // Dismissed, the dialog lets go of its screen.
        assertNull(Utils.Lo_dialog);

        screen.findViewById(R.id.ll_back).performClick();
        assertTrue(screen.isFinishing());
        // A second visit shows the wait dialog again.
        Robolectric.buildActivity(Privacy_policy.class).setup();
        assertTrue(Utils.Lo_dialog.isShowing());
    }
}
