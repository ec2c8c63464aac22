/*
 * Drives the photo-set grid, and the pager it opens, against a local HTTP server from Flow.server
 * that is made before each test and stopped after it. The grid helper starts FlickerGrid with
 * fixed set and user extras and waits until the third row is bound, so later lookups of rows 0 to
 * 2 find view holders. With url path "mix", a tap finishes the grid with the original picture's
 * URL as its result. With "idea", a tap opens IdeaWall with all three originals. saved lists the
 * TFC_*.png files in My Work, and the tests compare its size before and after each download or
 * share.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.Idea;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.Request;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Utils;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Flow;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.Adapter_State_Image;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FlickerGridTest {
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        Flow.forgetFileProviderRoots();
        // Stopped in tearDown; the pager test also stops it partway through to make a download
        // fail, and tearDown then stops it again.
        server = Flow.server();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Opens the grid with the extras the quote editor sends and waits for the set's rows. */
    static FlickerGrid grid(String urlPath, RecyclerView[] rows) throws Exception {
        Intent start = new Intent(Flow.context(), FlickerGrid.class).putExtra("url_path", urlPath)
                .putExtra("PHOTOSET_ID", "72177720306398896").putExtra("user_id", "000000000@N00");
        FlickerGrid grid = Robolectric.buildActivity(FlickerGrid.class, start).setup().get();
        // The list is handed back through a one-element array, so the caller gets both the
        // activity and its RecyclerView.
        rows[0] = grid.findViewById(R.id.recyclerView_image);
        // Position 2 is the third row, so waiting for its view holder means all three items of the
        // set are bound before a test reaches into them.
        Flow.until(() -> rows[0].findViewHolderForAdapterPosition(2) != null);
        return grid;
    }

    static String original(int n) {
        // Full-size URL for picture n: original(2) gives SERVER_URL + "photos/53002_o.png", and
        // the thumbnail of the same picture ends in _t instead of _o.
        return ChangeConstants.SERVER_URL + "photos/5300" + n + "_o.png";
    }

    static List<String> saved() {
        // Only names that start with TFC_ and end in .png count, so other files in My Work leave
        // the compared counts alone.
        String[] names = new File(ChangeConstants.getDir_My(Flow.context())).list((d, n) -> n.startsWith("TFC_") && n.endsWith(".png"));
        return Arrays.asList(names);
    }

    @Test
    public void mixGridShowsThumbnailsAndReturnsTheOriginal() throws Exception {
        RecyclerView[] rows = new RecyclerView[1];
        FlickerGrid grid = grid("mix", rows);
        // The set has three pictures.
        assertEquals(3, rows[0].getAdapter().getItemCount());
        Adapter_State_Image.VideoViewHolder row = (Adapter_State_Image.VideoViewHolder) rows[0].findViewHolderForAdapterPosition(1);
        // Glide keeps the view's current request under this tag id, and the request's toString
        // includes the model, which is the URL being loaded.
        Request thumb = (Request) row.img.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(thumb.toString(), thumb.toString().contains("[model=" + ChangeConstants.SERVER_URL + "photos/53002_t.png"));
        // The thumbnail must finish loading before the tap.
        Flow.until(thumb::isComplete);

        // In mix mode, tapping row 1 finishes the grid with RESULT_OK and original(2) under
        // emoji_path.
        row.img.performClick();
        assertTrue(grid.isFinishing());
        assertEquals(RESULT_OK, shadowOf(grid).getResultCode());
        assertEquals(original(2), shadowOf(grid).getResultIntent().getStringExtra("emoji_path"));
    }

    @Test
    public void gridOpensThePagerWhichDownloadsAndShares() throws Exception {
        RecyclerView[] rows = new RecyclerView[1];
        FlickerGrid grid = grid("idea", rows);
        ((Adapter_State_Image.VideoViewHolder) rows[0].findViewHolderForAdapterPosition(1)).img.performClick();
        // In idea mode the tap starts IdeaWall instead, with the originals of all three pictures
        // in set order under imagepager.
        Intent open = shadowOf(grid).getNextStartedActivity();
        assertEquals(IdeaWall.class.getName(), open.getComponent().getClassName());
        assertEquals(Arrays.asList(original(1), original(2), original(3)), open.getStringArrayListExtra("imagepager"));

        IdeaWall wall = Robolectric.buildActivity(IdeaWall.class, open).setup().get();
        ViewPager pager = wall.findViewById(R.id.pager);
        Flow.until(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager opens at the tapped picture, position 1.
        assertEquals(1, pager.getCurrentItem());

        wall.findViewById(R.id.m_download).performClick();
        // One download adds exactly one TFC_ file, and the wait ends when the count reaches 1.
        Flow.until(() -> saved().size() == 1);
        File first = new File(ChangeConstants.getDir_My(wall), saved().get(0));
        assertTrue(first.length() > 0);

        wall.findViewById(R.id.m_share).performClick();
        Flow.until(() -> shadowOf(wall).peekNextStartedActivity() != null);
        // Sharing saves a second file before the chooser starts, so the count is already 2 once
        // the chooser is seen.
        assertEquals(2, saved().size());
        Intent chooser = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared picture travels as EXTRA_STREAM inside the chooser's wrapped EXTRA_INTENT.
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(wall.getPackageName() + ".provider", stream.getAuthority());
        // The uri comes from the "<package>.provider" authority, and its last segment names the
        // file the share saved, not the one the download saved.
        assertTrue(saved().contains(stream.getLastPathSegment()) && !stream.getLastPathSegment().equals(first.getName()));

        // A picture that can't be fetched: the wait ends and nothing is saved.
        Intent missing = new Intent(open).putExtra("currentPos", 0)
                .putStringArrayListExtra("imagepager", new ArrayList<>(Arrays.asList(ChangeConstants.SERVER_URL + "photos/none_o.png")));
        // The intent is copied from the earlier one, but opens at position 0 with a single URL.
        IdeaWall none = Robolectric.buildActivity(IdeaWall.class, missing).setup().get();
        none.findViewById(R.id.m_download).performClick();
        // The wait ends once Utils.Lo_dialog is null, which the test takes as the end of the
        // attempt; the count is then still 2.
        Flow.until(() -> Utils.Lo_dialog == null);
        assertEquals(2, saved().size());

        // The grid's own download with the server gone is told as a failure, and nothing is saved.
        server.stop(0);
        // Calls the grid's select callback directly with 0 and 2 while the server is down; only
        // the toast text signals the failure.
        grid.onVideoSelectListener(0, 2);
        Flow.until(() -> "Something Went Wrong!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, saved().size());
    }
}
