/*
 * Checks the crop screen with real bitmap drawing. setUp starts it the way Home does, with a file
 * uri to a 400x200 solid blue PNG written to the cache dir. It then waits until the CropImageView
 * returns a cropped bitmap, so each test starts with the picture loaded. One test checks the saved
 * file after picking 16:9, rotating once and pressing next. The other checks the ratio each button
 * gives and the size after each quarter turn.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Flow;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.isseiaoki.simplecropview.CropImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** Job 3: crop. The sizes of real pictures matter, so pictures are really drawn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActCTest {
    CropActC crop;
    CropImageView view;

    /** CropActC as Home starts it with the picked picture's uri: a 400x200 picture. */
    @Before
    public void setUp() throws Exception {
        File png = new File(Flow.context().getCacheDir(), "pick.png");
        Bitmap b = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        // Solid blue, so any pixel the crop keeps is still blue.
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(Flow.context(), CropActC.class).putExtra("image_uri", Uri.fromFile(png).toString());
        crop = Robolectric.buildActivity(CropActC.class, intent).setup().get();
        view = crop.findViewById(R.id.cropimageview);
        // getCroppedBitmap gives null until the picture is in the view.
        Flow.until(() -> view.getCroppedBitmap() != null);
    }

    @Test
    public void nextReturnsThePictureCutToTheChosenRatio() throws Exception {
        crop.findViewById(R.id.crop_169_btn).performClick();
        crop.findViewById(R.id.frm_rotate).performClick();
        crop.findViewById(R.id.ll_next).performClick();
        // The test waits for the activity to finish rather than checking straight after the click.
        Flow.until(() -> crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // The result carries a file path under hijab_img, not a uri.
        String path = shadowOf(crop).getResultIntent().getStringExtra("hijab_img");
        assertTrue(path.endsWith(".png"));
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(path));
        // Turned upright (200x400), the widest 16:9 frame is 200x113.
        assertEquals(200, saved.getWidth());
        // 200 * 9 / 16 = 112.5, which the result rounds to 113.
        assertEquals(113, saved.getHeight());
        // (100, 50) lies inside the 200x113 result.
        assertEquals(Color.BLUE, saved.getPixel(100, 50));
    }

    @Test
    public void eachRatioButtonGivesItsRatioAndRotateTurnsThePicture() {
        int[] buttons = {R.id.crop_11_btn, R.id.crop_43_btn, R.id.crop_169_btn, R.id.crop_34_btn, R.id.crop_916_btn, R.id.free_crop_btn};
        // Free crop keeps the whole picture, so 400x200 gives a ratio of 2.
        float[] ratios = {1f, 4f / 3, 16f / 9, 3f / 4, 9f / 16, 2f};
        for (int i = 0; i < buttons.length; i++) {
            crop.findViewById(buttons[i]).performClick();
            Bitmap b = view.getCroppedBitmap();
            // A tolerance of 0.02 absorbs rounding to whole pixels, as with 113 for 112.5.
            assertEquals(ratios[i], b.getWidth() / (float) b.getHeight(), 0.02f);
        }
        // Free: the whole picture, turned a quarter more at each tap; the fourth tap is upright again.
        int[][] sizes = {{200, 400}, {400, 200}, {200, 400}, {400, 200}};
        for (int[] size : sizes) {
            crop.findViewById(R.id.frm_rotate).performClick();
            Bitmap b = view.getCroppedBitmap();
            assertEquals(size[0], b.getWidth());
            assertEquals(size[1], b.getHeight());
        }
    }
}
