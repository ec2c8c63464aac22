package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import static org.junit.Assert.assertFalse;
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
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(Utils.Lo_dialog.isShowing());

        screen.findViewById(R.id.ll_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
