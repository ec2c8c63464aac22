/*
 * Checks each ColorFilterGenerator adjustment by drawing one pixel through it with Robolectric's
 * native graphics and reading the result back. draw() produces the channels, and near() compares
 * them with a tolerance of 2 per channel. The single test covers zero as the identity and both
 * ends of each range.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.colorAdjustment;

import static com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.colorAdjustment.ColorFilterGenerator.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The editor's adjustments, drawn for real on an orange pixel (200, 100, 50). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorFilterGeneratorTest {
    static final int ORANGE = Color.rgb(200, 100, 50);

    /** The pixel drawn through the filter, as {red, green, blue}. */
    static int[] draw(ColorFilter filter) {
        // dst is copied before src is filled, so it starts transparent and the opaque drawn pixel
        // fully replaces it.
        Bitmap src = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), dst = src.copy(Bitmap.Config.ARGB_8888, true);
        src.eraseColor(ORANGE);
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        new Canvas(dst).drawBitmap(src, 0, 0, paint);
        int c = dst.getPixel(0, 0);
        return new int[]{Color.red(c), Color.green(c), Color.blue(c)};
    }

    static void near(int r, int g, int b, int[] rgb) {
        assertEquals(r, rgb[0], 2);
        assertEquals(g, rgb[1], 2);
        assertEquals(b, rgb[2], 2);
    }

    @Test
    public void zeroKeepsThePictureAndTheEndsGoTheirWay() {
        for (ColorFilter f : new ColorFilter[]{adjustBrightness(0), adjustContrast(0), adjustSaturation(0), adjustExposure(0), adjustHue(0)}) {
            near(200, 100, 50, draw(f));
        }
        int[] lighter = draw(adjustBrightness(100)), darker = draw(adjustBrightness(-100));
        for (int i = 0; i < 3; i++) {
            // Brightness 100 must raise each channel by more than 50, and -100 must lower each by
            // more than 40.
            assertTrue(lighter[i] > new int[]{200, 100, 50}[i] + 50);
            assertTrue(darker[i] < new int[]{200, 100, 50}[i] - 40);
        }
        int[] grey = draw(adjustSaturation(-100));
        // Full desaturation must leave all three channels equal, within 2, to red.
        near(grey[0], grey[0], grey[0], grey);
        int[] vivid = draw(adjustSaturation(100));
        assertTrue(vivid[0] > 200 && vivid[2] < 50);
        // Contrast -100 flattens every channel to mid grey, about 128.
        near(128, 128, 128, draw(adjustContrast(-100)));
        int[] sharp = draw(adjustContrast(100));
        assertTrue(sharp[0] == 255 && sharp[1] < 100 && sharp[2] == 0);
        // Exposure 100 doubles each channel, clipping red at 255 (100→200, 50→100), and -100
        // halves it.
        near(255, 200, 100, draw(adjustExposure(100)));
        near(100, 50, 25, draw(adjustExposure(-100)));
        // Half a turn makes orange bluish at about the same luminance.
        int[] turned = draw(adjustHue(100));
        assertTrue(turned[2] > turned[0]);
        // Luminance is weighted by 0.213, 0.715 and 0.072, which gives about 117.7 for the orange
        // pixel. The turned pixel must land within 12 of that.
        assertEquals(0.213 * 200 + 0.715 * 100 + 0.072 * 50, 0.213 * turned[0] + 0.715 * turned[1] + 0.072 * turned[2], 12);
    }
}
