package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.DownloadData;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;

/**
 * Shows a download's title and percent. The close button dismisses it and tells the listener
 * true, so the owner can cancel its task.
 */
public class DownloadingDialog extends Dialog {

    private final ProgressBar roung_pg_bar;
    private final TextView txt_percent;
    private AsyncTask async;

    public DownloadingDialog(Context context, String title, final DialogCancelListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.downloadingdialog);
        ((TextView) findViewById(R.id.txt_roung_pg_title)).setText(title);
        roung_pg_bar = findViewById(R.id.roung_pg_bar);
        txt_percent = findViewById(R.id.txt_percent);
        findViewById(R.id.imgClose).setOnClickListener(v -> {
            dismiss();
            listener.responce(true);
        });
    }

    /** The task this dialog reports on. */
    public void setAsync(AsyncTask async) {
        this.async = async;
    }

    public void UpdateProgress(int progress) {
        roung_pg_bar.setProgress(progress);
        txt_percent.setText(progress + "%");
    }
}
