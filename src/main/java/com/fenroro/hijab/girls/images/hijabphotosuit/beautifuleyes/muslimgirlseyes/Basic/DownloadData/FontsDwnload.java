package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.DownloadData;

import android.content.Context;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.ChangeConstants;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.AdpModel.DownloadEmojis;

/**
 * Downloads the fonts zip from the app server into the cache folder named by name and extracts it,
 * through DownloadEmojis. The listener hears onTaskFail instead of onTaskCompleted when the
 * download or the extraction failed.
 */
public class FontsDwnload extends DownloadEmojis {

    public interface OnTaskStateListner extends DownloadEmojis.OnTaskStateListner {
        void onTaskFail();
    }

    public FontsDwnload(Context context, String name, boolean dialog, final OnTaskStateListner listner) {
        super(context, dialog, ChangeConstants.getServerUrlPath("wallpaper/fonts/fonts.zip"), "fonts.zip", name, null);
        onTaskStateListner = new DownloadEmojis.OnTaskStateListner() {
            @Override
            public void onTaskStarted() {
                listner.onTaskStarted();
            }

            @Override
            public void onTaskRunning() {
                listner.onTaskRunning();
            }

            @Override
            public void onTaskCompleted() {
                if (failed) {
                    listner.onTaskFail();
                } else {
                    listner.onTaskCompleted();
                }
            }
        };
    }
}
