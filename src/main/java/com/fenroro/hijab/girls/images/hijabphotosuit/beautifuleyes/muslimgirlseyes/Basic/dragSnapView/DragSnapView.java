package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.dragSnapView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shows the snap text as a band across the view: a semi-transparent dark strip with white text.
 * The band can be dragged up and down; a tap asks the listener to edit it, a long press asks it to
 * remove it.
 */
public class DragSnapView extends RelativeLayout {

    public interface DrawgviewEditInterface {
        void removeSnapText();

        void GetTextView(TextView textView);
    }

    private TextView textView;
    private String snapText = "";
    private DrawgviewEditInterface snapListener;

    public DragSnapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSnapListener(DrawgviewEditInterface snapListener) {
        this.snapListener = snapListener;
    }

    /** The text of the band, or "" once the band was removed. */
    public String getSnapText() {
        return textView != null && textView.getParent() == this ? snapText : "";
    }

    /** Sets the band's text and adds the band if it is not shown (first call or after removeAllViews). */
    public void settextandaddview(String text) {
        snapText = text;
        if (textView == null) {
            textView = new TextView(getContext());
            textView.setBackgroundColor(Color.argb(150, 0, 0, 0));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setGravity(Gravity.CENTER);
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad, pad, pad);
            final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (snapListener != null) snapListener.GetTextView(textView);
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    if (snapListener != null) snapListener.removeSnapText();
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // Vertical drag, kept inside this view.
                    float max = getHeight() - textView.getHeight();
                    textView.setY(Math.max(0, Math.min(max, textView.getY() - distanceY)));
                    return true;
                }
            });
            textView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // In this view's coordinates, so the drag does not shift as the band moves.
                    MotionEvent e = MotionEvent.obtain(event);
                    e.offsetLocation(v.getX(), v.getY());
                    boolean handled = detector.onTouchEvent(e);
                    e.recycle();
                    return handled;
                }
            });
        }
        textView.setText(text);
        if (textView.getParent() == null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_VERTICAL);
            addView(textView, params);
        }
    }
}
