package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.ZoomViews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Told of every touch event that a MultiTouchListener handles.
 */
public interface MyTouchListener {
    void callback(View view, MotionEvent motionEvent);
}
