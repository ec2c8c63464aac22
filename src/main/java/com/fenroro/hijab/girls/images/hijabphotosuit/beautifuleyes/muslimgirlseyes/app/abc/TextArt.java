/*
 * Runs a quote editor screen: a text button placed over a background image, which the user styles
 * and then saves as a picture. onCreate first requests a banner ad, and the editor itself is built
 * by Init only once, through LoadContent, either at once or after the banner loads or fails. Taps
 * on the bottom menu increment ChangeConstants.adcount, reset every menu highlight through setD,
 * and then reveal a tool panel, open the text dialog, or start a picker activity whose result
 * onActivityResult applies. The seek bars, the color bars and setBackground share fields that hold
 * the button's background shape, and addFont rebuilds the font gallery from font files in the
 * cache folder. Saving renders textviewLayout on a background task and passes the file path to
 * SharePhoto.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.divyanshu.colorseekbar.ColorSeekBar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.DownloadData.FontsDwnload;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Debug;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Utils;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.ZoomViews.MultiTouchListener;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.ZoomViews.MyTouchListener;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.Idea.FlickerGrid;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.AdpModel.FontModel;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.FontAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * The editor views are looked up only in Init, so until LoadContent has run, only ll_menu, the ad
 * views and txt_ad are touched.
 */
public class TextArt extends LocalActivity {

    String TAG = "TextArt";
    LinearLayout ll_menu;
    TextView t_shayri, t_font, t_textColor, t_add_text, t_textStyle, t_bg_hijab, t_bg;
    ImageView img_back, img_save, m_shayri, m_font, m_textColor, m_add_text, m_textStyle, m_bg_hijab, m_bg;
    LinearLayout ll_shayri, ll_font, ll_textColor, ll_add_text, ll_text_bg_color, ll_bg_hijab, ll_bg;
    /**
     * Starting text size, used until the font size seek bar moves; each change passes the progress
     * straight to setTextSize, which reads it as scaled pixels.
     */
    int fontSize = 27;
    ArrayList<FontModel> font_data = new ArrayList<>();
    FontsDwnload FontsdOwnloadFromServerAsync;
    FontAdapter fontAdapter;
    Gallery fontGallery;
    Typeface fontFace;
    SeekBar seek_font_size, seek_corner, seek_bg_opacity;
    /**
     * Stays 1 until LoadContent first runs; clearing it makes later calls do nothing, so Init runs
     * once even when both the immediate path and an ad callback call LoadContent.
     */
    int loadflag = 1;
    LinearLayout font_size_ly;
    RelativeLayout textviewLayout;
    Button txt_main;
    ImageView img_bg_img;
    /**
     * Holds the text entry dialog last built by openEditTextFonts so that a new one can close it
     * first.
     */
    private AlertDialog materialDialog;
    int flagTextDialog = 1;
    /**
     * Callback passed into MultiTouchListener for txt_main; down, move and up all fall through
     * with no action.
     */
    MyTouchListener myTouchListener = new MyTouchListener() {
        @Override
        public void callback(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }

        }
    };
    FrameLayout frm_text_color;
    ColorSeekBar color_seek_bar;
    LinearLayout frm_text_bg_color;
    ColorSeekBar color_seek_bar_text_bg;

    /**
     * Background fill and stroke colors of txt_main, drawn by setBackground; the text background
     * color bar sets both to the same value.
     */
    int BtnBGcolor = Color.GRAY;
    int BtnBColor = Color.GRAY;
    /**
     * Corner radius in pixels and stroke width for setBackground; the corner seek bar replaces
     * BtnRadii, and BtnStroke stays 0 in this code.
     */
    int BtnRadii = 16, BtnStroke = 0;
    /**
     * Alpha for the whole background drawable, where 0 is fully transparent and 255 opaque; 100
     * starts it partly see-through, and the opacity seek bar replaces it.
     */
    int BrnAlpha = 100;


    /**
     * Each banner load builds just one of these two views, through LoadAdmobBanner or
     * LoadADXBanner; the lifecycle methods check each for null.
     */
    AdView admobBAdView;
    AdManagerAdView adManagerView;
    /*------------------------Ads Block------------------------*/
    FrameLayout ll_ad, frmAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_art);
        updateActivity(TextArt.this);
        ll_menu = findViewById(R.id.ll_menu);
        // Hidden until Init makes it visible, so the menu cannot be tapped before its listeners
        // are attached.
        ll_menu.setVisibility(View.INVISIBLE);
        // Once the shared ad counter reaches the threshold, loadAd is called and the banner is
        // requested with type 0, which shows the editor without waiting. Otherwise B_loader picks
        // the type, and any nonzero value, when online and a banner type is set, makes the editor
        // wait for the banner to load or fail.
        if (ChangeConstants.adcount >= ChangeConstants.App_counter) {
            loadAd(TextArt.this);
            LoadBannerAD(0);
            flagTextDialog = 0;
        } else {
            LoadBannerAD(ChangeConstants.B_loader);
        }
    }

    private void LoadContent() {
        if (loadflag == 1) {
            loadflag = 0;
            // Closes the progress dialog that LoadBannerAD shows for a waiting load; the
            // placeholder ad text is then removed.
            Utils.progressDialogDismiss();
            TextView txt_ad = findViewById(R.id.txt_ad);
            txt_ad.setVisibility(View.GONE);
            Init();
        }
    }

    private void Init() {
        ll_menu.setVisibility(View.VISIBLE);
        TextView header_name = findViewById(R.id.header_name);
        header_name.setText("Quote Editor");

        m_shayri = findViewById(R.id.m_shayri);
        m_font = findViewById(R.id.m_font);
        m_textColor = findViewById(R.id.m_textColor);
        m_add_text = findViewById(R.id.m_add_text);
        m_textStyle = findViewById(R.id.m_textStyle);
        m_bg_hijab = findViewById(R.id.m_bg_hijab);
        m_bg = findViewById(R.id.m_bg);

        t_shayri = findViewById(R.id.t_shayri);
        t_font = findViewById(R.id.t_font);
        t_textColor = findViewById(R.id.t_textColor);
        t_add_text = findViewById(R.id.t_add_text);
        t_textStyle = findViewById(R.id.t_textStyle);
        t_bg_hijab = findViewById(R.id.t_bg_hijab);
        t_bg = findViewById(R.id.t_bg);


        img_save = findViewById(R.id.img_save);
        img_save.setOnClickListener(mOnClickListener);

        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(mOnClickListener);

        textviewLayout = findViewById(R.id.textviewLayout);
        txt_main = findViewById(R.id.txt_main);
        img_bg_img = findViewById(R.id.img_bg_img);


        ll_add_text = findViewById(R.id.ll_add_text);
        ll_font = findViewById(R.id.ll_font);
        ll_shayri = findViewById(R.id.ll_shayri);
        ll_textColor = findViewById(R.id.ll_textColor);
        ll_text_bg_color = findViewById(R.id.ll_text_bg_color);

        font_size_ly = findViewById(R.id.font_size_ly);

        ll_bg_hijab = findViewById(R.id.ll_bg_hijab);
        ll_bg = findViewById(R.id.ll_bg);


        frm_text_color = findViewById(R.id.frm_text_color);
        color_seek_bar = findViewById(R.id.color_seek_bar);

        frm_text_bg_color = findViewById(R.id.frm_text_bg_color);
        color_seek_bar_text_bg = findViewById(R.id.color_seek_bar_text_bg);


        ll_shayri.setOnClickListener(mOnClickListener);
        ll_bg.setOnClickListener(mOnClickListener);
        ll_add_text.setOnClickListener(mOnClickListener);
        ll_font.setOnClickListener(mOnClickListener);
        ll_textColor.setOnClickListener(mOnClickListener);
        ll_text_bg_color.setOnClickListener(mOnClickListener);
        ll_bg_hijab.setOnClickListener(mOnClickListener);


        fontGallery = findViewById(R.id.fontGallery);
        // This adapter is replaced by the fresh one addFont builds a few lines down, which also
        // sets it on the gallery.
        fontAdapter = new FontAdapter(getActivity());
        fontGallery = findViewById(R.id.fontGallery);
        fontGallery.setAdapter(fontAdapter);
        // addFont always leaves at least one item in font_data: when no font file is found, the
        // list is just the "more" entry.
        addFont();


        seek_font_size = findViewById(R.id.seek_font_size);
        seek_font_size.setOnSeekBarChangeListener(monSeekBarChangeListener);

        seek_corner = findViewById(R.id.seek_corner);
        seek_corner.setOnSeekBarChangeListener(monSeekBarChangeListener);

        seek_bg_opacity = findViewById(R.id.seek_bg_opacity);
        seek_bg_opacity.setOnSeekBarChangeListener(monSeekBarChangeListener);


        // Text color changes apply at once and are kept only in txt_main, not in a field.
        color_seek_bar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarValue) {
                txt_main.setTextColor(colorBarValue);
            }
        });

        color_seek_bar_text_bg.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarValue) {
                BtnBGcolor = colorBarValue;
                BtnBColor = colorBarValue;
                setBackground();
            }
        });


        // Item 0 is the first entry found by addFont. Its path is applied as the starting
        // typeface, unless no font is on disk and item 0 is the "more" entry.
        if (!fontAdapter.getItem(0).font.equals("more")) {
            txt_main.setTypeface(Typeface.createFromFile(fontAdapter.getItem(0).font));
        }
        // Touch handling for the text button goes through MultiTouchListener, with myTouchListener
        // as its callback.
        txt_main.setOnTouchListener(new MultiTouchListener(myTouchListener));

        // Draws the first background from the field defaults: gray, radius 16, alpha 100, no
        // stroke; setD then paints every menu item in the primary color.
        setBackground();
        setD();
    }

    public void setBackground() {
        // A new drawable is built on each call from the current fields, so every seek bar or color
        // change redraws the whole background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Eight values, an x and a y radius for each of the four corners, all set to BtnRadii so
        // the corners stay round and equal.
        drawable.setCornerRadii(new float[]{BtnRadii, BtnRadii, BtnRadii, BtnRadii, BtnRadii, BtnRadii, BtnRadii, BtnRadii});
        drawable.setColor(BtnBGcolor);
        // The alpha applies to fill and stroke alike, so the opacity seek bar fades the whole
        // shape.
        drawable.setAlpha(BrnAlpha);
        drawable.setStroke(BtnStroke, BtnBColor);
        txt_main.setBackground(drawable);
    }


    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every tap, including back and save, counts toward the shared ad counter.
            ChangeConstants.adcount++;
            // All three tool panels are closed and all highlights reset first, so after the tap at
            // most one panel is open and one item highlighted.
            font_size_ly.setVisibility(View.GONE);
            frm_text_color.setVisibility(View.GONE);
            frm_text_bg_color.setVisibility(View.GONE);
            setD();

            if (v == img_save) {
                // The layout holding the background image and the text is saved as one picture;
                // see SaveFilesTask.
                new SaveFilesTask(true, true).execute(textviewLayout);
            } else if (v == ll_bg) {
                m_bg.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
                t_bg.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

                // Stored before starting EmojisData; the chosen path returns under request code
                // 222 and goes straight to SetBGImg.
                Utils.setPref(getActivity(), "EMOJI_TYPE", "background");
                Intent intent = new Intent(getActivity(), EmojisData.class);
                startActivityForResult(intent, 222);

            } else if (v == ll_shayri) {
                m_shayri.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
                t_shayri.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

                Intent intent = new Intent(getActivity(), ShayriList.class);
                // The chosen quote comes back under request code 999 as the shayritext extra.
                startActivityForResult(intent, 999);

            } else if (v == ll_add_text) {
                m_add_text.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
                t_add_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

                openEditTextFonts();
            } else if (v == img_back) {
                onBackPressed();
            } else if (v == ll_font) {
                m_font.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
                t_font.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                font_size_ly.setVisibility(View.VISIBLE);
            } else if (v == ll_textColor) {
                m_textColor.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
                t_textColor.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                frm_text_color.setVisibility(View.VISIBLE);
            } else if (v == ll_text_bg_color) {
                m_textStyle.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
                t_textStyle.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                frm_text_bg_color.setVisibility(View.VISIBLE);
            } else if (v == ll_bg_hijab) {
                m_bg_hijab.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent), android.graphics.PorterDuff.Mode.MULTIPLY);
                t_bg_hijab.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

                // A picked image returns under 555 and is sent through CropActC before it becomes
                // the background.
                Intent intent = new Intent(getActivity(), FlickerGrid.class);
                intent.putExtra("url_path", "mix");
                intent.putExtra("PHOTOSET_ID", "72177720306398896");
                intent.putExtra("user_id", "000000000@N00");
                startActivityForResult(intent, 555);
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes match the launches in mOnClickListener: 999 sets the text, 222 sets a
        // background directly, and 555 chains into the crop screen, whose result arrives as 111.
        if (requestCode == 999) {
            // Cancelled or failed results leave the text and background unchanged.
            if (resultCode == RESULT_OK) {
                String stringData = data.getStringExtra("shayritext");
                txt_main.setText(stringData);
            }
        } else if (requestCode == 555) {
            if (resultCode == RESULT_OK) {
                String emoji_path = data.getStringExtra("emoji_path");
                // The picked image is passed on for cropping rather than used directly.
                Intent intent = new Intent(getActivity(), CropActC.class);
                intent.putExtra("image_uri", emoji_path);
                startActivityForResult(intent, 111);
            }
        } else if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                // The crop screen returns the image under the hijab_img key, which is then loaded
                // as the background.
                String image_uri = data.getStringExtra("hijab_img");
                SetBGImg(image_uri);
            }
        } else if (requestCode == 222) {
            if (resultCode == RESULT_OK) {
                String emoji_path = data.getStringExtra("emoji_path");
                SetBGImg(emoji_path);
            }
        }
    }


    /**
     * The progress dialog stays up until Glide delivers the bitmap or fails. The request uses the
     * application context, so it is not tied to this activity's lifecycle.
     */
    private void SetBGImg(String path) {
        Utils.progressDialog(getActivity());
        Glide.with(getApplicationContext()).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                Utils.progressDialogDismiss();
                // The decoded bitmap replaces whatever background image was shown before.
                img_bg_img.setImageBitmap(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                Utils.progressDialogDismiss();
            }

            // Nothing is done when the request is cleared, so img_bg_img keeps the last bitmap
            // set.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /**
     * Resets all seven menu icons and labels to the primary color; callers then tint one item with
     * the accent color to mark it.
     */
    private void setD() {
        m_shayri.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        m_font.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        m_textColor.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        m_add_text.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        m_textStyle.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        m_bg_hijab.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        m_bg.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);

        t_shayri.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_font.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_textColor.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_add_text.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_textStyle.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_bg_hijab.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        t_bg.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
    }


    SeekBar.OnSeekBarChangeListener monSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // One listener serves all three seek bars and tells them apart by view id; changes
            // made from code and by the user are handled alike.
            switch (seekBar.getId()) {
                case R.id.seek_font_size:
                    // Progress is used as the text size in scaled pixels, so a progress of 0 gives
                    // size 0.
                    fontSize = progress;
                    txt_main.setTextSize(fontSize);
                    break;
                case R.id.seek_bg_opacity:
                    // Progress becomes the drawable alpha, so a higher value makes the background
                    // more opaque.
                    BrnAlpha = progress;
                    setBackground();
                    break;
                case R.id.seek_corner:
                    // Progress becomes the corner radius in pixels; for example 40 gives 40 pixel
                    // corners on all four sides.
                    BtnRadii = progress;
                    setBackground();
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    AdapterView.OnItemClickListener mOnFontItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChangeConstants.adcount++;
            // Only the tapped item stays selected; the whole list is then handed to the adapter
            // again so it can redraw the selection.
            for (int i = 0; i < font_data.size(); i++) {
                font_data.get(i).isSelected = false;
            }
            font_data.get(position).isSelected = true;
            fontAdapter.addAll(font_data);
            // The "more" entry downloads fonts instead of applying one.
            if (fontAdapter.getItem(position).font.equals("more")) {
                if (Utils.isInternetConnected(getActivity())) {
                    // When the download reports completion, addFont rescans the cache folder and
                    // rebuilds the gallery so new files show up; the start, running and failure
                    // callbacks do nothing.
                    FontsdOwnloadFromServerAsync = new FontsDwnload(getActivity(), "fonts", true, new FontsDwnload.OnTaskStateListner() {
                        @Override
                        public void onTaskStarted() {

                        }

                        @Override
                        public void onTaskRunning() {

                        }

                        @Override
                        public void onTaskCompleted() {
                            addFont();
                        }

                        @Override
                        public void onTaskFail() {

                        }
                    });
                    FontsdOwnloadFromServerAsync.execute();
                } else {
                    // Offline, a settings dialog is shown and no download starts.
                    alert.showNointernetSettingDialog(getActivity(), getString(R.string.connection_title), getString(R.string.connection_not_available));
                }
            } else {
                // Any other entry is an absolute .ttf path from findFonts, loaded straight from
                // disk.
                fontFace = Typeface.createFromFile(fontAdapter.getItem(position).font);
                txt_main.setTypeface(fontFace);
            }
        }
    };

    private void addFont() {
        // Cleared first because this also runs after each download; without it old entries would
        // repeat.
        font_data.clear();
        ArrayList<String> fontsList = new ArrayList<>();
        // Fonts are read from the fonts folder under the app cache directory, the same folder name
        // passed to FontsDwnload.
        File dir = new File(getCacheDir(), "fonts/");
        findFonts(dir, fontsList);
        // The "more" entry is offered only while fewer than 22 fonts are found. For example, 5
        // files give 6 items with "more" last, while 22 files give 22 items and no download entry.
        if (fontsList.size() < 22) {
            fontsList.add("more");
        }
        Debug.e(TAG, "fontsList ===" + fontsList);
        for (int i = 0; i < fontsList.size(); i++) {
            FontModel fontModel = new FontModel(fontsList.get(i), false);
            font_data.add(fontModel);
        }
        // A new adapter is set on each call, so the gallery does not keep the old list; the item
        // click listener is attached again at the end.
        fontAdapter = new FontAdapter(getActivity());
        fontGallery = findViewById(R.id.fontGallery);
        fontGallery.setAdapter(fontAdapter);
        // The first item starts selected, matching Init, which applies the typeface of item 0.
        if (font_data.size() > 0) {
            font_data.get(0).isSelected = true;
        }
        fontAdapter.addAll(font_data);
        fontAdapter.notifyDataSetChanged();
        fontGallery.setOnItemClickListener(mOnFontItemClickListener);

    }

    /**
     * This walks subdirectories recursively. It keeps any path containing ".ttf" anywhere, not
     * only at the end, in the order listFiles returns them. A missing folder adds nothing.
     */
    void findFonts(File root, ArrayList<String> fonts) {
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findFonts(file, fonts);
            } else {
                if (file.getAbsolutePath().contains(".ttf")) {
                    fonts.add(file.getAbsolutePath());
                }
            }
        }
    }

    private void dismissAlertDialog() {
        // Errors while closing the old dialog are logged and swallowed so a new dialog can still
        // open.
        try {
            if (materialDialog != null) {
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
                // cancel follows dismiss, and the field is cleared so a later call finds no
                // dialog.
                materialDialog.cancel();
                materialDialog = null;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    private void openEditTextFonts() {
        try {
            // Only one text dialog is tracked at a time; any earlier one is closed before the next
            // is built.
            dismissAlertDialog();
            AlertDialog.Builder builder = new AlertDialog.Builder(Utils.GetDialogContext(getActivity()));
            builder.setTitle(R.string.enter_text);
            // Not cancelable, so back and outside taps do nothing; only OK and Cancel close it.
            builder.setCancelable(false);
            final EditText editText = new EditText(getActivity());
            editText.setHint(R.string.enter_your_text);
            editText.setHintTextColor(Color.BLACK);
            editText.setTextColor(Color.BLACK);
            // Starts from the current text so the user edits it rather than retyping it.
            editText.setText(txt_main.getText().toString());
            // TYPE_CLASS_TEXT without the multiline flag gives a single-line field.
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(editText);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);

            builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    try {
                        String textData = editText.getText().toString();
                        // OK replaces the whole text; an empty entry leaves the button with no
                        // text.
                        txt_main.setText(textData);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });
            // Cancel only closes the dialog and keeps the current text.
            builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (dialog != null) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            Debug.PrintException(e);
                        }
                    }
                }
            });
            materialDialog = builder.create();
            materialDialog.show();
            editText.requestFocus();
            // Opens the soft keyboard after the field gets focus so typing can start at once.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Takes the layout to capture as its parameter and returns the saved file path, or null when
     * nothing was saved.
     */
    public class SaveFilesTask extends AsyncTask<RelativeLayout, Void, String> {
        final boolean isShare;
        final boolean isFinish;

        public SaveFilesTask(boolean share, boolean finish) {
            isShare = share;
            isFinish = finish;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog shown here is closed in onPostExecute on both outcomes.
            Utils.progressDialog(getActivity());
        }

        @Override
        protected String doInBackground(RelativeLayout... lst) {
            String strFile = null;
            try {
                // Only the first layout passed to execute is captured.
                Bitmap finalFrame = Utils.getCacheBitMap(lst[0]);
                if (finalFrame != null) {
                    // Saved as PNG at quality 100 with a name of TFC_ followed by the current time
                    // in milliseconds, so saves made in different milliseconds get different
                    // names.
                    strFile = Utils.savePicture(getActivity(), finalFrame, "TFC_" + System.currentTimeMillis(), 100, "png");
                }
            } catch (Exception e) {
                // A failure is logged and leaves strFile null, which onPostExecute reports as a
                // failed save.
                Debug.printStackTrace(getActivity(), "SaveFilesTask", e);
            }
            return strFile;
        }

        @Override
        protected void onPostExecute(String strFile) {
            super.onPostExecute(strFile);
            try {
                Utils.progressDialogDismiss();
                // A failed save is told and the editor stays open; a saved path is handed to
                // SharePhoto, and this editor is closed.
                if (strFile == null) {
                    Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent i = new Intent(getApplicationContext(), SharePhoto.class);
                i.putExtra("image_uri", strFile);
                startActivity(i);
                finish();
            } catch (Exception e) {
                // Errors while opening the share screen are reported with the same failed-save
                // message.
                Toast.makeText(getActivity(), R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                Debug.PrintException(e);
            }
        }
    }


    /*------------------------Ads Block------------------------*/
    private void LoadBannerAD(final int adtype) {
        // Requesting a banner also counts toward the shared ad counter.
        ChangeConstants.adcount++;
        if (Utils.isInternetConnected(getActivity())) {
            if (adtype == 0) {
                LoadGoogleBanner(0);
            } else {
                // For a waiting load, a progress dialog covers the screen until LoadContent
                // dismisses it from an ad callback.
                Utils.progressDialog(getActivity());
                LoadGoogleBanner(1);
            }
        } else {
            // Offline, the ad area is hidden and the editor is shown at once.
            findViewById(R.id.ll_ad).setVisibility(View.GONE);
            LoadContent();
        }
    }

    private void LoadGoogleBanner(final int adtype) {
        ll_ad = findViewById(R.id.ll_ad);
        frmAdView = findViewById(R.id.frmAdView);
        // Type 0 shows the editor before the banner is requested, and the ad callbacks then leave
        // LoadContent alone.
        if (adtype == 0) {
            LoadContent();
        }
        // B_type picks the banner: 1 uses LoadAdmobBanner, 2 uses LoadADXBanner, 3 alternates
        // between them, and 4 or any other value hides the ad area and shows the editor.
        if (ChangeConstants.B_type == 4) {
            ll_ad.setVisibility(View.GONE);
            LoadContent();
        } else if (ChangeConstants.B_type == 3) {
            ChangeConstants.adcountADSBanner++;
            // The counter is raised before the test, so a count going from 0 to 1 loads
            // LoadADXBanner, and the next load, at 2, uses LoadAdmobBanner.
            if (ChangeConstants.adcountADSBanner % 2 == 0) {
                LoadAdmobBanner(adtype);
            } else {
                LoadADXBanner(adtype);
            }
        } else if (ChangeConstants.B_type == 2) {
            LoadADXBanner(adtype);
        } else if (ChangeConstants.B_type == 1) {
            LoadAdmobBanner(adtype);
        } else {
            ll_ad.setVisibility(View.GONE);
            LoadContent();
        }
    }

    private void LoadADXBanner(int adtype) {
        // A new view replaces whatever banner was in frmAdView, so only the latest one is shown.
        adManagerView = new AdManagerAdView(this);
        adManagerView.setAdUnitId(ChangeConstants.B_adx_id);
        adManagerView.setAdSize(AdSize.BANNER);
        frmAdView.removeAllViews();
        frmAdView.addView(adManagerView);
        adManagerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On failure the ad area is hidden; for a waiting load the editor is then shown so
                // the screen is not left behind the progress dialog.
                super.onAdFailedToLoad(loadAdError);
                ll_ad.setVisibility(View.GONE);
                if (adtype == 1) {
                    LoadContent();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // A loaded banner stays visible; only a waiting load needs to show the editor
                // here.
                if (adtype == 1) {
                    LoadContent();
                }
            }
        });
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        adManagerView.loadAd(adRequest);
    }

    /**
     * Same flow as LoadADXBanner, using B_admob_id and a plain AdRequest.
     */
    private void LoadAdmobBanner(int adtype) {
        admobBAdView = new AdView(this);
        admobBAdView.setAdUnitId(ChangeConstants.B_admob_id);
        admobBAdView.setAdSize(AdSize.BANNER);
        frmAdView.removeAllViews();
        frmAdView.addView(admobBAdView);
        admobBAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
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

    @Override
    public void onPause() {
        // Banners are paused before the activity pauses, and onResume resumes them after it
        // resumes.
        if (admobBAdView != null) {
            admobBAdView.pause();
        }
        if (adManagerView != null) {
            adManagerView.pause();
        }
        super.onPause();
    }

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

    @Override
    public void onDestroy() {
        // Destroy errors are logged so super.onDestroy still runs.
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
