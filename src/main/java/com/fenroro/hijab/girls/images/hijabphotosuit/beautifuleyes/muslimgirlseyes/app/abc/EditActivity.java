/*
 * Runs a photo editing screen. It loads the picture named by the "image_uri" extra into a
 * background view, and lets the user lay stickers, a frame, snap text and text art over it. The
 * picture can be tinted with lookup filters or live color adjustments, and the composed layout is
 * saved as a PNG before SharePhoto opens. Start-up runs from onCreate through the banner ad code
 * to LoadContent, which calls Init once to bind views and load the picture. The bottom menu's
 * shared click listener opens picker screens with request codes, and onActivityResult uses those
 * codes to decide how each returned path is shown. mViews and mCurrentView track the stickers and
 * the one in edit, lock_Status decides whether the background takes touches, and
 * ChangeConstants.adcount is raised on start-up, on each menu click and on each returned result.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Debug;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Utils;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.ZoomViews.MultiTouchListener;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.ZoomViews.MyTouchListener;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.colorAdjustment.ColorFilterGenerator;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.dragSnapView.DragSnapView;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.stickerview.StickerView;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.AdpGPU;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.AdpModel.FilterModel;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/**
 * Implements OnSeekBarChangeListener itself only for the sticker opacity bar seek_img1. The color
 * adjustment bar is given the separate mOnSeekBarChangeListener field in initView, so the two bars
 * never share a callback.
 */
public class EditActivity extends LocalActivity implements SeekBar.OnSeekBarChangeListener {
    HorizontalScrollView horizontal_scroll_view;
    LinearLayout ll_textplus, ll_img_brightness, ll_img_contrast, ll_img_saturation, ll_img_exposure, ll_img_hue, ll_img_temp, ll_adj, ll_snap, ll_adjustSeekbar, ll_adjs, ll_opacity_sticker, bottom_view_color, ll_framings, ll_tattoo, ll_love, ll_effect;
    ImageView m_frame, m_snap, m_adj, m_tattoo, m_text, m_light, m_effect;
    TextView t_frame, t_snap, t_text, t_light, t_tattoo, t_effect, t_adj;
    /**
     * The sticker now in edit mode, or null before the first sticker is added. setCurrentEdit and
     * a sticker's onEdit callback replace it, and the opacity bar's onProgressChanged changes its
     * alpha.
     */
    public StickerView mCurrentView;
    /**
     * Holds the snap text strip. It stays INVISIBLE until a request 132 result brings text, and
     * goes INVISIBLE again after the delete dialog clears it.
     */
    DragSnapView dragSnapView;

    ImageView img_back, img_contrast, img_exposure, img_saturation, img_hue, img_temp, img_brightness, img_saveEffect, img_men, img_women, img_save, img_main_background, img_lock, img_blur_bg, img_cancel;
    String file_path;
    RelativeLayout mContentRootView, layout_main_frame;
    View indicator_brightness, indicator_contrast, indicator_exposure, indicator_hue, indicator_saturation, indicator_temp;
    ImageView frame;
    SeekBar seekbar_adjust_color, seek_img1;
    LinearLayout effects_hor;
    /**
     * original_img is the picture as loaded and the only input any lookup filter reads;
     * filtered_img holds the last filter output and starts as the same bitmap object.
     */
    Bitmap original_img, filtered_img;
    /**
     * filter and gpuImage are created once in Init and reused by every ApplayFilterFilesTask run,
     * which swaps only the lookup table bitmap and the source image.
     */
    public GPUImageLookupFilter filter;
    public GPUImage gpuImage;
    FrameLayout bottom_menu;

    /**
     * ll_ad wraps the banner area and is hidden when no banner will show; frmAdView is the
     * container each new banner view goes into after its old children are removed.
     */
    FrameLayout ll_ad, frmAdView;
    AdView admobBAdView;
    AdManagerAdView adManagerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash);
        updateActivity(this);
        // Once the shared counter has reached App_counter, the base class's loadAd is called and
        // the banner path is given 0, so content loads without waiting. Otherwise B_loader is
        // passed on and decides whether content waits for the banner.
        if (ChangeConstants.adcount >= ChangeConstants.App_counter) {
            loadAd(this);
            LoadBannerAD(0);
        } else {
            LoadBannerAD(ChangeConstants.B_loader);
        }
    }

    /**
     * 1 until LoadContent has run Init, then 0. Several ad paths can call LoadContent more than
     * once, such as the immediate call plus a later ad callback; this flag makes every call after
     * the first do nothing.
     */
    int loadflag = 1;

    private void LoadContent() {
        if (loadflag == 1) {
            loadflag = 0;
            // Closes the progress dialog that LoadBannerAD opens when content waits for the
            // banner; this line is also reached on paths where no dialog was opened.
            Utils.progressDialogDismiss();
            findViewById(R.id.txt_ad).setVisibility(View.GONE);
            Init();
        }
    }

    /**
     * Builds the GPU filter objects before the views and the picture, so that a filter task
     * started later finds them ready. It then reads the path from the "image_uri" extra and hands
     * it to displayImage.
     */
    private void Init() {
        Debug.e(TAG, "@@@@LoadContent");
        filter = new GPUImageLookupFilter();
        gpuImage = new GPUImage(getActivity());
        initView();
        bottom_menu.setVisibility(View.VISIBLE);
        Bundle getbundle = getIntent().getExtras();
        file_path = getbundle.getString("image_uri");
        displayImage(file_path);
        setD();
        // The back callback is registered only here, so until content has loaded a back press
        // takes the default route and no save dialog appears.
        getOnBackPressedDispatcher().addCallback(this, callback);
    }


    /**
     * Resets all seven menu icons and labels to colorPrimary. The click listener calls this first
     * and then tints only the chosen tab colorAccent, so at most one tab shows as active.
     */
    private void setD() {
        m_light.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        m_tattoo.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        m_text.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        m_snap.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        m_frame.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        m_effect.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        m_adj.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        t_light.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_tattoo.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_snap.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_frame.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_effect.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_adj.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
    }

    /**
     * Receives the bitmap delivered by displayImage's Glide target; all the setup for a newly
     * loaded picture is done in updateUiheight.
     */
    private void SetBitmap(Bitmap bitmap) {
        updateUiheight(bitmap);
    }

    private void initView() {
        TextView txt_title = findViewById(R.id.header_name);
        txt_title.setText("Editor");
        m_light = findViewById(R.id.m_light);
        m_tattoo = findViewById(R.id.m_tattoo);
        m_text = findViewById(R.id.m_text);
        m_snap = findViewById(R.id.m_snap);
        m_frame = findViewById(R.id.m_frame);
        m_effect = findViewById(R.id.m_effect);
        m_adj = findViewById(R.id.m_adj);
        t_light = findViewById(R.id.t_light);
        t_tattoo = findViewById(R.id.t_tattoo);
        t_text = findViewById(R.id.t_text);
        t_snap = findViewById(R.id.t_snap);
        t_frame = findViewById(R.id.t_frame);
        t_effect = findViewById(R.id.t_effect);
        t_adj = findViewById(R.id.t_adj);

        dragSnapView = findViewById(R.id.drag_snap_view);
        // Starts the snap view with empty text and hides it. onActivityResult for request 132
        // makes it visible and gives it the returned text.
        dragSnapView.settextandaddview("");
        dragSnapView.setVisibility(View.INVISIBLE);
        dragSnapView.setSnapListener(drawgviewEditInterface);
        layout_main_frame = findViewById(R.id.layout_main_frame);
        img_main_background = findViewById(R.id.img_main_background);
        img_blur_bg = findViewById(R.id.img_blur_bg);
        mContentRootView = findViewById(R.id.canvasView);
        ll_framings = findViewById(R.id.ll_framings);
        ll_framings.setOnClickListener(mOnClickListener);
        ll_textplus = findViewById(R.id.ll_textplus);
        ll_textplus.setOnClickListener(mOnClickListener);
        ll_effect = findViewById(R.id.ll_effect);
        ll_effect.setOnClickListener(mOnClickListener);
        ll_love = findViewById(R.id.ll_love);
        ll_love.setOnClickListener(mOnClickListener);
        ll_tattoo = findViewById(R.id.ll_tattoo);
        ll_tattoo.setOnClickListener(mOnClickListener);
        img_women = findViewById(R.id.img_women);
        img_women.setOnClickListener(mOnClickListener);
        img_men = findViewById(R.id.img_men);
        img_men.setOnClickListener(mOnClickListener);
        ll_snap = findViewById(R.id.ll_snap);
        ll_snap.setOnClickListener(mOnClickListener);
        img_save = findViewById(R.id.img_save);
        img_save.setOnClickListener(mOnClickListener);
        img_lock = findViewById(R.id.img_lock);
        img_lock.setVisibility(View.VISIBLE);
        img_lock.setOnClickListener(mOnClickListener);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(mOnClickListener);
        ll_adjs = findViewById(R.id.ll_adjs);
        ll_adjs.setOnClickListener(mOnClickListener);
        bottom_menu = findViewById(R.id.bottom_menu);
        frame = findViewById(R.id.frame);
        // Clears the frame overlay, so the editor opens with no frame until request 222 brings one
        // back.
        frame.setImageBitmap(null);
        effects_hor = findViewById(R.id.effects_hor);
        horizontal_scroll_view = findViewById(R.id.horizontal_scroll_view);
        img_brightness = findViewById(R.id.img_brightness);
        img_contrast = findViewById(R.id.img_contrast);
        img_saturation = findViewById(R.id.img_saturation);
        img_exposure = findViewById(R.id.img_exposure);
        img_hue = findViewById(R.id.img_hue);
        img_temp = findViewById(R.id.img_temp);
        img_cancel = findViewById(R.id.img_cancel);
        img_cancel.setOnClickListener(mOnClickListener);
        img_saveEffect = findViewById(R.id.img_saveEffect);
        img_saveEffect.setOnClickListener(mOnClickListener);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(mOnClickListener);
        seekbar_adjust_color = findViewById(R.id.seekbar_adjust);
        seekbar_adjust_color.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        //Linear Layout setup
        ll_img_brightness = findViewById(R.id.ll_img_brightness);
        ll_img_contrast = findViewById(R.id.ll_img_contrast);
        ll_img_saturation = findViewById(R.id.ll_img_saturation);
        ll_img_exposure = findViewById(R.id.ll_img_exposure);
        ll_img_hue = findViewById(R.id.ll_img_hue);
        ll_img_temp = findViewById(R.id.ll_img_temp);
        ll_img_brightness.setOnClickListener(mOnClickListener);
        ll_img_contrast.setOnClickListener(mOnClickListener);
        ll_img_saturation.setOnClickListener(mOnClickListener);
        ll_img_exposure.setOnClickListener(mOnClickListener);
        ll_img_hue.setOnClickListener(mOnClickListener);
        ll_img_temp.setOnClickListener(mOnClickListener);
        //View setup
        indicator_brightness = findViewById(R.id.indicator_brightness);
        indicator_contrast = findViewById(R.id.indicator_contrast);
        indicator_saturation = findViewById(R.id.indicator_saturation);
        indicator_exposure = findViewById(R.id.indicator_exposure);
        indicator_hue = findViewById(R.id.indicator_hue);
        indicator_temp = findViewById(R.id.indicator_temp);
        //Layout seekbar setup
        ll_adjustSeekbar = findViewById(R.id.ll_adjustSeekbar);
        bottom_view_color = findViewById(R.id.bottom_view_color);
        ll_adj = findViewById(R.id.ll_adj);
        // Tints the accept and cancel buttons of the adjustment bar. A failure here is only
        // logged, so view setup carries on to the opacity bar below.
        try {
            int color = getActivity().getResources().getColor(R.color.colorPrimary);
            img_saveEffect.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);
            img_cancel.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        seek_img1 = findViewById(R.id.seek_img1);
        // seek_img1 reports to this activity's own onProgressChanged, which changes the alpha of
        // the sticker in edit.
        seek_img1.setOnSeekBarChangeListener(this);
        ll_opacity_sticker = findViewById(R.id.ll_opacity_sticker);
        // The opacity bar stays hidden until setCurrentEdit or a sticker's onEdit shows it for a
        // selected sticker.
        ll_opacity_sticker.setVisibility(View.GONE);
    }

    /**
     * Shared by every bottom menu item, the header buttons and the adjustment tool buttons. Before
     * it checks which view was clicked, it raises the ad counter, takes the current sticker out of
     * edit, hides the effects strip and resets all tab tints. Each branch therefore starts from
     * the same neutral state and only adds its own highlight and action.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ChangeConstants.adcount++;
            resetFocousofStiker();
            effects_hor.setVisibility(View.GONE);
            setD();

            if (v == ll_framings) {
                m_frame.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
                t_frame.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                ll_adj.setVisibility(View.GONE);
                // The EMOJI_TYPE preference is written just before each EmojisData launch, and its
                // value differs per button. Frames come back on request 222 and the emoji, women,
                // men and tattoo sets on 333, which onActivityResult handles differently.
                Utils.setPref(EditActivity.this.getActivity(), "EMOJI_TYPE", "frame");
                Intent emojis = new Intent(getActivity(), EmojisData.class);
                startActivityForResult(emojis, 222);
            } else if (v == ll_love) {
                try {
                    ll_adj.setVisibility(View.GONE);
                    m_light.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
                    t_light.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    Utils.setPref(EditActivity.this.getActivity(), "EMOJI_TYPE", "emojis");
                    Intent emojis = new Intent(getActivity(), EmojisData.class);
                    startActivityForResult(emojis, 333);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == img_women) {
                try {
                    ll_adj.setVisibility(View.GONE);
                    Utils.setPref(EditActivity.this.getActivity(), "EMOJI_TYPE", "women");
                    Intent emojis = new Intent(getActivity(), EmojisData.class);
                    startActivityForResult(emojis, 333);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == img_men) {
                try {
                    ll_adj.setVisibility(View.GONE);
                    Utils.setPref(EditActivity.this.getActivity(), "EMOJI_TYPE", "men");
                    Intent emojis = new Intent(getActivity(), EmojisData.class);
                    startActivityForResult(emojis, 333);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == ll_tattoo) {
                try {
                    ll_adj.setVisibility(View.GONE);
                    m_tattoo.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
                    t_tattoo.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    Utils.setPref(EditActivity.this.getActivity(), "EMOJI_TYPE", "tattoo");
                    Intent emojis = new Intent(getActivity(), EmojisData.class);
                    startActivityForResult(emojis, 333);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == ll_snap) {
                try {
                    ll_adj.setVisibility(View.GONE);
                    m_snap.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
                    t_snap.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    Intent snap_patti = new Intent(getActivity(), SnapPatti.class);
                    // Passes the current snap text under "edit_text"; the reply comes back on
                    // request 132, which onActivityResult turns into the snap view's text.
                    snap_patti.putExtra("edit_text", dragSnapView.getSnapText());
                    startActivityForResult(snap_patti, 132);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == ll_textplus) {
                try {
                    ll_adj.setVisibility(View.GONE);
                    m_text.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
                    t_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    Intent text_art = new Intent(getActivity(), TextArt.class);
                    // Text art comes back on request 444 as the path of an image file, which
                    // onActivityResult decodes and adds as a sticker.
                    startActivityForResult(text_art, 444);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == img_save) {
                try {
                    ll_adj.setVisibility(View.GONE);
                    // Saves and leaves the screen. SaveFilesTask finishes this activity once
                    // the picture is saved.
                    new SaveFilesTask(true, true).execute(layout_main_frame);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == img_back) {
                // Sends the header back button through onBackPressed, so the registered callback
                // shows the save dialog exactly as the system back does.
                EditActivity.this.onBackPressed();
            } else if (v == ll_effect) {
                try {
                    m_effect.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
                    t_effect.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

                    ll_adj.setVisibility(View.GONE);
                    effects_hor.setVisibility(View.VISIBLE);
                    try {
                        // filters_loaded is set right after GPUFilters starts. Later taps on the
                        // effect tab only show the strip again, and the list and its current
                        // selection are kept.
                        if (!filters_loaded) {
                            GPUFilters();
                            filters_loaded = true;
                        }
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == ll_adjs) {
                try {
                    m_adj.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
                    t_adj.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                    ll_adj.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == img_lock) {
                // When lock_Status is true the background ignores touches, because the listener
                // returns false; when it is false, a MultiTouchListener wrapping myTouchListener
                // is attached. Each tap flips the state and swaps the icon to match.
                if (lock_Status) {
                    lock_Status = false;
                    img_lock.setImageResource(R.drawable.btn_unlock);
                    img_main_background.setOnTouchListener(new MultiTouchListener(myTouchListener));
                } else {
                    lock_Status = true;
                    img_lock.setImageResource(R.drawable.btn_lock);
                    img_main_background.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                }
                img_lock.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
            } else if (v == ll_img_brightness) {
                // Order matters here. The indicator is made visible before
                // adjustSeekbarMaxAndProgress runs, because that method and the seekbar listener
                // both pick the current tool by checking which indicator is visible.
                resetMainIndicatorView();
                indicator_brightness.setVisibility(View.VISIBLE);
                horizontal_scroll_view.requestChildFocus(ll_img_brightness, ll_img_brightness);
                adjustSeekbarMaxAndProgress();
                seekbar_adjust_color.setVisibility(View.VISIBLE);
                if (ll_adjustSeekbar.getVisibility() != View.VISIBLE) {
                    showViewWithAnimation(ll_adjustSeekbar);
                }
            } else if (v == ll_img_contrast) {
                resetMainIndicatorView();
                indicator_contrast.setVisibility(View.VISIBLE);
                horizontal_scroll_view.requestChildFocus(indicator_contrast, indicator_contrast);
                adjustSeekbarMaxAndProgress();
                seekbar_adjust_color.setVisibility(View.VISIBLE);
                if (ll_adjustSeekbar.getVisibility() != View.VISIBLE) {
                    showViewWithAnimation(ll_adjustSeekbar);
                }
            } else if (v == ll_img_saturation) {
                resetMainIndicatorView();
                indicator_saturation.setVisibility(View.VISIBLE);
                horizontal_scroll_view.requestChildFocus(indicator_saturation, indicator_saturation);
                adjustSeekbarMaxAndProgress();
                seekbar_adjust_color.setVisibility(View.VISIBLE);
                if (ll_adjustSeekbar.getVisibility() != View.VISIBLE) {
                    showViewWithAnimation(ll_adjustSeekbar);
                }
            } else if (v == ll_img_exposure) {
                resetMainIndicatorView();
                indicator_exposure.setVisibility(View.VISIBLE);
                horizontal_scroll_view.requestChildFocus(indicator_exposure, indicator_exposure);
                adjustSeekbarMaxAndProgress();
                seekbar_adjust_color.setVisibility(View.VISIBLE);
                if (ll_adjustSeekbar.getVisibility() != View.VISIBLE) {
                    showViewWithAnimation(ll_adjustSeekbar);
                }
            } else if (v == ll_img_hue) {
                resetMainIndicatorView();
                indicator_hue.setVisibility(View.VISIBLE);
                horizontal_scroll_view.requestChildFocus(indicator_hue, indicator_hue);
                adjustSeekbarMaxAndProgress();
                seekbar_adjust_color.setVisibility(View.VISIBLE);
                if (ll_adjustSeekbar.getVisibility() != View.VISIBLE) {
                    showViewWithAnimation(ll_adjustSeekbar);
                }
            } else if (v == ll_img_temp) {
                resetMainIndicatorView();
                indicator_temp.setVisibility(View.VISIBLE);
                horizontal_scroll_view.requestChildFocus(indicator_temp, indicator_temp);
                adjustSeekbarMaxAndProgress();
                // The temperature tool hides the seekbar. adjustSeekbarMaxAndProgress and the
                // seekbar listener have no temperature case, so the bar's max and progress stay as
                // the last tool left them.
                seekbar_adjust_color.setVisibility(View.GONE);
                if (ll_adjustSeekbar.getVisibility() != View.VISIBLE) {
                    showViewWithAnimation(ll_adjustSeekbar);
                }
            } else if (v == img_cancel) {
                // Drops the live color filter and hides the bar without changing the shown bitmap,
                // so only adjustments already accepted with img_saveEffect remain on the picture.
                img_main_background.setColorFilter(0);
                hideViewWithAnimation(ll_adjustSeekbar);

                if (indicator_brightness.getVisibility() == View.VISIBLE) {
                    img_main_background.setColorFilter(null);
                    // Puts the bar back at its neutral 100. If the progress was elsewhere, this
                    // fires mOnSeekBarChangeListener, which maps 100 to an adjustment of 0 and
                    // sets that filter on the view again.
                    seekbar_adjust_color.setProgress(100);
                } else
                if (indicator_contrast.getVisibility() == View.VISIBLE) {
                    img_main_background.setColorFilter(null);
                    seekbar_adjust_color.setProgress(100);
                } else
                if (indicator_saturation.getVisibility() == View.VISIBLE) {
                    img_main_background.setColorFilter(null);
                    seekbar_adjust_color.setProgress(100);
                } else
                if (indicator_exposure.getVisibility() == View.VISIBLE) {
                    img_main_background.setColorFilter(null);
                    seekbar_adjust_color.setProgress(100);
                } else
                if (indicator_hue.getVisibility() == View.VISIBLE) {
                    img_main_background.setColorFilter(null);
                    seekbar_adjust_color.setProgress(100);
                } else
                if (indicator_temp.getVisibility() == View.VISIBLE) {
                    img_main_background.setColorFilter(null);
                    // The temperature case resets to 70 instead of 100. With the seekbar hidden
                    // and no temperature case in the listener, no filter follows from this call.
                    seekbar_adjust_color.setProgress(70);
                }
            } else if (v == img_saveEffect) {
                // Acts only while the color adjustment panel is on screen; otherwise the accept
                // button changes nothing.
                if (bottom_view_color.getVisibility() == View.VISIBLE) {
                    if (indicator_brightness.getVisibility() == View.VISIBLE) {
                        // The view is captured with Utils.getCacheBitMap while the color filter is
                        // still set, then the filter is cleared and the capture shown, so these
                        // three steps must stay in this order. original_img is not replaced here,
                        // so a lookup filter picked later starts again from the picture as loaded.
                        Bitmap mainBitmap = Utils.getCacheBitMap(img_main_background);
                        img_main_background.setColorFilter(null);
                        img_main_background.setImageBitmap(mainBitmap);
                        hideViewWithAnimation(ll_adjustSeekbar);
                    }
                    else if (indicator_contrast.getVisibility() == View.VISIBLE) {
                        Bitmap mainBitmap = Utils.getCacheBitMap(img_main_background);
                        img_main_background.setColorFilter(null);
                        img_main_background.setImageBitmap(mainBitmap);
                        hideViewWithAnimation(ll_adjustSeekbar);
                    }
                    else if (indicator_saturation.getVisibility() == View.VISIBLE) {
                        Bitmap mainBitmap = Utils.getCacheBitMap(img_main_background);
                        img_main_background.setColorFilter(null);
                        img_main_background.setImageBitmap(mainBitmap);
                        hideViewWithAnimation(ll_adjustSeekbar);
                    }
                    else if (indicator_exposure.getVisibility() == View.VISIBLE) {
                        Bitmap mainBitmap = Utils.getCacheBitMap(img_main_background);
                        img_main_background.setColorFilter(null);
                        img_main_background.setImageBitmap(mainBitmap);
                        hideViewWithAnimation(ll_adjustSeekbar);
                    }
                    else if (indicator_hue.getVisibility() == View.VISIBLE) {
                        Bitmap mainBitmap = Utils.getCacheBitMap(img_main_background);
                        img_main_background.setColorFilter(null);
                        img_main_background.setImageBitmap(mainBitmap);
                        hideViewWithAnimation(ll_adjustSeekbar);
                    }
                    else if (indicator_temp.getVisibility() == View.VISIBLE) {
                        Bitmap mainBitmap = Utils.getCacheBitMap(img_main_background);
                        img_main_background.setColorFilter(null);
                        img_main_background.setImageBitmap(mainBitmap);
                        hideViewWithAnimation(ll_adjustSeekbar);
                    }
                }
            }
        }
    };
    /**
     * Turns moves of the adjustment bar into a filter from ColorFilterGenerator, set on the
     * background view only. The bitmap itself stays unchanged until img_saveEffect captures the
     * view.
     */
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            // Progress runs 0–200 with 100 as neutral. For example, 40 gives -60, 100 gives 0 and
            // 200 gives +100. The progress == 100 branch gives the same value as progress - 100.
            if (indicator_brightness.getVisibility() == View.VISIBLE) {
                Debug.v(TAG, "Brightness Adjust Seekbar");
                if (progress == 100) {
                    progress = 0;
                } else {
                    progress = progress - 100;
                }
                img_main_background.setColorFilter(ColorFilterGenerator.adjustBrightness(progress));
            } else if (indicator_contrast.getVisibility() == View.VISIBLE) {
                Debug.v(TAG, "Contrast Adjust Seekbar");
                if (progress == 100) {
                    progress = 0;
                } else {
                    progress = progress - 100;
                }
                img_main_background.setColorFilter(ColorFilterGenerator.adjustContrast(progress));

            } else if (indicator_saturation.getVisibility() == View.VISIBLE) {
                Debug.v(TAG, "Saturation Adjust Seekbar");
                if (progress == 100) {
                    progress = 0;
                } else {
                    progress = progress - 100;
                }
                img_main_background.setColorFilter(ColorFilterGenerator.adjustSaturation(progress));
            } else if (indicator_exposure.getVisibility() == View.VISIBLE) {
                Debug.v(TAG, "Exposure Adjust Seekbar");
                if (progress == 100) {
                    progress = 0;
                } else {
                    progress = progress - 100;
                }
                img_main_background.setColorFilter(ColorFilterGenerator.adjustExposure(progress));
            } else if (indicator_hue.getVisibility() == View.VISIBLE) {
                Debug.v(TAG, "Hue Adjust Seekbar");
                if (progress == 100) {
                    progress = 0;
                } else {
                    progress = progress - 100;
                }
                img_main_background.setColorFilter(ColorFilterGenerator.adjustHue(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Hides all six indicators with INVISIBLE, so after a tool branch shows its own indicator
     * exactly one is visible. The other methods read that visibility as the current tool.
     */
    public void resetMainIndicatorView() {
        indicator_brightness.setVisibility(View.INVISIBLE);
        indicator_contrast.setVisibility(View.INVISIBLE);
        indicator_exposure.setVisibility(View.INVISIBLE);
        indicator_hue.setVisibility(View.INVISIBLE);
        indicator_saturation.setVisibility(View.INVISIBLE);
        indicator_temp.setVisibility(View.INVISIBLE);
    }

    /**
     * Gives each of the five seekbar tools the range 0–200 and puts the thumb at the neutral 100.
     * Setting the progress can fire mOnSeekBarChangeListener for the newly chosen tool with an
     * adjustment of 0.
     */
    public void adjustSeekbarMaxAndProgress() {
        if (indicator_brightness.getVisibility() == View.VISIBLE) {
            seekbar_adjust_color.setMax(200);
            seekbar_adjust_color.setProgress(100);
        } else if (indicator_contrast.getVisibility() == View.VISIBLE) {
            seekbar_adjust_color.setMax(200);
            seekbar_adjust_color.setProgress(100);
        } else if (indicator_saturation.getVisibility() == View.VISIBLE) {
            seekbar_adjust_color.setMax(200);
            seekbar_adjust_color.setProgress(100);
        } else if (indicator_exposure.getVisibility() == View.VISIBLE) {
            seekbar_adjust_color.setMax(200);
            seekbar_adjust_color.setProgress(100);
        } else if (indicator_hue.getVisibility() == View.VISIBLE) {
            seekbar_adjust_color.setMax(200);
            seekbar_adjust_color.setProgress(100);
        }
    }

    /**
     * Both this method and hideViewWithAnimation change visibility at once with no animator, so a
     * caller can read the new visibility right after the call.
     */
    private void showViewWithAnimation(View v) {
        v.setVisibility(View.VISIBLE);
    }

    private void hideViewWithAnimation(View v) {
        v.setVisibility(View.GONE);
    }

    String TAG = "EditActivity";

    /**
     * Wraps a bitmap in a new StickerView that fills mContentRootView and is centered in it,
     * records it in mViews and makes it the sticker in edit. A null bitmap adds nothing, and any
     * failure while building the view is only logged.
     */
    public void initBitmapofStiker(final Bitmap bitmap) {
        if (bitmap != null) {
            try {
                isEditChange = true;
                final StickerView stickerView = new StickerView(getActivity());
                stickerView.setBitmap(bitmap);
                stickerView.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        // Deleting removes the sticker from both mViews and the layout, so the
                        // list stays in step with what is on screen.
                        mViews.remove(stickerView);
                        mContentRootView.removeView(stickerView);
                        ll_opacity_sticker.setVisibility(View.GONE);
                    }

                    @Override
                    public void onEdit(StickerView stickerView) {
                        // The callback's stickerView parameter shadows the outer one. The previous
                        // mCurrentView leaves edit mode before the tapped sticker takes its place
                        // and the opacity bar is shown for it.
                        mCurrentView.setInEdit(false);
                        mCurrentView = stickerView;
                        isEditChange = true;
                        mCurrentView.setInEdit(true);
                        ll_opacity_sticker.setVisibility(View.VISIBLE);
                    }
                });
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                mContentRootView.addView(stickerView, params);
                mViews.add(stickerView);
                setCurrentEdit(stickerView);
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }

    /**
     * Keeps at most one sticker in edit: the old one leaves edit mode before the new one is
     * stored, put in edit and given the opacity bar.
     */
    private void setCurrentEdit(StickerView stickerView) {
        try {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            mCurrentView = stickerView;
            stickerView.setInEdit(true);
            ll_opacity_sticker.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Ends edit mode on the current sticker but keeps it as mCurrentView, so a later move of
     * seek_img1 puts that same sticker back in edit.
     */
    public void resetFocousofStiker() {
        try {
            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }
            ll_opacity_sticker.setVisibility(View.GONE);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Shared by the save dialog and the snap delete dialog. dismissAlertDialog closes any open one
     * before a new one is built, so at most one of them is on screen.
     */
    private AlertDialog materialDialog;

    /**
     * Shown by the back callback. Save first takes the current sticker out of edit, then
     * SaveFilesTask captures layout_main_frame, so the capture is taken with no sticker in edit
     * mode. Discard finishes the screen without saving.
     */
    public void ShowSaveChangesDialog() {
        try {
            dismissAlertDialog();
            final AlertDialog.Builder builder = new AlertDialog.Builder(Utils.GetDialogContext(getActivity()));
            builder.setTitle(R.string.save_changes);
            builder.setMessage(R.string.save_changes_msg);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.save,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                resetFocousofStiker();
                                new SaveFilesTask(true, true).execute(layout_main_frame);
                            } catch (Exception e) {
                                Debug.PrintException(e);
                            }
                        }
                    });
            builder.setNegativeButton(R.string.discard,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                getActivity().finish();
                            } catch (Exception e) {
                                Debug.PrintException(e);
                            }
                        }
                    });
            materialDialog = builder.create();
            materialDialog.show();
            // The button colors are set only after show(), because AlertDialog.getButton gives the
            // buttons only once the dialog has been created.
            materialDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.txt_light_gray));
            materialDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorPrimary));
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Handles results by request code. 444 text art and 777 paint images are decoded from a file
     * into stickers, 132 sets the snap text, 222 sets or clears the frame, and 333 loads a sticker
     * through Glide. Each branch needs RESULT_OK, non-null extras and a non-empty path; any other
     * result adds nothing. Whatever the code, the background touch listener is set again at the
     * end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChangeConstants.adcount++;
        if (requestCode == 444) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                if (data.getExtras().containsKey("text_path")) {
                    String text_path = data.getStringExtra("text_path");
                    if (text_path != null && text_path.length() != 0) {
                        try {
                            // BitmapFactory.decodeFile with no options decodes the image at full
                            // size. A null result, such as from an unreadable file, adds no
                            // sticker.
                            Bitmap temp_scalbitmap = BitmapFactory.decodeFile(text_path);
                            if (temp_scalbitmap != null) {
                                Debug.e(TAG, "decodeFile getHeight is " + temp_scalbitmap.getHeight());
                                Debug.e(TAG, "decodeFile getHeight is " + temp_scalbitmap.getWidth());
                                initBitmapofStiker(temp_scalbitmap);
                                // Gives the new sticker full opacity, since 255 / 255F is 1.0. If
                                // the bar was elsewhere, setting it runs onProgressChanged on the
                                // sticker just made current.
                                seek_img1.setProgress(255);
                            }
                        } catch (Exception e) {
                            Debug.PrintException(e);
                        }
                    }
                }
            }
        } else if (requestCode == 777) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                if (data.getExtras().containsKey("paint_path")) {
                    String text_path = data.getStringExtra("paint_path");
                    if (text_path != null && text_path.length() != 0) {
                        try {
                            Bitmap temp_scalbitmap = BitmapFactory.decodeFile(text_path);
                            if (temp_scalbitmap != null) {
                                Debug.e(TAG, "decodeFile getHeight is " + temp_scalbitmap.getHeight());
                                Debug.e(TAG, "decodeFile getHeight is " + temp_scalbitmap.getWidth());
                                initBitmapofStiker(temp_scalbitmap);
                                seek_img1.setProgress(255);
                            }
                        } catch (Exception e) {
                            Debug.PrintException(e);
                        }
                    }
                }
            }
        } else if (requestCode == 132) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                if (data.getExtras().containsKey("snap_path")) {
                    String snap_path = data.getStringExtra("snap_path");
                    if (snap_path != null && snap_path.length() != 0) {
                        try {
                            if (snap_path != null && snap_path.length() != 0) {
                                // The value under "snap_path" is handed to the snap view as its
                                // text, and the view is made visible first if it was hidden.
                                Toast.makeText(getActivity(), "Long Press To Delete Snap Text", Toast.LENGTH_SHORT).show();
                                if (dragSnapView.getVisibility() == View.INVISIBLE) {
                                    dragSnapView.setVisibility(View.VISIBLE);
                                }
                                dragSnapView.settextandaddview(snap_path);
                            } else {
                                dragSnapView.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            Debug.PrintException(e);
                        }
                    }
                }
            }
        } else if (requestCode == 222) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                if (data.getExtras().containsKey("emoji_path")) {
                    String Sticker_path = data.getStringExtra("emoji_path");
                    if (Sticker_path != null && Sticker_path.length() != 0) {
                        Debug.e(TAG, "Result Sticker_path::" + Sticker_path);
                        // The literal "NO" from the picker clears the frame overlay. Any other
                        // value is loaded by Glide as a bitmap into the frame view.
                        if (Sticker_path.equals("NO")) {
                            frame.setImageResource(0);
                        } else {
                            Glide.with(getActivity()).asBitmap().load(Sticker_path).into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    frame.setImageBitmap(resource);
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                        }
                    }
                }
            }
        } else if (requestCode == 333) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                if (data.getExtras().containsKey("emoji_path")) {
                    String Sticker_path = data.getStringExtra("emoji_path");
                    if (Sticker_path != null && Sticker_path.length() != 0) {
                        Debug.e(TAG, "Result Emojis_path::" + Sticker_path);
                        // The sticker appears only when Glide delivers the bitmap, which happens
                        // after this method has already returned.
                        loadBitmapofStickerPhoto(Sticker_path);
                    }
                }
            }
        }

        // Runs after every result, whatever its code, so coming back from any picker leaves the
        // background's touch behaviour matching lock_Status.
        if (lock_Status) {
            img_main_background.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        } else {
            img_main_background.setOnTouchListener(new MultiTouchListener(myTouchListener));
        }
    }

    /**
     * Loads the path through Glide as a bitmap and hands it to SetBitmap once it arrives.
     * onLoadCleared does nothing, so the view keeps the last bitmap it was given.
     */
    private void displayImage(String file) {
        Glide.with(getActivity()).asBitmap().load(file).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                EditActivity.this.SetBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    public void loadBitmapofStickerPhoto(String path) {
        Debug.e(TAG, "emojis_path::" + path);
        Glide.with(getActivity()).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                EditActivity.this.initBitmapofStiker(resource);
                // Starts each sticker loaded this way at full opacity, just as the file-based
                // results do.
                seek_img1.setProgress(255);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * True means the background ignores touches. It starts true, and the performClick in
     * updateUiheight flips it to false when the first picture loads.
     */
    boolean lock_Status = true;

    /**
     * Stores the loaded bitmap as both original_img and filtered_img, so filter index 0 and the
     * first lookup filter both start from this picture.
     */
    private void updateUiheight(Bitmap bitmap) {
        if (bitmap != null) {
            isEditChange = true;
            original_img = bitmap;
            filtered_img = bitmap;
            img_main_background.setImageBitmap(bitmap);
            img_main_background.setOnTouchListener(new MultiTouchListener(myTouchListener));
            img_lock.setImageResource(R.drawable.btn_unlock);
            // When lock_Status is still true, as on first load, this click takes the lock branch
            // that sets it to false, keeps the unlock icon and attaches a MultiTouchListener
            // again. Since it goes through the shared listener, it also raises the ad counter,
            // clears sticker focus, hides the effects strip and resets tab tints.
            img_lock.performClick();
        }
    }


    /**
     * Returns a new ARGB_8888 bitmap of the same size as src, drawn onto a fully transparent
     * canvas with paint alpha value in the range 0–255. For example, value 128 leaves each pixel
     * at about half its own alpha. src itself is only read.
     */
    public Bitmap makeTransparent(Bitmap src, int value) {
        Bitmap fadedBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(fadedBitmap);
        canvas.drawARGB(0x00, 0x00, 0x00, 0x00);
        Paint paint = new Paint();
        paint.setAlpha(value);
        canvas.drawBitmap(src, 0, 0, paint);
        return fadedBitmap;
    }

    /**
     * Opacity bar callback: progress 0–255 becomes alpha progress / 255F, so 51 gives 0.2 and 255
     * gives 1.0. The sticker is put back in edit while it fades. With no stickers, the bar hides
     * itself instead.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!mViews.isEmpty()) {
            mCurrentView.setInEdit(true);
            final float alpha = progress / 255F;
            mCurrentView.setAlpha(alpha);
        } else {
            ll_opacity_sticker.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Dismisses the dialog if it is showing, cancels it and drops the reference, so the next
     * dialog starts with none open. Failures are only logged.
     */
    private void dismissAlertDialog() {
        try {
            if (materialDialog != null) {
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
                materialDialog.cancel();
                materialDialog = null;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Fades alpha to 0 over 100 ms and only then sets GONE, so the view keeps its place in the
     * layout during the fade. hideView leaves alpha at 0, and showView is the call that brings it
     * back to 1 and sets VISIBLE when its fade ends.
     */
    public void hideView(final View view) {
        view.animate().alpha(0.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.GONE);
            }
        });
    }

    public void showView(final View view) {
        view.animate().alpha(1.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Every sticker added by initBitmapofStiker, in the order added, minus those deleted. The
     * opacity bar acts only while this list is non-empty.
     */
    public ArrayList<View> mViews = new ArrayList<>();

    /**
     * Runs one lookup filter off the main thread behind a progress dialog, then shows the result
     * on the background view. filterIndex is the position tapped in the effects strip; with the 21
     * entries from addFilters, the lookup drawables run from lookup0 to lookup19.
     */
    public class ApplayFilterFilesTask extends AsyncTask<Void, Void, Bitmap> {
        int filterIndex = 0;

        public ApplayFilterFilesTask(int filterIndex) {
            this.filterIndex = filterIndex;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.progressDialog(getActivity());
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                // index 0 restores the original image, the others use the drawable "lookup" + (index - 1)
                if (filterIndex == 0) {
                    filtered_img = original_img;
                } else {
                    Bitmap b = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("lookup" + (filterIndex - 1), "drawable", getPackageName()));
                    // The table is applied to original_img on every run and never to filtered_img,
                    // so choosing a filter replaces the previous one instead of stacking on it.
                    filter.setBitmap(b);
                    gpuImage.setImage(original_img);
                    gpuImage.setFilter(filter);
                    filtered_img = gpuImage.getBitmapWithFilterApplied();
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
            return filtered_img;
        }

        @Override
        protected void onPostExecute(Bitmap bmp) {
            super.onPostExecute(bmp);
            Utils.progressDialogDismiss();
            if (bmp != null) {
                img_main_background.setImageBitmap(bmp);
            }
        }
    }


    /**
     * Set when the picture loads, when a sticker is added or edited, when the background is
     * touched and when a filter is picked.
     */
    boolean isEditChange = false;
    /**
     * Enabled from creation. Once Init registers it, it replaces the default back action, so
     * leaving by back goes through ShowSaveChangesDialog.
     */
    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            try {
                ShowSaveChangesDialog();
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    };


    /**
     * On the first touch of the background, sticker focus ends and the edit is marked as changed.
     */
    MyTouchListener myTouchListener = new MyTouchListener() {
        @Override
        public void callback(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) { //onTouchDown
                isEditChange = true;
                resetFocousofStiker();
            }
        }
    };

    /**
     * One FilterModel per item in the effects strip. An item's position is also the filterIndex
     * handed to ApplayFilterFilesTask, so the list order must match the lookup drawables.
     */
    ArrayList<FilterModel> filters_res = new ArrayList<>();

    /**
     * Rebuilds 21 unselected entries named filter_0 to filter_20. Clearing first keeps a second
     * call from doubling the list.
     */
    public void addFilters() {
        filters_res.clear();
        for (int i = 0; i < 21; i++) {
            filters_res.add(new FilterModel("filter_" + i, false));
        }
    }

    /**
     * Builds the list on a background thread. Then, on the main thread, it binds the RecyclerView,
     * marks entry 0 (the original picture) as selected and refreshes the adapter.
     */
    public void GPUFilters() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    addFilters();
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                recycleGPUList();
                if (filters_res.size() > 0)
                    filters_res.get(0).isSelected = true;
                // recycleGPUList has already given the adapter the list; this second addAll passes
                // it again with entry 0 now marked selected.
                adapter2.addAll(filters_res);
            }
        }.execute();
    }

    /**
     * Captures layout_main_frame as a bitmap, saves it as PNG at quality 100, then opens
     * SharePhoto and finishes this screen; a failed save is told and the screen stays.
     */
    public class SaveFilesTask extends AsyncTask<RelativeLayout, Void, String> {
        final boolean isFinish;
        final boolean isShare;

        public SaveFilesTask(boolean isShare, boolean isFinish) {
            this.isShare = isShare;
            this.isFinish = isFinish;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.progressDialog(getActivity());
        }

        @Override
        protected String doInBackground(RelativeLayout... args) {
            // Stays null unless both the capture and Utils.savePicture succeed; onPostExecute
            // treats null as a failed save.
            String saved_img_path = null;
            try {
                Bitmap temp = Utils.getCacheBitMap(args[0]);
                if (temp != null) {
                    // The file name is TFC_ plus whole seconds since the epoch: 1700000000123 ms
                    // gives TFC_1700000000. Two saves within the same second get the same base
                    // name.
                    saved_img_path = Utils.savePicture(getActivity(), temp, "TFC_" + (System.currentTimeMillis() / 1000), 100, "png");
                }
            } catch (Exception e) {
                Debug.printStackTrace(getActivity(), "SaveFilesTask", e);
            }
            return saved_img_path;
        }

        @Override
        protected void onPostExecute(String saved_img_path) {
            super.onPostExecute(saved_img_path);
            try {
                Utils.progressDialogDismiss();
                // A failed save is told and the editor stays open with the work.
                if (saved_img_path == null) {
                    Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The saved path goes in under "image_uri", the same key Init reads, and this
                // editor finishes right after SharePhoto starts.
                Intent share_frg = new Intent(getApplicationContext(), SharePhoto.class);
                share_frg.putExtra("image_uri", saved_img_path);
                startActivity(share_frg);
                finish();
            } catch (Exception e) {
                Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                Debug.PrintException(e);
            }
        }
    }

    /**
     * Set once GPUFilters has been started from the effect tab, so later taps do not rebuild the
     * list.
     */
    boolean filters_loaded = false;

    /**
     * Created during field initialization, before onCreate runs. The effects list is bound to it
     * only in recycleGPUList.
     */
    AdpGPU adapter2 = new AdpGPU(getActivity());

    /**
     * Binds the effects strip as a horizontal list; the second setLayoutManager call replaces the
     * first.
     */
    private void recycleGPUList() {
        RecyclerView recyclerView2 = findViewById(R.id.effects_layout);
        recyclerView2.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView2.setAdapter(adapter2);
        adapter2.addAll(filters_res);
        // Taps are found in onInterceptTouchEvent through a GestureDetector whose onSingleTapUp
        // returns true, so only a completed single tap selects an item. Returning false lets the
        // RecyclerView keep scrolling and handling touches.
        recyclerView2.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null && gestureDetector.onTouchEvent(e)) {
                    int currentpos = rv.getChildAdapterPosition(child);
                    // Clears every selection flag before marking the tapped position, so one item
                    // is highlighted, then starts the filter for it. A tap on the item already
                    // selected still starts a new task.
                    for (int i = 0; i < filters_res.size(); i++) {
                        filters_res.get(i).isSelected = false;
                    }
                    filters_res.get(currentpos).isSelected = true;
                    adapter2.addAll(filters_res);
                    isEditChange = true;
                    new ApplayFilterFilesTask(currentpos).execute();
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    /**
     * Callbacks from the snap view: removeSnapText opens the delete dialog, and GetTextView
     * reopens SnapPatti with the current text on request 132.
     */
    DragSnapView.DrawgviewEditInterface drawgviewEditInterface = new DragSnapView.DrawgviewEditInterface() {
        @Override
        public void removeSnapText() {
            showRemoveSnapDialog(getActivity());
        }

        @Override
        public void GetTextView(TextView textView) {
            try {
                Intent snap_patti = new Intent(getActivity(), SnapPatti.class);
                snap_patti.putExtra("edit_text", dragSnapView.getSnapText());
                startActivityForResult(snap_patti, 132);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Not cancelable, so the user must pick Delete or Cancel. Delete removes the snap view's
     * children and hides it; a later request 132 result makes it visible again.
     */
    public void showRemoveSnapDialog(Activity activity) {
        try {
            dismissAlertDialog();
            final AlertDialog.Builder builder = new AlertDialog.Builder(Utils.GetDialogContext(activity));
            builder.setMessage("Are you sure you want to delete Snap Text?");
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btn_del, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Toast.makeText(EditActivity.this.getActivity(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
                        // Removing the children and invalidating clears the text from the canvas
                        // before the view is hidden below.
                        dragSnapView.removeAllViews();
                        dragSnapView.invalidate();

                        if (dragSnapView.getVisibility() == View.VISIBLE) {
                            dragSnapView.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });
            builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });
            materialDialog = builder.create();
            materialDialog.show();
            materialDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            materialDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.txt_light_gray));
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }


    /**
     * With no connection, the ad area is hidden and content loads at once. Otherwise val 0 loads
     * content right away while the banner loads beside it. Any other val shows a progress dialog
     * and leaves LoadContent to the banner's loaded or failed callback.
     */
    private void LoadBannerAD(int val) {
        ChangeConstants.adcount++;
        if (Utils.isInternetConnected(getActivity())) {
            if (val == 0) {
                LoadGoogleBanner(0);
            } else {
                Utils.progressDialog(getActivity());
                LoadGoogleBanner(1);
            }
        } else {
            findViewById(R.id.ll_ad).setVisibility(View.GONE);
            LoadContent();
        }
    }

    /**
     * adLoaderType 0 loads content before a banner is chosen; 1 makes content wait. B_type picks
     * the banner: 1 is AdMob, 2 is Ad Manager and 3 alternates between them, while 4 or any other
     * value shows no banner and loads content. LoadContent can be reached twice on these paths,
     * and loadflag turns the second call into a no-op.
     */
    private void LoadGoogleBanner(final int adLoaderType) {
        ll_ad = findViewById(R.id.ll_ad);
        frmAdView = findViewById(R.id.frmAdView);

        if (adLoaderType == 0) {
            LoadContent();
        }

        if (ChangeConstants.B_type == 4) {
            ll_ad.setVisibility(View.GONE);
            LoadContent();
        } else if (ChangeConstants.B_type == 3) {
            // The counter is raised before the parity test. Going from 0 to 1 picks the Ad Manager
            // view, and the next call, from 1 to 2, picks AdMob.
            ChangeConstants.adcountADSBanner++;
            if (ChangeConstants.adcountADSBanner % 2 == 0) {
                LoadAdmobBanner(adLoaderType);
            } else {
                LoadADXBanner(adLoaderType);
            }
        } else if (ChangeConstants.B_type == 2) {
            LoadADXBanner(adLoaderType);
        } else if (ChangeConstants.B_type == 1) {
            LoadAdmobBanner(adLoaderType);
        } else {
            ll_ad.setVisibility(View.GONE);
            LoadContent();
        }
    }

    /**
     * Replaces whatever is in frmAdView with a new Ad Manager banner. On failure the ad area is
     * hidden, and for type 1 content loads after either outcome; this is how content that waited
     * on the banner is released.
     */
    private void LoadADXBanner(final int adtype) {
        adManagerView = new AdManagerAdView(this);
        adManagerView.setAdUnitId(ChangeConstants.B_adx_id);
        adManagerView.setAdSize(AdSize.BANNER);
        frmAdView.removeAllViews();
        frmAdView.addView(adManagerView);
        adManagerView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                ll_ad.setVisibility(View.GONE);
                if (adtype == 1) {
                    LoadContent();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (adtype == 1) {
                    LoadContent();
                }
            }
        });
        AdManagerAdRequest adRequest2 = new AdManagerAdRequest.Builder().build();
        adManagerView.loadAd(adRequest2);
    }

    /**
     * Same flow as LoadADXBanner, but with an AdMob AdView and its own ad unit id.
     */
    private void LoadAdmobBanner(final int adtype) {
        admobBAdView = new AdView(this);
        admobBAdView.setAdUnitId(ChangeConstants.B_admob_id);
        admobBAdView.setAdSize(AdSize.BANNER);
        frmAdView.removeAllViews();
        frmAdView.addView(admobBAdView);
        admobBAdView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                ll_ad.setVisibility(View.GONE);
                if (adtype == 1) {
                    LoadContent();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (adtype == 1) {
                    LoadContent();
                }
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        admobBAdView.loadAd(adRequest);
    }

    /**
     * Pauses whichever banner exists before the activity pauses. Each is checked for null, since a
     * screen may have created only one banner or none.
     */
    @Override
    public void onPause() {
        if (admobBAdView != null) {
            admobBAdView.pause();
        }
        if (adManagerView != null) {
            adManagerView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banners after super.onResume, the reverse of the order used in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (admobBAdView != null) {
            admobBAdView.resume();
        }
        if (adManagerView != null) {
            adManagerView.resume();
        }
    }

    /**
     * Destroys the banner views before super.onDestroy. A failure there is only logged, so the
     * activity's own teardown still runs.
     */
    @Override
    public void onDestroy() {
        try {
            if (admobBAdView != null) {
                admobBAdView.destroy();
            }
            if (adManagerView != null) {
                adManagerView.destroy();
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }
}
