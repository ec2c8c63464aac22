package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.ZoomViews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Makes the touched view movable: one finger moves it, two fingers scale and rotate it. Every
 * event is first handed to the callback.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private final MyTouchListener listener;
    private float lastX, lastY, lastDist, lastAngle;
    private boolean primed;

    public MultiTouchListener(MyTouchListener listener) {
        this.listener = listener;
    }

    /** Pointer i in the parent's coordinates, which do not change as the view moves. */
    private static float[] point(View view, MotionEvent event, int i) {
        float[] p = {event.getX(i), event.getY(i)};
        view.getMatrix().mapPoints(p);
        return p;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        listener.callback(view, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                track(view, event, false);
                break;
            case MotionEvent.ACTION_MOVE:
                track(view, event, primed);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger is anchored again on the next move.
                primed = false;
                break;
        }
        return true;
    }

    /** Records where the fingers are and, when apply is set, moves the view by the change. */
    private void track(View view, MotionEvent event, boolean apply) {
        float[] a = point(view, event, 0);
        if (event.getPointerCount() >= 2) {
            float[] b = point(view, event, 1);
            float dist = (float) Math.hypot(b[0] - a[0], b[1] - a[1]);
            float angle = (float) Math.toDegrees(Math.atan2(b[1] - a[1], b[0] - a[0]));
            if (apply && lastDist > 0) {
                view.setScaleX(view.getScaleX() * dist / lastDist);
                view.setScaleY(view.getScaleY() * dist / lastDist);
                view.setRotation(view.getRotation() + angle - lastAngle);
            }
            lastDist = dist;
            lastAngle = angle;
        } else {
            if (apply) {
                view.setTranslationX(view.getTranslationX() + a[0] - lastX);
                view.setTranslationY(view.getTranslationY() + a[1] - lastY);
            }
            lastX = a[0];
            lastY = a[1];
        }
        primed = true;
    }
}
