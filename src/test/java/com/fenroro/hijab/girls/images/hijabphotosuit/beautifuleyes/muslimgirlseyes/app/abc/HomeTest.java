/*
 * Walks the main screen end to end under Robolectric. Splash runs until it starts Home for a
 * result, and Home is built from that same intent. Each menu button is then clicked in turn and
 * the intent Home starts is checked. Results for the pick, crop and exit steps are fed back
 * through ShadowActivity.receiveResult, so Home's result handling runs as it would after a real
 * return. The cache is cleared and a local HTTP server started before the test and stopped after,
 * so the fonts folder starts empty and Home's downloads have a server to reach.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Flow;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.frag.My_Work;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own instance.
     */
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Clearing first means the fonts check below can only pass on files fetched during this
        // test.
        Flow.clearCache();
        server = Flow.server();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void homeFromSplash() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Peek rather than get, so the request stays queued for the next line to take.
        Flow.until(() -> shadowOf(splash).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult fromSplash = shadowOf(splash).getNextStartedActivityForResult();
        // Building Home from Splash's own intent gives it whatever extras Splash sent.
        Home home = Robolectric.buildActivity(Home.class, fromSplash.intent).setup().get();
        ShadowActivity shadow = shadowOf(home);

        // The fonts the quote editor needs arrive while the folder is empty.
        File fonts = new File(Flow.cache() + "fonts");
        // list() returns null while the folder does not exist yet, hence the null check before
        // reading its length.
        Flow.until(() -> fonts.list((d, n) -> n.endsWith(".ttf")) != null && fonts.list((d, n) -> n.endsWith(".ttf")).length > 0);

        // Start: gallery, crop, editor.
        home.findViewById(R.id.ll_start).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The picked URI goes back into Home's result handling, which must pass it on to the crop
        // screen as a string extra.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(CropActC.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(photo.toString(), crop.intent.getStringExtra("image_uri"));
        // Crop answers under "hijab_img", but the editor is expected to receive the same path
        // under "image_uri".
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("hijab_img", "/x/cropped.png"));
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("/x/cropped.png", edit.getStringExtra("image_uri"));

        home.findViewById(R.id.ll_work).performClick();
        assertEquals(My_Work.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ll_privacy).performClick();
        assertEquals(Privacy_policy.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.ll_rate_us).performClick();
        Intent rate = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), rate.getDataString());

        // Back asks to exit; yes returns RESULT_OK, and Splash closes on it.
        home.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.exit_msg), ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's click work is posted to the main looper; idling runs it before the finish
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Feeds Home's RESULT_OK back to Splash under the intent Splash sent, which is what makes
        // Splash finish.
        shadowOf(splash).receiveResult(fromSplash.intent, Activity.RESULT_OK, null);
        assertTrue(splash.isFinishing());
    }
}
