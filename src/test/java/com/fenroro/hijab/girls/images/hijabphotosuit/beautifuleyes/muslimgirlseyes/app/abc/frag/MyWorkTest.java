/*
 * Checks the My Work screen and the picture saving it lists. put copies a PNG from the test data
 * into the My Work folder. open builds My_Work and waits until its first fragment, the Image tab,
 * has bound the expected number of rows, and row fetches a row's view holder. The tests click row
 * controls and read the intents, toasts and file list that result. The last test calls
 * Utils.savePicture directly and checks the bytes it writes.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Utils;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Flow;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.Idea.IdeaWall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {

    @Before
    public void setUp() throws Exception {
        Flow.forgetFileProviderRoots();
    }

    static File put(String name) throws Exception {
        File f = new File(ChangeConstants.getDir_My(Flow.context()), name);
        // Names may contain a subfolder, such as old/TFC_3.png, so the parent is created first.
        f.getParentFile().mkdirs();
        // Files.copy throws if the target exists, so each name can be put only once per test.
        Files.copy(Paths.get("stubs/server/data/photos/53001_o.png"), f.toPath());
        return f;
    }

    /** Opens My Work as Home does and waits until its Image tab has listed n pictures. */
    static ImageWork open(My_Work[] work, int n) throws Exception {
        // The activity goes out through work[0], so the caller gets both it and the returned tab.
        work[0] = Robolectric.buildActivity(My_Work.class).setup().get();
        Flow.until(() -> !work[0].getSupportFragmentManager().getFragments().isEmpty());
        ImageWork tab = (ImageWork) work[0].getSupportFragmentManager().getFragments().get(0);
        // For n of 0 there is no row to wait for, so only the count is checked; otherwise the last
        // row must be laid out too.
        Flow.until(() -> tab.recyclerView_video.getAdapter().getItemCount() == n
                && (n == 0 || tab.recyclerView_video.findViewHolderForAdapterPosition(n - 1) != null));
        return tab;
    }

    static Adapter_Image.VideoViewHolder row(ImageWork tab, int i) {
        // Returns null for a row that is not laid out yet.
        return (Adapter_Image.VideoViewHolder) tab.recyclerView_video.findViewHolderForAdapterPosition(i);
    }

    @Test
    public void myWorkListsSavedPicturesOpensAndSharesThem() throws Exception {
        File a = put("TFC_1.png"), b = put("TFC_2.png"), nested = put("old/TFC_3.png");
        put("other.png");
        put("TFC_4.jpg");
        My_Work[] work = new My_Work[1];
        // Only three of the five files count: the TFC_ PNGs, including the one in a subfolder,
        // while other.png and TFC_4.jpg are left out.
        ImageWork tab = open(work, 3);
        // Compared as sets, since the test does not rely on the listing order.
        assertEquals(new HashSet<>(Arrays.asList(a.getPath(), b.getPath(), nested.getPath())), new HashSet<>(tab.fileList));
        assertEquals(View.GONE, tab.ll_create.getVisibility());

        row(tab, 1).img.performClick();
        Intent open = shadowOf(work[0]).getNextStartedActivity();
        assertEquals(IdeaWall.class.getName(), open.getComponent().getClassName());
        assertEquals(tab.fileList, open.getStringArrayListExtra("imagepager"));
        // The viewer gets the whole list and the tapped position, 1, rather than the single file.
        assertEquals(1, open.getIntExtra("currentPos", -1));
        assertEquals(2, open.getIntExtra("tabtype", -1));

        row(tab, 1).ll_share.performClick();
        Intent chooser = shadowOf(work[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(work[0].getPackageName() + ".provider", stream.getAuthority());
        assertEquals(new File(tab.fileList.get(1)).getName(), stream.getLastPathSegment());
        // Without the read grant the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void deleteRemovesTheFileAndRescansOrWarnsWhenItCannot() throws Exception {
        put("TFC_1.png");
        put("TFC_2.png");
        My_Work[] work = new My_Work[1];
        ImageWork tab = open(work, 2);
        File gone = new File(tab.fileList.get(0)), kept = new File(tab.fileList.get(1));

        row(tab, 0).ll_delete.performClick();
        // Until the rescan is done the grid keeps the list it shows.
        assertEquals(2, tab.recyclerView_video.getAdapter().getItemCount());
        // The file is already gone even though the grid still shows two rows.
        assertFalse(gone.exists());
        assertEquals("Successfully Deleted.", ShadowToast.getTextOfLatestToast());
        Flow.until(() -> tab.recyclerView_video.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList(kept.getPath()), tab.fileList);

        // Removed behind the list's back: the delete fails and the list stays as it was.
        assertTrue(kept.delete());
        // Waits for row 0 to be bound again after the rescan before clicking it.
        Flow.until(() -> row(tab, 0) != null);
        row(tab, 0).ll_delete.performClick();
        assertEquals("Something Went Wrong!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(kept.getPath()), tab.fileList);
    }

    @Test
    public void savePictureWritesIntoMyWorkInTheAskedFormat() throws Exception {
        Bitmap pic = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        String dir = ChangeConstants.getDir_My(Flow.context());
        String png = Utils.savePicture(Flow.context(), pic, "TFC_a", 100, "png");
        String jpg = Utils.savePicture(Flow.context(), pic, "TFC_b", 90, "jpg");
        // The returned path is the My Work folder plus the name, with the asked format as
        // extension.
        assertEquals(dir + "TFC_a.png", png);
        assertEquals(dir + "TFC_b.jpg", jpg);
        // A PNG file starts with the bytes 0x89 'P' 'N' 'G'; as an int this is negative, and
        // head's OR of shifted bytes gives the same bits.
        assertEquals(0x89504e47, head(png));
        // A JPEG starts with 0xFF 0xD8; the unsigned shift keeps only those top two bytes without
        // sign extension.
        assertEquals(0xffd8, head(jpg) >>> 16);
        // A folder in the way: no picture, null.
        assertTrue(new File(dir, "TFC_c.png").mkdir());
        assertNull(Utils.savePicture(Flow.context(), pic, "TFC_c", 100, "png"));
    }

    static int head(String path) throws Exception {
        try (FileInputStream in = new FileInputStream(path)) {
            // Reads the first four bytes big-endian; with fewer than four bytes, read() returns -1
            // and the result is -1.
            return (in.read() << 24) | (in.read() << 16) | (in.read() << 8) | in.read();
        }
    }
}
