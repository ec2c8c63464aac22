/*
 * Entry screen that routes four buttons and chains gallery pick, crop and editor through
 * onActivityResult by request code. On create it also starts a background font download when no
 * .ttf file exists anywhere under the cache fonts folder. Back is taken over by a callback that
 * finishes the screen only after Yes in the exit dialog.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.DownloadData.FontsDwnload;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Debug;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Utils;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.frag.My_Work;

import java.io.File;

/**
 * Dashboard that Splash opens for result 366. Start picks a gallery picture (101), crops it in
 * CropActC (111) and opens the editor. Back asks to exit; yes returns RESULT_OK so Splash closes.
 */
public class Home extends LocalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_main);
        updateActivity(this);
        findViewById(R.id.ll_start).setOnClickListener(mOnClickListener);
        findViewById(R.id.ll_work).setOnClickListener(mOnClickListener);
        findViewById(R.id.ll_privacy).setOnClickListener(mOnClickListener);
        findViewById(R.id.ll_rate_us).setOnClickListener(mOnClickListener);
        // The callback is enabled from the start and tied to this activity's lifecycle, so the
        // default back behaviour never runs here.
        getOnBackPressedDispatcher().addCallback(this, callback);

        // The quote editor needs at least one font in the folder TextArt reads, so fonts are
        // fetched in the background while none is there.
        if (!hasFont(new File(getCacheDir(), "fonts/"))) {
            // The listener does nothing, so the screen never waits for the result; the next
            // creation of Home checks the folder again.
            new FontsDwnload(getActivity(), "fonts", false, new FontsDwnload.OnTaskStateListner() {
                @Override
                public void onTaskStarted() {
                }

                @Override
                public void onTaskRunning() {
                }

                @Override
                public void onTaskCompleted() {
                }

                @Override
                public void onTaskFail() {
                }
            }).execute();
        }
    }

    /**
     * Searches depth first and stops at the first hit. A missing folder gives null from listFiles
     * and counts as no font.
     */
    private boolean hasFont(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // contains rather than endsWith, so a name such as a.ttf.part also counts as a
                // font.
                if (f.isDirectory() ? hasFont(f) : f.getName().contains(".ttf")) {
                    return true;
                }
            }
        }
        return false;
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_start) {
                // The chosen picture comes back under request code 101.
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 101);
            } else if (id == R.id.ll_work) {
                startActivity(new Intent(getActivity(), My_Work.class));
            } else if (id == R.id.ll_privacy) {
                startActivity(new Intent(getActivity(), Privacy_policy.class));
            } else if (id == R.id.ll_rate_us) {
                try {
                    // Tries the store app's market link first and falls back to the web page when
                    // no app handles it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel or empty result at either step silently ends the chain and leaves Home showing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The gallery Uri travels as a string extra named image_uri.
        if (requestCode == 101 && data.getData() != null) {
            Intent crop = new Intent(getActivity(), CropActC.class);
            crop.putExtra("image_uri", data.getData().toString());
            startActivityForResult(crop, 111);
        } else if (requestCode == 111 && data.getStringExtra("hijab_img") != null) {
            Debug.e(TAG, "hijab_img:" + data.getStringExtra("hijab_img"));
            Intent edit = new Intent(getActivity(), EditActivity.class);
            edit.putExtra("image_uri", data.getStringExtra("hijab_img"));
            startActivity(edit);
        }
    }

    OnBackPressedCallback callback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // No has a null listener, so it only dismisses the dialog.
            new AlertDialog.Builder(Utils.GetDialogContext(getActivity()))
                    .setMessage(R.string.exit_msg)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
        }
    };
}
