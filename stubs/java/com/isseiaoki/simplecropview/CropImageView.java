// Small replacement for SimpleCropView's CropImageView, written from its callers: shows a bitmap
// fitted in the view under a crop frame (ratio by CropMode) that is moved and resized by touch;
// getCroppedBitmap() cuts the framed part of the (rotated) image out in image pixels.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain View in this stub, whereas the real CropImageView extends ImageView, so ImageView
 * methods such as setImageResource are not available here.
 */
public class CropImageView extends View {

    public enum CropMode {
        FREE(0f), SQUARE(1f), RATIO_4_3(4f / 3f), RATIO_16_9(16f / 9f), RATIO_3_4(3f / 4f), RATIO_9_16(9f / 16f);

        /** Frame width / height; 0 means any. */
        final float ratio;

        CropMode(float ratio) {
            this.ratio = ratio;
        }
    }

    public enum ShowMode {SHOW_ALWAYS, SHOW_ON_TOUCH, NOT_SHOW}

    /** A turn added to the image's current one. */
    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_180D(180), ROTATE_270D(270);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    private static final int NONE = 0, MOVE = 1, CORNER = 2;

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final Path overlay = new Path();

    private Bitmap image;
    private CropMode cropMode = CropMode.SQUARE;
    private ShowMode handleShowMode = ShowMode.SHOW_ALWAYS, guideShowMode = ShowMode.SHOW_ALWAYS;
    private int frameColor = 0xFFFFFFFF, handleColor = 0xFFFFFFFF, guideColor = 0xAAFFFFFF;

    private int drag = NONE;
    private boolean touching;
    private float lastX, lastY, anchorX, anchorY;

    public CropImageView(Context context, AttributeSet attrs) {
        // The attributes go only to View here; the real view also reads its own XML attributes,
        // such as crop mode and colours.
        super(context, attrs);
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        layoutImage();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (image == null)
            return;
        Matrix m = new Matrix();
        m.postRotate(degrees.degrees);
        image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
        layoutImage();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    public void setHandleShowMode(ShowMode mode) {
        handleShowMode = mode;
        invalidate();
    }

    public void setGuideShowMode(ShowMode mode) {
        guideShowMode = mode;
        invalidate();
    }

    public void setFrameColor(int color) {
        frameColor = color;
        invalidate();
    }

    public void setHandleColor(int color) {
        handleColor = color;
        invalidate();
    }

    public void setGuideColor(int color) {
        guideColor = color;
        invalidate();
    }

    /** The part of the shown (rotated) image inside the frame, in image pixels; null without an image. */
    public Bitmap getCroppedBitmap() {
        if (image == null || imageRect.isEmpty())
            return null;
        float scale = image.getWidth() / imageRect.width();
        int x = clamp(Math.round((frame.left - imageRect.left) * scale), 0, image.getWidth() - 1);
        int y = clamp(Math.round((frame.top - imageRect.top) * scale), 0, image.getHeight() - 1);
        int w = clamp(Math.round(frame.width() * scale), 1, image.getWidth() - x);
        int h = clamp(Math.round(frame.height() * scale), 1, image.getHeight() - y);
        return Bitmap.createBitmap(image, x, y, w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /** Fits the image in the view (centred, a margin left for the handles), then resets the frame. */
    private void layoutImage() {
        float margin = 16 * density;
        float vw = getWidth() - 2 * margin, vh = getHeight() - 2 * margin;
        if (image == null || vw <= 0 || vh <= 0) {
            imageRect.setEmpty();
        } else {
            float scale = Math.min(vw / image.getWidth(), vh / image.getHeight());
            float w = image.getWidth() * scale, h = image.getHeight() * scale;
            imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        }
        resetFrame();
    }

    /** The largest frame of the mode's ratio, centred on the image. */
    private void resetFrame() {
        float ratio = cropMode.ratio, w = imageRect.width(), h = imageRect.height();
        if (ratio > 0) {
            if (w / h > ratio)
                w = h * ratio;
            else
                h = w / ratio;
        }
        frame.set(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2, imageRect.centerX() + w / 2, imageRect.centerY() + h / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null || imageRect.isEmpty())
            return;
        canvas.drawBitmap(image, null, imageRect, paint);

        overlay.reset();
        overlay.setFillType(Path.FillType.EVEN_ODD);
        overlay.addRect(imageRect, Path.Direction.CW);
        overlay.addRect(frame, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        canvas.drawPath(overlay, paint);

        paint.setStyle(Paint.Style.STROKE);
        if (shows(guideShowMode)) {
            paint.setColor(guideColor);
            paint.setStrokeWidth(density);
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3, y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, paint);
                canvas.drawLine(frame.left, y, frame.right, y, paint);
            }
        }
        paint.setColor(frameColor);
        paint.setStrokeWidth(2 * density);
        canvas.drawRect(frame, paint);

        if (shows(handleShowMode)) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(handleColor);
            float r = 7 * density;
            canvas.drawCircle(frame.left, frame.top, r, paint);
            canvas.drawCircle(frame.right, frame.top, r, paint);
            canvas.drawCircle(frame.left, frame.bottom, r, paint);
            canvas.drawCircle(frame.right, frame.bottom, r, paint);
        }
    }

    private boolean shows(ShowMode mode) {
        return mode == ShowMode.SHOW_ALWAYS || (mode == ShowMode.SHOW_ON_TOUCH && touching);
    }

    /**
     * Down on a corner (within 24dp) resizes with the opposite corner held; down inside the frame
     * moves it. The frame never leaves the image.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image == null || imageRect.isEmpty())
            return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = 24 * density;
                drag = NONE;
                float[] xs = {frame.left, frame.right}, ys = {frame.top, frame.bottom};
                for (int i = 0; i < 4 && drag == NONE; i++) {
                    if (Math.abs(x - xs[i % 2]) < reach && Math.abs(y - ys[i / 2]) < reach) {
                        drag = CORNER;
                        anchorX = xs[1 - i % 2];
                        anchorY = ys[1 - i / 2];
                    }
                }
                if (drag == NONE && frame.contains(x, y))
                    drag = MOVE;
                if (drag == NONE)
                    return false;
                touching = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drag == MOVE) {
                    float dx = clamp(x - lastX, imageRect.left - frame.left, imageRect.right - frame.right);
                    float dy = clamp(y - lastY, imageRect.top - frame.top, imageRect.bottom - frame.bottom);
                    frame.offset(dx, dy);
                } else if (drag == CORNER) {
                    resizeTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                drag = NONE;
                touching = false;
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** Puts the dragged corner at (x, y) as far as the image, the minimum size and the ratio allow. */
    private void resizeTo(float x, float y) {
        float sx = x >= anchorX ? 1 : -1, sy = y >= anchorY ? 1 : -1;
        float maxW = sx > 0 ? imageRect.right - anchorX : anchorX - imageRect.left;
        float maxH = sy > 0 ? imageRect.bottom - anchorY : anchorY - imageRect.top;
        float min = 32 * density, ratio = cropMode.ratio;
        float w = Math.abs(x - anchorX), h = Math.abs(y - anchorY);
        if (ratio > 0) {
            w = Math.min(Math.max(Math.max(w, h * ratio), Math.max(min, min * ratio)), Math.min(maxW, maxH * ratio));
            h = w / ratio;
        } else {
            w = Math.min(Math.max(w, min), maxW);
            h = Math.min(Math.max(h, min), maxH);
        }
        frame.set(Math.min(anchorX, anchorX + sx * w), Math.min(anchorY, anchorY + sy * h),
                Math.max(anchorX, anchorX + sx * w), Math.max(anchorY, anchorY + sy * h));
    }

    private static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }
}
