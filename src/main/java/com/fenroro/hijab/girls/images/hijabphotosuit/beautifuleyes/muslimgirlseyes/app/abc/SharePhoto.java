/*
 * Shows a saved image and lets the user share it. The image path arrives in the "image_uri" intent
 * extra. Glide displays it, the share icon passes the same path to ChangeConstants.ShareImage, and
 * the home icon closes the screen.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;

public class SharePhoto extends LocalActivity {

    String image_path;

    ImageView img_back, img_save;
    ImageView img_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_photo);
        updateActivity(this);
        loadAd(this);
        Init();
    }

    private void Init() {
        TextView toolbar_title = findViewById(R.id.header_name);
        toolbar_title.setText("Share Image");
        // When the "image_uri" extra is absent, finish is called but the method goes on. The views
        // are still set up with a null image_path.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("image_uri")) {
            image_path = getIntent().getExtras().getString("image_uri");
        } else
            finish();

        img_back = findViewById(R.id.img_back);
        // Reuses the shared header's back and save icons, swapping in home and share drawables.
        img_back.setImageDrawable(getResources().getDrawable(R.drawable.ic_home));
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        img_save = findViewById(R.id.img_save);
        img_save.setImageDrawable(getResources().getDrawable(R.drawable.ic_share_idea));
        img_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeConstants.ShareImage(getActivity(), image_path);
            }
        });


        img_main = findViewById(R.id.img_main);
        // Glide loads from the application context, so the request is not tied to this activity's
        // lifecycle. centerInside scales the image to fit without cropping.
        Glide.with(getApplicationContext()).load(image_path).centerInside().into(img_main);
    }

}
