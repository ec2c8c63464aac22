/*
 * Checks the sticker and frame picker against a local HTTP server and a cleared cache. The picker
 * learns its type from the EMOJI_TYPE pref, which open sets before it starts the activity with a
 * plain intent. For emojis, the picker downloads the pack under a progress dialog, lists three
 * pictures and returns the tapped file's path. For frames, it also offers a no-frame choice that
 * returns "NO". The last test runs DownloadEmojis on a local zip and checks that an entry leading
 * out of its folder stops the whole pack from being extracted.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.DownloadData.DownloadingDialog;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Utils;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Flow;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.AdpModel.DownloadEmojis;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Job 5: the sticker and frame picker, and the pack download it rests on. */
@RunWith(RobolectricTestRunner.class)
public class EmojisDataTest {
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = Flow.server();
        // Clearing the cache makes each test download the pack again.
        Flow.clearCache();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** As the editor opens it: the type in the EMOJI_TYPE pref, then a plain intent. */
    private EmojisData open(String type) {
        Utils.setPref(Flow.context(), "EMOJI_TYPE", type);
        return Robolectric.buildActivity(EmojisData.class, new Intent(Flow.context(), EmojisData.class)).setup().get();
    }

    @Test
    public void downloadsThePackListsItAndReturnsTheTappedFile() throws Exception {
        EmojisData picker = open("emojis");
        // Stickers have no default choice.
        assertEquals(View.GONE, picker.findViewById(R.id.ll_dafault).getVisibility());
        // The pack's download shows its progress dialog until the pictures are there.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadingDialog);
        RecyclerView list = picker.findViewById(R.id.recyclerView_1);
        // Three rows mean the pack is extracted and listed, and by then the dialog is closed.
        Flow.until(() -> list.getChildCount() == 3);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Tapping the second row returns emojis_2.png from the cache's emojis folder.
        list.getChildAt(1).findViewById(R.id.img).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String path = shadowOf(picker).getResultIntent().getStringExtra("emoji_path");
        assertEquals(Flow.cache() + "emojis/emojis_2.png", path);
        assertTrue(new File(path).isFile());
    }

    @Test
    public void framesOfferNoFrame() throws Exception {
        EmojisData picker = open("frame");
        View none = picker.findViewById(R.id.ll_dafault);
        assertEquals(View.VISIBLE, none.getVisibility());
        // The no-frame choice finishes with RESULT_OK and the "NO" path, which the editor reads as
        // removing the frame.
        none.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("NO", shadowOf(picker).getResultIntent().getStringExtra("emoji_path"));
    }

    /** A pack with an entry climbing out of its folder is refused whole: nothing is extracted. */
    @Test
    public void refusesAZipEntryOutsideItsFolder() throws Exception {
        File zip = File.createTempFile("slip", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // ok.png comes first, so an extraction that went entry by entry would already have
            // written it; its absence below shows the whole pack was refused.
            for (String name : new String[]{"ok.png", "../slipped.png"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(new byte[]{1, 2, 3});
                out.closeEntry();
            }
        }
        boolean[] done = {false};
        // The task gets the zip's file uri as its source, slip.zip as the name to save it under,
        // and slip as the folder.
        DownloadEmojis task = new DownloadEmojis(Flow.context(), false, zip.toURI().toString(), "slip.zip", "slip",
                new DownloadEmojis.OnTaskStateListner() {
                    public void onTaskStarted() {
                    }

                    public void onTaskRunning() {
                    }

                    public void onTaskCompleted() {
                        // Only completion matters; the wait below ends on it.
                        done[0] = true;
                    }
                });
        task.execute();
        Flow.until(() -> done[0]);
        // The zip itself is still saved in the slip folder under its given name.
        assertTrue(new File(Flow.cache() + "slip/slip.zip").isFile());
        // ../slipped.png would land in the cache root, one level above slip.
        assertFalse(new File(Flow.cache() + "slipped.png").exists());
        assertFalse(new File(Flow.cache() + "slip/ok.png").exists());
        // Removes the temp zip.
        zip.delete();
    }
}
