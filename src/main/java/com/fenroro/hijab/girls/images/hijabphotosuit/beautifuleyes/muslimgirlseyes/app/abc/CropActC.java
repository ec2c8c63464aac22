/*
 * Lets the user crop an image whose path arrives in the launching intent, then returns the saved
 * crop as an activity result. onCreate reads the "image_uri" extra into file_path before initView
 * runs, because initView hands file_path to Glide, which decodes it asynchronously into picked and
 * the crop view. The aspect buttons and back/next share one listener that matches the clicked view
 * by identity, while the rotate frame has its own listener that tracks degree. Next runs an
 * AsyncTask that writes the crop as a PNG in the app's files directory and finishes with that
 * file's absolute path in the "hijab_img" extra.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.isseiaoki.simplecropview.CropImageView;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Debug;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Utils;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropActC extends LocalActivity {

    String TAG = "CropAct";

    /**
     * Total rotation applied to the displayed image; the rotate listener keeps it at 0, 90, 180 or
     * 270.
     */
    int degree = 0;

    LinearLayout ll_back;
    LinearLayout ll_next;

    CropImageView cropImageView;

    LinearLayout free_crop_b;
    LinearLayout crop_11_b;
    LinearLayout crop_43_b;
    LinearLayout crop_169_b;
    LinearLayout crop_34_b;
    LinearLayout crop_916_b;

    /**
     * Target of the current save; doInBackground assigns it before getCropBitmap reads it.
     */
    File croppedFile;

    FrameLayout frm_rotate;

    String file_path;

    /**
     * Unrotated bitmap as delivered by Glide, kept so a full turn can restore it; null until
     * loading finishes.
     */
    Bitmap picked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_act);
        // Registers this activity so getActivity returns it for Glide, colors and dialogs.
        updateActivity(CropActC.this);
        // Must run before initView, which passes file_path to Glide.
        getIntentData();
        initView();
    }

    /**
     * Leaves file_path null when there are no extras or no "image_uri" key; initView still passes
     * that value to Glide.
     */
    private void getIntentData() {
        Bundle intent_data = getIntent().getExtras();
        if (intent_data != null) {
            if (intent_data.containsKey("image_uri")) {
                file_path = intent_data.getString("image_uri");
                Debug.e(TAG, "file_path:" + file_path);
            }
        }
    }

    private void initView() {

        TextView header_name = findViewById(R.id.header_name);
        header_name.setText("Crop");

        ll_next = findViewById(R.id.ll_next);
        ll_next.setOnClickListener(mOnClickListener);

        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(mOnClickListener);

        cropImageView = findViewById(R.id.cropimageview);
        // Square is the starting mode, matching the 1:1 button.
        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        cropImageView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH);

        cropImageView.setFrameColor(ContextCompat.getColor(getActivity(), R.color.frame));
        cropImageView.setHandleColor(ContextCompat.getColor(getActivity(), R.color.handle));
        cropImageView.setGuideColor(ContextCompat.getColor(getActivity(), R.color.guide));
        free_crop_b = findViewById(R.id.free_crop_btn);
        crop_11_b = findViewById(R.id.crop_11_btn);
        crop_43_b = findViewById(R.id.crop_43_btn);
        crop_169_b = findViewById(R.id.crop_169_btn);
        crop_34_b = findViewById(R.id.crop_34_btn);
        crop_916_b = findViewById(R.id.crop_916_btn);
        free_crop_b.setOnClickListener(mOnClickListener);
        crop_11_b.setOnClickListener(mOnClickListener);
        crop_43_b.setOnClickListener(mOnClickListener);
        crop_169_b.setOnClickListener(mOnClickListener);
        crop_34_b.setOnClickListener(mOnClickListener);
        crop_916_b.setOnClickListener(mOnClickListener);

        // Loading is asynchronous; until onResourceReady runs, picked is null and the crop view
        // shows nothing.
        Glide.with(getActivity())
                .asBitmap()
                .load(file_path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Closes the Utils progress dialog once the bitmap is ready.
                Utils.progressDialogDismiss();
                picked = resource;
                cropImageView.setImageBitmap(resource);
            }

            // Nothing is released here; picked keeps its reference to the bitmap.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });

        frm_rotate=findViewById(R.id.frm_rotate);
        frm_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap adds 90 and wraps 360 back to 0, so successive taps give 90, 180, 270,
                // 0.
                degree+=90;
                if (degree >=360)
                    degree=0;

                // The non-zero steps each turn the view a further 90 from its current state, so
                // the third tap shows 270 in total; the fourth tap reloads picked instead of
                // rotating, which resets the view to the original orientation.
                if (degree==0) {
                    cropImageView.setImageBitmap(picked);
                }else  if (degree==90) {
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                }else  if (degree==180) {
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                }else  if (degree==270) {
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                }

            }
        });
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Views are matched by reference against the fields set in initView; a click on any
            // other view does nothing.
            if (v == ll_next) {
                PerformNext();
            } else if (v == ll_back) {
                onBackPressed();
            } else if (v == free_crop_b) {
                // Any exception from switching the crop mode is logged and not rethrown, here and
                // in the branches below.
                try {
                    cropImageView.setCropMode(CropImageView.CropMode.FREE);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == crop_11_b) {
                try {
                    cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == crop_43_b) {
                try {
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == crop_169_b) {
                try {
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == crop_34_b) {
                try {
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == crop_916_b) {
                try {
                    cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
        }
    };

    /**
     * Called on the background thread from PerformNext and needs croppedFile set first. The crop
     * is written as PNG, which is lossless, so the quality value of 100 has no effect. An
     * IOException is only printed, and the path is still returned. After that, the file is passed
     * to Utils.refreshdeleteGallery.
     */
    private String getCropBitmap() {
        Bitmap cropped = cropImageView.getCroppedBitmap();
        try {
            FileOutputStream out = new FileOutputStream(croppedFile);
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Utils.refreshdeleteGallery(getActivity(), croppedFile);
        Debug.e(TAG,"crop_path:"+croppedFile.getAbsolutePath());
        return croppedFile.getAbsolutePath();
    }

    /**
     * Shows the progress dialog on the UI thread, crops and saves in the background, then hands
     * the path back on the UI thread and finishes the activity.
     */
    private void PerformNext() {

        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Utils.progressDialog(getActivity());
            }

            @Override
            protected String doInBackground(Void... params) {
                String destination = null;
                try {
                    // The millisecond timestamp gives each save its own name, in the form
                    // cropped_<millis>.png.
                    croppedFile = new File(getFilesDir(),
                            "cropped_" + System.currentTimeMillis() + ".png");
                    destination = getCropBitmap();
                } catch (Exception e) {
                    Debug.printStackTrace(getActivity(),"cropped_",e);
                }
                return destination;
            }

            @Override
            protected void onPostExecute(String m_path) {
                super.onPostExecute(m_path);
                Utils.progressDialogDismiss();
                Intent intent = new Intent();
                // m_path is null when the save threw, and the result is still RESULT_OK.
                intent.putExtra("hijab_img", m_path);
                setResult(RESULT_OK, intent);
                finish();
            }
        }.execute();
    }



}
