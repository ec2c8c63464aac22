/*
 * Starts the share screen with the extra the editors send, pointing at a PNG placed in the My Work
 * folder. The test checks that the picture is shown and that the share button opens a chooser
 * around an image send. That send must carry a content URI from the app's file provider, and back
 * must close the screen.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;


import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Flow;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SharePhotoTest {

    @Test
    public void sharePhotoShowsTheSavedPictureSharesItAndGoesHome() throws Exception {
        Flow.forgetFileProviderRoots();
        File pic = new File(ChangeConstants.getDir_My(Flow.context()), "TFC_1.png");
        // Files.copy throws if the target exists, so there must be no TFC_1.png in My Work at this
        // point.
        Files.copy(Paths.get("stubs/server/data/photos/53001_o.png"), pic.toPath());
        // The extra the editors send after saving.
        Intent start = new Intent(Flow.context(), SharePhoto.class).putExtra("image_uri", pic.getPath());
        SharePhoto screen = Robolectric.buildActivity(SharePhoto.class, start).setup().get();
        ImageView shown = screen.findViewById(R.id.img_main);
        // The share step needs the picture on screen, so the test waits for the image view to get
        // a drawable first.
        Flow.until(() -> shown.getDrawable() != null);

        screen.findViewById(R.id.img_save).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(screen.getPackageName() + ".provider", stream.getAuthority());
        // The URI's last segment is the file name, so the shared item is this very file.
        assertEquals(pic.getName(), stream.getLastPathSegment());

        screen.findViewById(R.id.img_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
