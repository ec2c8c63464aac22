// Small replacement for the ColorSeekBar library, written from its callers: a horizontal colour
// gradient bar; a touch along it picks the colour under the finger and tells the listener.
package com.divyanshu.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {

    public interface OnColorChangeListener {
        void onColorChangeListener(int color);
    }

    /** The gradient's stops, evenly spaced from left to right. */
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private OnColorChangeListener listener;
    private float position; // 0..1 along the bar

    /**
     * Custom attributes are ignored in this stub; the real bar reads settings such as its colour
     * seeds from them.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** The colour at fraction f (0..1) of the gradient. */
    private static int colorAt(float f) {
        float p = Math.max(0f, Math.min(1f, f)) * (COLORS.length - 1);
        int i = Math.min((int) p, COLORS.length - 2);
        float t = p - i;
        int a = COLORS[i], b = COLORS[i + 1];
        return Color.rgb(Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float thumb = thumbRadius(), barHalf = Math.min(h / 4f, 4 * density);
        bar.set(getPaddingLeft() + thumb, h / 2f - barHalf, w - getPaddingRight() - thumb, h / 2f + barHalf);
    }

    private float thumbRadius() {
        return Math.min(getHeight() / 2f, 10 * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bar.width() <= 0)
            return;
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(bar, bar.height() / 2, bar.height() / 2, paint);
        paint.setShader(null);

        float cx = bar.left + bar.width() * position, r = thumbRadius();
        paint.setColor(colorAt(position));
        canvas.drawCircle(cx, bar.centerY(), r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(cx, bar.centerY(), r - density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bar.width() <= 0)
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // falls through: the down itself picks a colour
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                position = Math.max(0f, Math.min(1f, (event.getX() - bar.left) / bar.width()));
                invalidate();
                if (listener != null)
                    listener.onColorChangeListener(colorAt(position));
                break;
        }
        return true;
    }
}
