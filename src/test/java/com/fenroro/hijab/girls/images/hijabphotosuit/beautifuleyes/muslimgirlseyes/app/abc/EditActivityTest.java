/*
 * Drives the editor through its tabs; each picker is a started-for-result activity, and its answer
 * is fed back with receiveResult. setUp writes a 300x300 grey PNG, starts EditActivity with its
 * path, and waits until the background ImageView has a drawable. The helpers write PNG files, send
 * touch events, render a view to a bitmap, measure the opaque area, and find the EditText inside a
 * dialog. Tests cover stickers, frames, snap text, saving to My Work, a brightness adjustment,
 * saving from the back dialog, the background lock, and the effects strip. The tests marked NATIVE
 * draw real pixels, which their pixel checks read.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Utils;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.dragSnapView.DragSnapView;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.stickerview.StickerView;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Flow;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Job 4: the editor, started as Home starts it with the cropped picture's path. */
@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    EditActivity edit;
    ShadowActivity shadow;
    ImageView background;

    /**
     * Writes a solid w x h PNG into the cache dir and returns its absolute path, the form that
     * both the editor's extra and the pickers' results carry.
     */
    static String png(String name, int w, int h, int color) throws Exception {
        File f = new File(Flow.context().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    @Before
    public void setUp() throws Exception {
        Flow.gles2();
        Intent intent = new Intent(Flow.context(), EditActivity.class).putExtra("image_uri", png("cropped.png", 300, 300, Color.GRAY));
        edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        shadow = shadowOf(edit);
        background = edit.findViewById(R.id.img_main_background);
        // The background is loaded after setup, so tests start only once it has a drawable.
        Flow.until(() -> background.getDrawable() != null);
    }

    /** Clicks a tab and checks it opens the given screen for the given result. */
    private Intent opens(int tab, Class<?> screen, int requestCode) {
        edit.findViewById(tab).performClick();
        // Takes the next start-for-result, so each call uses up one started activity, and the
        // order of calls matters.
        ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
        assertEquals(screen.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A single-pointer event at view-local coordinates, with the down time equal to the event
        // time and metaState 0.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // Events from obtain come from a pool and are given back after dispatch.
        e.recycle();
    }

    private static void drag(View v, float x1, float y1, float x2, float y2) {
        // One down, one move and one up: the whole move happens in a single step.
        touch(v, MotionEvent.ACTION_DOWN, x1, y1);
        touch(v, MotionEvent.ACTION_MOVE, x2, y2);
        touch(v, MotionEvent.ACTION_UP, x2, y2);
    }

    private static Bitmap draw(View v) {
        // The view must already be laid out, since a width or height of 0 makes createBitmap
        // throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Where the photo shows inside the view: the bounds of its drawn, non-transparent pixels. */
    private static Rect shownPhoto(View v) {
        // Runs pending main-thread work so the drawing shows the latest state.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap b = draw(v);
        // Starts inverted (left = width, right = 0), so the first union simply sets it; if no
        // pixel is opaque, it stays inverted.
        Rect r = new Rect(b.getWidth(), b.getHeight(), 0, 0);
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (Color.alpha(b.getPixel(x, y)) != 0) r.union(x, y, x + 1, y + 1);
        return r;
    }

    private static EditText editText(View v) {
        // A depth-first search that returns the first EditText found, or null.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }

    @Test
    public void stickerFrameSnapTextAndSave() throws Exception {
        // A sticker: the picker for emojis, its file back as a sticker with opacity, moved, resized, deleted.
        Intent pick = opens(R.id.ll_love, EmojisData.class, 333);
        // The love tab asks EmojisData with request 333, after storing "emojis" as the EMOJI_TYPE
        // pref the picker reads.
        assertEquals("emojis", Utils.getPref(edit, "EMOJI_TYPE", ""));
        // The answer is the path of a 100x100 red PNG under emoji_path.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("emoji_path", png("sticker.png", 100, 100, Color.RED)));
        ViewGroup canvas = edit.findViewById(R.id.canvasView);
        Flow.until(() -> canvas.getChildCount() == 1);
        StickerView sticker = (StickerView) canvas.getChildAt(0);
        ((SeekBar) edit.findViewById(R.id.seek_img1)).setProgress(51);
        // The asserted alpha 0.2 equals 51 / 255.
        assertEquals(0.2f, sticker.getAlpha(), 0.01f);
        // Drawn as on a phone, the sticker sits centred at half the view's size; its delete icon is
        // on its top left corner.
        draw(sticker);
        // The image is centred at (x, y) at half the view's size, so its half-side, half, is a
        // quarter of the smaller side, and its corners lie half away from the centre on each axis.
        float half = Math.min(sticker.getWidth(), sticker.getHeight()) / 4f, x = sticker.getWidth() / 2f, y = sticker.getHeight() / 2f;
        // Dragged by 20 px, then its resize corner (bottom right) pulled out to twice the size: the
        // delete icon follows to the new top left corner.
        drag(sticker, x, y, x + 20, y + 20);
        // After the 20 px move, the bottom-right corner is at x + 20 + half; pulling it to 2 *
        // half from the new centre doubles the size.
        drag(sticker, x + 20 + half, y + 20 + half, x + 20 + 2 * half, y + 20 + 2 * half);
        draw(sticker);
        // The doubled sticker's top-left corner is now 2 * half from the centre; a down there hits
        // the delete icon and removes the sticker from the canvas.
        touch(sticker, MotionEvent.ACTION_DOWN, x + 20 - 2 * half, y + 20 - 2 * half);
        assertEquals(0, canvas.getChildCount());

        // A frame: the picker for frames; a file sets the frame, "NO" removes it.
        pick = opens(R.id.ll_framings, EmojisData.class, 222);
        assertEquals("frame", Utils.getPref(edit, "EMOJI_TYPE", ""));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("emoji_path", png("frame.png", 300, 300, Color.GREEN)));
        ImageView frame = edit.findViewById(R.id.frame);
        Flow.until(() -> frame.getDrawable() != null);
        // The same pick intent is answered twice; the "NO" path clears the frame.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("emoji_path", "NO"));
        assertNull(frame.getDrawable());

        // Snap text: typed in SnapPatti's dialog, shown in the snap band.
        pick = opens(R.id.ll_snap, SnapPatti.class, 132);
        // Snap text uses request 132 and starts with an empty edit_text because there is no snap
        // text yet.
        assertEquals("", pick.getStringExtra("edit_text"));
        SnapPatti snap = Robolectric.buildActivity(SnapPatti.class, pick).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // SnapPatti asks for the text in an AlertDialog, and its EditText is found by searching
        // the dialog's decor view.
        editText(dialog.getWindow().getDecorView()).setText("Hello snap");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets posted work run so that the finish shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(snap.isFinishing());
        // SnapPatti's own result code and intent are handed back to the editor as its answer.
        shadow.receiveResult(pick, shadowOf(snap).getResultCode(), shadowOf(snap).getResultIntent());
        DragSnapView band = edit.findViewById(R.id.drag_snap_view);
        assertEquals(View.VISIBLE, band.getVisibility());
        assertEquals("Hello snap", band.getSnapText());

        // A save that can't write (My Work blocked by a file) is told, and the editor stays.
        Flow.saveFailsWhileMyWorkIsBlocked(edit, R.id.img_save);

        // Save: the picture goes to My Work and the share screen opens with it.
        edit.findViewById(R.id.img_save).performClick();
        // The share screen may start after the click, so the test waits for it.
        Flow.until(() -> shadow.peekNextStartedActivity() != null);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(SharePhoto.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("image_uri"));
        assertEquals(new File(ChangeConstants.getDir_My(edit)), saved.getParentFile());
        // The name is TFC_ plus digits and .png, the same pattern FlickerGridTest's saved()
        // counts.
        assertTrue(saved.getName().matches("TFC_\\d+\\.png") && saved.length() > 0);
        assertTrue(edit.isFinishing());
    }

    /** Brightness up, applied: the picture itself is lighter, keeps its size, and the preview filter is gone. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAppliedAdjustmentChangesThePicture() throws Exception {
        // The photo's drawn bounds before any change; they must match after the panel opens and
        // after the adjustment is applied.
        Rect shown = shownPhoto(background);
        edit.findViewById(R.id.ll_adjs).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_adj).getVisibility());
        assertEquals(shown, shownPhoto(background));
        edit.findViewById(R.id.ll_img_brightness).performClick();
        SeekBar bar = edit.findViewById(R.id.seekbar_adjust);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Brightness starts at 100, and 180 must make the picture lighter.
        assertEquals(100, bar.getProgress());
        bar.setProgress(180);
        edit.findViewById(R.id.img_saveEffect).performClick();
        // Applying moves the change into the bitmap, so no colour filter is left on the view.
        assertNull(background.getColorFilter());
        Bitmap picture = ((BitmapDrawable) background.getDrawable()).getBitmap();
        int centre = picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
        // Color.GRAY has red 0x88 (136), so the centre's red must be above 156; red equal to blue
        // keeps the pixel grey.
        assertTrue(Color.red(centre) > Color.red(Color.GRAY) + 20);
        assertEquals(Color.red(centre), Color.blue(centre));
        assertEquals(shown, shownPhoto(background));
    }

    /** Back, then Save in the dialog: a sticker being edited is saved without its border and icons. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void backThenSaveLeavesTheStickerHandlesOut() throws Exception {
        Intent pick = opens(R.id.ll_love, EmojisData.class, 333);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("emoji_path", png("sticker.png", 100, 100, Color.BLUE)));
        Flow.until(() -> ((ViewGroup) edit.findViewById(R.id.canvasView)).getChildCount() == 1);
        // Drops the picker's start so that the next started activity is the share screen from the
        // save.
        shadow.clearNextStartedActivities();
        edit.getOnBackPressedDispatcher().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.until(() -> shadow.peekNextStartedActivity() != null);
        Bitmap saved = BitmapFactory.decodeFile(shadow.getNextStartedActivity().getStringExtra("image_uri"));
        int blue = 0, red = 0;
        for (int y = 0; y < saved.getHeight(); y++)
            for (int x = 0; x < saved.getWidth(); x++) {
                int p = saved.getPixel(x, y);
                // Exact blue comes only from the sticker, because the grey background never
                // matches it.
                if (p == Color.BLUE) blue++;
                // The delete icon is red.
                if (Color.red(p) > 200 && Color.green(p) < 90 && Color.blue(p) < 90) red++;
            }
        assertTrue(blue > 0);
        // No such red pixel means the delete icon was left out of the saved picture.
        assertEquals(0, red);
    }

    /** After loading the background moves with a finger; the lock stops that, also after a result. */
    @Test
    public void theLockFreezesTheBackground() {
        View lock = edit.findViewById(R.id.img_lock);
        // An unlocked drag of 30 px moves the background by 30.
        drag(30);
        assertEquals(30, background.getTranslationX(), 0.5f);
        lock.performClick();
        // Locked, so this drag is ignored.
        drag(30);
        Intent pick = opens(R.id.ll_love, EmojisData.class, 333);
        // A cancelled picker result must leave the lock on.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        drag(30);
        // Still 30, because neither locked drag moved it.
        assertEquals(30, background.getTranslationX(), 0.5f);
        lock.performClick();
        drag(30);
        // Unlocked again, one more drag adds 30, giving 60.
        assertEquals(60, background.getTranslationX(), 0.5f);
    }

    private void drag(float dx) {
        // Every drag starts at (10, 10) inside the background and moves only along x.
        touch(background, MotionEvent.ACTION_DOWN, 10, 10);
        touch(background, MotionEvent.ACTION_MOVE, 10 + dx, 10);
        touch(background, MotionEvent.ACTION_UP, 10 + dx, 10);
    }

    /** The effects strip lists 21 effects, the original first and selected; a tap selects another. */
    @Test
    public void effectsListTwentyOneAndATapChooses() throws Exception {
        edit.findViewById(R.id.ll_effect).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.effects_hor).getVisibility());
        RecyclerView list = edit.findViewById(R.id.effects_layout);
        // More than 2 children are needed so that getChildAt(2) exists.
        Flow.until(() -> list.getAdapter() != null && list.getChildCount() > 2);
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_selected).getVisibility());
        // Child 2 is the third visible item, the one checked after the tap.
        View second = list.getChildAt(2);
        float x = second.getX() + second.getWidth() / 2f, y = second.getY() + second.getHeight() / 2f;
        // A down and an up at the item's centre make the list see a tap.
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        Flow.until(() -> list.getChildAt(2).findViewById(R.id.iv_selected).getVisibility() == View.VISIBLE);
        // Only one item shows as selected, so the original loses its mark.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_selected).getVisibility());
    }
}
