/*
 * Lists the pictures of one downloadable pack in a three-column grid and returns the chosen file
 * path to the caller. The cache folder is scanned first, and only when it holds no picture is the
 * zip fetched; once the download completes, the folder is scanned again and shown. The images list
 * is shared between findImages and the adapter, and the positions the adapter reports index into
 * it.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Utils;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.Adapter_Emoji;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.AdpModel.DownloadEmojis;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picker for the pack named by the EMOJI_TYPE pref (frame, emojis, women, men, tattoo,
 * background). The pack is downloaded once into the cache folder of that name, the one
 * DownloadEmojis extracts into. A tap returns the file as "emoji_path"; for frames, ll_dafault
 * returns "NO". Back returns RESULT_CANCELED.
 */
public class EmojisData extends LocalActivity implements Adapter_Emoji.StickerSelectListener {

    /**
     * The pref value names the cache folder, the zip file and the server path, and is also the
     * header text.
     */
    String type;
    File packDir;
    ArrayList<String> images = new ArrayList<>();
    RecyclerView recyclerView_1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emoji_data);
        updateActivity(this);
        type = Utils.getPref(getActivity(), "EMOJI_TYPE", "emojis");
        packDir = new File(getCacheDir(), type);

        ((TextView) findViewById(R.id.header_name)).setText(type.substring(0, 1).toUpperCase() + type.substring(1));
        // INVISIBLE hides the next button but keeps its space in the header layout.
        findViewById(R.id.ll_next).setVisibility(View.INVISIBLE);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayout ll_dafault = findViewById(R.id.ll_dafault);
        // The option to use no picture is offered only for frames.
        ll_dafault.setVisibility(type.equals("frame") ? View.VISIBLE : View.GONE);
        ll_dafault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPath("NO");
            }
        });

        recyclerView_1 = findViewById(R.id.recyclerView_1);
        recyclerView_1.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // A missing folder makes listFiles return null, so images stays empty and the download
        // branch runs.
        findImages(packDir);
        if (!images.isEmpty()) {
            showImages();
        } else {
            // The grid is set after the rescan even when it finds nothing, which leaves an empty
            // grid.
            new DownloadEmojis(getActivity(), true, ChangeConstants.getServerUrlPath("wallpaper/stickers/" + type + ".zip"),
                    type + ".zip", type, new DownloadEmojis.OnTaskStateListner() {
                @Override
                public void onTaskStarted() {
                }

                @Override
                public void onTaskRunning() {
                }

                @Override
                public void onTaskCompleted() {
                    // findImages appends, so it is safe here only because images was empty before
                    // the download.
                    findImages(packDir);
                    showImages();
                }
            }).execute();
        }
    }

    /** Adds the pictures under dir, sub-folders included, in name order. */
    private void findImages(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        // Sorting happens per folder, and a sub-folder's pictures are inserted at the folder's
        // place. For example a.png, b/c.png and d.png list as a, c, d.
        Arrays.sort(files);
        for (File f : files) {
            // Lower-casing lets extensions such as .PNG or .JPG match too.
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                findImages(f);
            } else if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".webp")) {
                images.add(f.getAbsolutePath());
            }
        }
    }

    private void showImages() {
        recyclerView_1.setAdapter(new Adapter_Emoji(images, getActivity(), this));
    }

    @Override
    public void onStickerSelectListener(int position, int isDirectUsed) {
        // isDirectUsed is ignored; every pick returns the path the same way.
        returnPath(images.get(position));
    }

    /**
     * The result is set before finish, so the caller's onActivityResult receives RESULT_OK with
     * the path.
     */
    private void returnPath(String path) {
        Intent intent = new Intent();
        intent.putExtra("emoji_path", path);
        setResult(RESULT_OK, intent);
        finish();
    }
}
