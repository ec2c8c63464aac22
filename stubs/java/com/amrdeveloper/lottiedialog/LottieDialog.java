// Small replacement for the LottieDialog library, written from its caller (Utils.progressDialog):
// a dialog showing a Lottie animation (the real lottie library) from a raw resource over a message.
package com.amrdeveloper.lottiedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public class LottieDialog extends Dialog {

    private final LottieAnimationView animationView;
    private final TextView messageView;
    private boolean autoPlay;
    private float heightPercentage;

    public LottieDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        animationView = new LottieAnimationView(context);
        layout.addView(animationView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    public LottieDialog setAnimation(int rawRes) {
        animationView.setAnimation(rawRes);
        return this;
    }

    public LottieDialog setAutoPlayAnimation(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /** The dialog's height as a part (0..1) of the screen's height. */
    public LottieDialog setDialogHeightPercentage(float percentage) {
        heightPercentage = percentage;
        return this;
    }

    public LottieDialog setAnimationRepeatCount(int count) {
        animationView.setRepeatCount(count);
        return this;
    }

    public LottieDialog setMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    public LottieDialog setMessageColor(int color) {
        messageView.setTextColor(color);
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (heightPercentage > 0)
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    Math.round(getContext().getResources().getDisplayMetrics().heightPixels * heightPercentage));
        if (autoPlay)
            animationView.playAnimation();
    }
}
