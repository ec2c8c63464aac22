/*
 * Exercises the quote editor TextArt against a local HTTP server. Fonts are fetched into the cache
 * folder with FontsDwnload, then the editor is opened. Each of its tools is driven through the
 * screens it starts for a result, and their answers are fed back with receiveResult. fetchFonts,
 * fonts and open are shared steps; open waits for the menu row to show, which the tests treat as
 * the editor being ready. The cache is cleared before each test, so the fonts folder starts empty
 * and the counts of fonts and gallery entries depend only on what the test fetched or deleted.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.DownloadData.FontsDwnload;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Utils;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Flow;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.Idea.FlickerGrid;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.Adapter_Shayri;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.FontAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TextArtTest {
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        Flow.clearCache();
        server = Flow.server();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Fetches the fonts zip into cache/fonts as Home does; returns how the listener heard it end. */
    static String fetchFonts() throws Exception {
        // A one-slot array, since the anonymous listener can only write through an effectively
        // final variable; it stays null until completed or fail is reported.
        String[] end = {null};
        new FontsDwnload(Flow.context(), "fonts", false, new FontsDwnload.OnTaskStateListner() {
            public void onTaskStarted() {
            }

            public void onTaskRunning() {
            }

            public void onTaskCompleted() {
                end[0] = "completed";
            }

            public void onTaskFail() {
                end[0] = "fail";
            }
        }).execute();
        // The outcome is read only after either callback has set it.
        Flow.until(() -> end[0] != null);
        return end[0];
    }

    static File[] fonts() {
        File[] f = new File(Flow.cache() + "fonts").listFiles((d, n) -> n.endsWith(".ttf"));
        // listFiles returns null when the folder does not exist, so callers get an empty array
        // instead.
        return f == null ? new File[0] : f;
    }

    static TextArt open() throws Exception {
        TextArt art = Robolectric.buildActivity(TextArt.class).setup().get();
        Flow.until(() -> art.findViewById(R.id.ll_menu).getVisibility() == View.VISIBLE);
        return art;
    }

    @Test
    public void quoteEditorTakesQuoteFontColourAndBackgroundThenSaves() throws Exception {
        assertEquals("completed", fetchFonts());
        TextArt art = open();
        ShadowActivity sa = shadowOf(art);
        Button txt = art.findViewById(R.id.txt_main);

        // Quote list (job 7): a tap returns the quote, which the editor shows.
        art.findViewById(R.id.ll_shayri).performClick();
        IntentForResult toList = sa.getNextStartedActivityForResult();
        assertEquals(ShayriList.class.getName(), toList.intent.getComponent().getClassName());
        ShayriList list = Robolectric.buildActivity(ShayriList.class, toList.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView_shayri);
        // Row 1 has no view holder until the list is laid out, so the click waits for it.
        Flow.until(() -> rows.findViewHolderForAdapterPosition(1) != null);
        ((Adapter_Shayri.textViewHolder) rows.findViewHolderForAdapterPosition(1)).txt_shayri.performClick();
        assertTrue(list.isFinishing());
        assertEquals(RESULT_OK, shadowOf(list).getResultCode());
        Intent quote = shadowOf(list).getResultIntent();
        // The returned quote is item 1 of R.array.shayri_list, the row that was tapped.
        assertEquals(list.getResources().getStringArray(R.array.shayri_list)[1], quote.getStringExtra("shayritext"));
        sa.receiveResult(toList.intent, RESULT_OK, quote);
        assertEquals(quote.getStringExtra("shayritext"), txt.getText().toString());

        // Fonts: the four served fonts and "more"; a choice applies that file's typeface.
        Gallery gallery = art.findViewById(R.id.fontGallery);
        FontAdapter fontList = (FontAdapter) gallery.getAdapter();
        // Four .ttf files from the fetch plus the "more" entry, which sits last at index 4.
        assertEquals(5, fontList.getCount());
        assertEquals("more", fontList.getItem(4).font);
        gallery.performItemClick(null, 2, 2);
        // The typeface's family name matches the font file's name, so the tap at position 2
        // applied that entry's file.
        assertEquals(new File(fontList.getItem(2).font).getName(), shadowOf(txt.getTypeface()).getFontDescription().getFamilyName());

        // Text colour: the bar's right end is white.
        art.findViewById(R.id.ll_textColor).performClick();
        View bar = art.findViewById(R.id.color_seek_bar);
        Flow.until(() -> bar.getWidth() > 0);
        // A touch at x equal to the bar's width, half way down, picks the colour at its right end.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth(), bar.getHeight() / 2f, 0));
        assertEquals(Color.WHITE, txt.getCurrentTextColor());

        // Background from the sticker picker (type background); a picture that can't be read ends the wait ...
        art.findViewById(R.id.ll_bg).performClick();
        IntentForResult toPicker = sa.getNextStartedActivityForResult();
        assertEquals(EmojisData.class.getName(), toPicker.intent.getComponent().getClassName());
        // The editor records the picker's mode in the EMOJI_TYPE preference before starting it.
        assertEquals("background", Utils.getPref(art, "EMOJI_TYPE", ""));
        // none.png is never created, so the editor gets a path it cannot read and must still drop
        // the wait dialog.
        sa.receiveResult(toPicker.intent, RESULT_OK, new Intent().putExtra("emoji_path", new File(art.getCacheDir(), "none.png").getPath()));
        Flow.until(() -> Utils.Lo_dialog == null);
        // ... or from the photo grid, then the crop screen.
        art.findViewById(R.id.ll_bg_hijab).performClick();
        IntentForResult toGrid = sa.getNextStartedActivityForResult();
        assertEquals(FlickerGrid.class.getName(), toGrid.intent.getComponent().getClassName());
        assertEquals("mix", toGrid.intent.getStringExtra("url_path"));
        String url = ChangeConstants.SERVER_URL + "photos/53001_o.png";
        // The grid answers with a URL on the local server, which the editor must pass to the crop
        // screen unchanged.
        sa.receiveResult(toGrid.intent, RESULT_OK, new Intent().putExtra("emoji_path", url));
        IntentForResult toCrop = sa.getNextStartedActivityForResult();
        assertEquals(CropActC.class.getName(), toCrop.intent.getComponent().getClassName());
        assertEquals(url, toCrop.intent.getStringExtra("image_uri"));
        String cropped = new File("stubs/server/data/photos/53001_o.png").getAbsolutePath();
        // The crop result is an absolute path to a PNG on disk, so the background can be decoded
        // from it.
        sa.receiveResult(toCrop.intent, RESULT_OK, new Intent().putExtra("hijab_img", cropped));
        ImageView bg = art.findViewById(R.id.img_bg_img);
        Flow.until(() -> bg.getDrawable() != null);

        // A save that can't write (My Work blocked by a file) is told, and the editor stays.
        Flow.saveFailsWhileMyWorkIsBlocked(art, R.id.img_save);

        // Save writes the picture into My Work and hands it to the share screen.
        art.findViewById(R.id.img_save).performClick();
        // Waits for the share screen to be started before taking its intent.
        Flow.until(() -> sa.peekNextStartedActivity() != null);
        Intent next = sa.getNextStartedActivity();
        assertEquals(SharePhoto.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("image_uri"));
        // getDir_My ends with a separator, so the parent needs one appended before the two can be
        // compared.
        assertEquals(ChangeConstants.getDir_My(art), saved.getParent() + File.separator);
        assertTrue(saved.getName().startsWith("TFC_") && saved.getName().endsWith(".png"));
        assertTrue(saved.length() > 0);
        assertTrue(art.isFinishing());
    }

    /** Native graphics: a typeface from a missing file fails as on a phone. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void moreFontEntryDownloadsAgainAndRebuildsTheGallery() throws Exception {
        // Before any font is fetched the editor opens with the "more" entry alone.
        FontAdapter none = (FontAdapter) ((Gallery) open().findViewById(R.id.fontGallery)).getAdapter();
        assertEquals(1, none.getCount());
        assertEquals("more", none.getItem(0).font);

        fetchFonts();
        File[] ttf = fonts();
        // Sorting fixes which file survives: the first by path stays and the rest are deleted,
        // leaving one font plus "more".
        Arrays.sort(ttf);
        for (int i = 1; i < ttf.length; i++) assertTrue(ttf[i].delete());
        TextArt art = open();
        Gallery gallery = art.findViewById(R.id.fontGallery);
        FontAdapter before = (FontAdapter) gallery.getAdapter();
        assertEquals(2, before.getCount());
        assertEquals("more", before.getItem(1).font);

        // Position 1 is "more"; tapping it starts a new fetch, after which the gallery gets a
        // fresh adapter.
        gallery.performItemClick(null, 1, 1);
        // Compared by identity: the wait ends when the adapter object is replaced, not when its
        // contents change.
        Flow.until(() -> gallery.getAdapter() != before);
        FontAdapter after = (FontAdapter) gallery.getAdapter();
        assertEquals(5, after.getCount());
        assertEquals("more", after.getItem(4).font);
        // All four fonts are back in the folder after the second fetch.
        assertEquals(4, fonts().length);
    }

    @Test
    public void fontsDownloadFromAStoppedServerReportsFailure() throws Exception {
        // With the server down before the fetch, the listener must get onTaskFail.
        server.stop(0);
        assertEquals("fail", fetchFonts());
        assertEquals(0, fonts().length);
        // File.length is 0 for a missing file, so this holds whether the zip was never written or
        // left empty.
        assertFalse(new File(Flow.cache() + "fonts/fonts.zip").length() > 0);
    }
}
