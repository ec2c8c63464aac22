/*
 * Renders one bitmap through a single matrix that holds its position, scale and rotation, and
 * edits that matrix from touches. place() sets the matrix once per bitmap, on the first draw with
 * a nonzero size. corners() maps the bitmap's rectangle through the matrix and feeds the border,
 * the icon drawing, the icon hit test and the resize centre. onTouchEvent picks a mode on
 * ACTION_DOWN and applies each move relative to the previous point kept in lastX and lastY.
 * Mirroring is kept out of the matrix and applied only while drawing, so corners and hit tests
 * ignore it.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.stickerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;

/**
 * One sticker drawn through a matrix inside a full-size view. While in edit it shows a border and
 * four corner icons: delete (top left), flip (top right), resize and rotate (bottom right) and
 * bring to top (bottom left). Dragging the picture moves it. Touches outside the picture fall
 * through to the views below.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);
    }

    /**
     * Modes set on ACTION_DOWN and reset on up or cancel: NONE ignores moves, DRAG translates, and
     * RESIZE scales and rotates.
     */
    private static final int NONE = 0, DRAG = 1, RESIZE = 2;
    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    /**
     * setBitmap clears placed so the next draw refits the new bitmap. mirrored is a horizontal
     * flip toggled by the flip icon.
     */
    private boolean placed, mirrored, inEdit;
    private final boolean showBorder, showIcons, bringToFrontOnTouch;
    private final Bitmap[] icons = new Bitmap[4]; // delete, flip, resize, top
    /**
     * Side of each icon's square on screen and of its hit box, 28 dp. It is also the smallest
     * finger distance from the centre that RESIZE acts on.
     */
    private final float iconSize;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OperationListener operationListener;
    private int mode = NONE;
    /**
     * Position of the last event that got through onTouchEvent, so each move applies only the
     * change since then.
     */
    private float lastX, lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every attribute has a default, so the view also works without XML attributes: border and
        // icons shown, border white and opaque, no bring-to-front on touch.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StickerView);
        showBorder = a.getBoolean(R.styleable.StickerView_showBorder, true);
        showIcons = a.getBoolean(R.styleable.StickerView_showIcons, true);
        bringToFrontOnTouch = a.getBoolean(R.styleable.StickerView_bringToFrontCurrentSticker, false);
        borderPaint.setColor(a.getColor(R.styleable.StickerView_borderColor, Color.WHITE));
        borderPaint.setAlpha(a.getInt(R.styleable.StickerView_borderAlpha, 255));
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        iconSize = 28 * density;
        int[] ids = {R.drawable.ic_sticker_delete, R.drawable.ic_sticker_flip, R.drawable.ic_sticker_resize, R.drawable.ic_sticker_top_enable};
        // The four icons are decoded once per view, in the same order as the corners returned by
        // corners().
        for (int i = 0; i < 4; i++) {
            icons[i] = BitmapFactory.decodeResource(getResources(), ids[i]);
        }
    }

    /**
     * Clearing placed makes place() overwrite the old matrix with a fresh fit, so the previous
     * sticker's drag, rotation and scale are dropped.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /**
     * The first draw with a size fits the picture into half of the view and centres it.
     */
    private void place() {
        // Until the view is laid out its size is zero, so placement waits and is retried on the
        // next draw. It relies on onDraw having already checked that bitmap is not null.
        if (!placed && getWidth() > 0 && getHeight() > 0) {
            // Fits the longer bitmap side into half the shorter view side. Example: a 1080x1920
            // view and a 500x250 bitmap give 540/500 = 1.08, a 540x270 picture at x = 270, y =
            // 825.
            float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
            placed = true;
        }
    }

    /** Corners of the picture on screen: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // Pairs of x, y for the corners before mapping, in the order the icons and the border
        // expect.
        float[] p = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        place();
        canvas.save();
        canvas.concat(matrix);
        // Applied after concat, so it flips in bitmap space about the bitmap's centre and the
        // picture keeps the same screen rectangle.
        if (mirrored) canvas.scale(-1, 1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
        // The border and icons are drawn only in edit mode.
        if (!inEdit) return;
        float[] c = corners();
        if (showBorder) {
            for (int i = 0; i < 4; i++) {
                // j wraps from 3 back to 0, which closes the outline from bottom left to top left.
                int j = (i + 1) % 4;
                canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], borderPaint);
            }
        }
        if (showIcons) {
            // Icon order matches the corner order: delete, flip, resize, top.
            for (int i = 0; i < 4; i++) {
                float x = c[2 * i], y = c[2 * i + 1], r = iconSize / 2;
                // Each icon is centred on its corner, so half of it lies outside the picture.
                canvas.drawBitmap(icons[i], null, new RectF(x - r, y - r, x + r, y + r), paint);
            }
        }
    }

    /** The icon under the point (0 delete, 1 flip, 2 resize, 3 top) or -1. */
    private int iconAt(float x, float y) {
        // With no edit or hidden icons, corner taps are not icons and go on to the picture test or
        // to the views below.
        if (!inEdit || !showIcons) return -1;
        float[] c = corners();
        for (int i = 0; i < 4; i++) {
            // Square hit box around each corner. When the picture is small and the boxes overlap,
            // the lower index wins, so delete beats flip.
            if (Math.abs(x - c[2 * i]) <= iconSize / 2 && Math.abs(y - c[2 * i + 1]) <= iconSize / 2) return i;
        }
        return -1;
    }

    private boolean insidePicture(float x, float y) {
        Matrix inverse = new Matrix();
        // Maps the screen point back into bitmap pixels, so the test follows rotation and scale,
        // not just the bounding box.
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap, every touch is left to the views below.
        if (bitmap == null) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Icons are tested before the picture, because the corners also lie inside the
                // picture.
                int icon = iconAt(x, y);
                if (icon == 0) {
                    // Delete only notifies the listener; removing the view is left to it.
                    if (operationListener != null) operationListener.onDeleteClick();
                } else if (icon == 1) {
                    mirrored = !mirrored;
                } else if (icon == 3) {
                    bringToFront();
                } else if (icon == 2) {
                    mode = RESIZE;
                } else if (insidePicture(x, y)) {
                    // The view never sets inEdit itself; it asks the listener, which is expected
                    // to call setInEdit.
                    if (!inEdit && operationListener != null) operationListener.onEdit(this);
                    if (bringToFrontOnTouch) bringToFront();
                    mode = DRAG;
                } else {
                    // Returning false on down means the rest of this gesture is not delivered
                    // here, so it falls through to the views below.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == RESIZE) {
                    // Scale and rotate about the picture's centre, following the finger.
                    float[] c = corners();
                    // The centre is the midpoint of the top-left to bottom-right diagonal, which
                    // stays correct under rotation.
                    float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;
                    double oldLen = Math.hypot(lastX - cx, lastY - cy), newLen = Math.hypot(x - cx, y - cy);
                    // Near the centre the length ratio and angle jump wildly, so the move is
                    // skipped. Returning before lastX is updated keeps the last accepted point as
                    // the reference.
                    if (newLen < iconSize / 2) return true;
                    // Example: the finger moves from 100 px to 120 px from the centre and from 0°
                    // to 90°, so the picture grows by 1.2 and turns 90°.
                    float scale = (float) (newLen / oldLen);
                    float degrees = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                    // Both scaling and rotation pivot on the same centre, so the picture's centre
                    // stays fixed while resizing.
                    matrix.postScale(scale, scale, cx, cy);
                    matrix.postRotate(degrees, cx, cy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        // Updated for down, move, up and cancel alike, so the next move starts from here.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
