/*
 * Fetches one zip archive over a URLConnection into a folder under the app cache. It then unpacks
 * the archive in place with ZipArchive, after checking that no entry resolves outside that folder.
 * The path fields are built in onPreExecute, so they stay null until execute() runs. The first
 * task's onPostExecute starts the second task through ChutuPade, and both tasks share the failed
 * flag, the dialog and the listener. When dialogShow is false, the dialog is never created and
 * every use of it is skipped.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc.adapter.AdpModel;

import android.content.Context;
import android.os.AsyncTask;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.DownloadData.DialogCancelListener;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.DownloadData.DownloadingDialog;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Debug;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Downloads the zip at urls into a cache folder, then extracts it on a second AsyncTask. The
 * listener gets onTaskStarted once, onTaskRunning several times, and onTaskCompleted after
 * extraction, or at once with failed set when the download failed.
 */
public class DownloadEmojis extends AsyncTask<Void, String, Void> {

    String TAG = "DownloadEmojis";

    /**
     * Ziproot is the downloaded zip file. UnZiproot and frameRootFolder name the same folder,
     * which holds the zip and also receives its contents. initTFC sets all three.
     */
    public String Ziproot, UnZiproot, frameRootFolder;
    public File frameRootDir;
    public Context context;
    public boolean dialogShow;
    public final String urls;
    public final String zipname;
    public final String filename;
    public DownloadingDialog dialog;
    public OnTaskStateListner onTaskStateListner;
    // Set when the download or the extraction threw; the listener still gets onTaskCompleted.
    public boolean failed;

    public interface OnTaskStateListner {
        void onTaskStarted();

        void onTaskRunning();

        void onTaskCompleted();
    }


    /**
     * Only stores the arguments and, when dialog is true, builds the dialog. No path is computed
     * until execute() reaches onPreExecute.
     */
    public DownloadEmojis(Context context, boolean dialog,String url,String zip,String name,OnTaskStateListner onTaskStateListner) {
        this.context = context;
        dialogShow = dialog;
        this.onTaskStateListner=onTaskStateListner;
        urls=url;
        zipname=zip;
        filename=name;
        if (dialog) {
            (this.dialog = new DownloadingDialog(context, "Downloading Items...", new DialogCancelListener() {
                @Override
                public void responce(Boolean response) {
                    Debug.e(TAG, "dialogCancelListener::" + response);
                    // A true response cancels this download task with interruption. A false
                    // response is only logged.
                    if (response) {
                        cancel(true);
                    }
                }
            })).setAsync(this);
            // The dialog cannot be closed by an outside touch or by back, so it closes only
            // through dismiss or the cancel response above.
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setCancelable(false);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The paths must exist, and the folder must be created, before doInBackground opens the
        // FileOutputStream inside it.
        initTFC();

        if (dialogShow)
            dialog.show();

        onTaskStateListner.onTaskStarted();
    }

    @Override
    protected Void doInBackground(Void... f_url) {
        onTaskStateListner.onTaskRunning();
        int count;
        try {
            Debug.e(TAG, "url--->---"+urls);
            // This connection is used only to read the length. url.openStream() below opens a
            // separate connection to read the bytes.
            URL url = new URL(urls);
            URLConnection conection = url.openConnection();
            conection.connect();
            // this will be useful so that you can show a tipical 0-100% progress bar
            int lenghtOfFile = conection.getContentLength();
            // download the file
            Debug.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
            // try-with-resources closes both streams, also when the download fails midway
            try (InputStream input = new BufferedInputStream(url.openStream());
                 OutputStream output = new FileOutputStream(Ziproot)) {

                byte data[] = new byte[1024];
                long total = 0;

                // The percent is computed in long arithmetic. For example, 512000 of 1024000 bytes
                // gives 51200000 / 1024000 = 50. getContentLength returns -1 when the length is
                // unknown, and then no progress is published.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress.... (only when the server gave the length)
                    if (lenghtOfFile > 0)
                        publishProgress(""+(int)((total*100)/lenghtOfFile));
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();
            }
        } catch (Exception e) {

            // A download failure is logged and flagged. onPostExecute then skips extraction.
            Debug.PrintException(e);
            failed = true;

        }
        return null;
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        Debug.d("Download File Async", progress[0]);

        if (dialogShow)
            dialog.UpdateProgress(Integer.parseInt(progress[0]));
    }

    @Override
    protected void onPostExecute(Void file_url) {
        // After cancel(true), AsyncTask skips this method, so no extraction starts for a cancelled
        // download.
        onTaskStateListner.onTaskRunning();
        if (dialogShow) {
            dialog.dismiss();
        }

        // Extraction starts only after the download has finished and its dialog has been
        // dismissed. The same dialog is then shown again. A failed download is not extracted.
        if (failed) {
            onTaskStateListner.onTaskCompleted();
            return;
        }
        ChutuPade();

    }


    /**
     * Runs the entry check and then the unzip on a new background task. It is started from
     * onPostExecute because AsyncTask.execute must be called on the main thread.
     */
    public void ChutuPade() {


        new AsyncTask<Void, String, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                onTaskStateListner.onTaskRunning();
                if (dialogShow)
                    dialog.show();
            }

            @Override
            protected Void doInBackground(Void... f_url) {
                onTaskStateListner.onTaskRunning();
                try {
                    // The check runs first, so an entry that would land outside UnZiproot throws
                    // before unzip is reached and before any file is written.
                    checkZipEntries(Ziproot, UnZiproot);
                    ZipArchive.unzip(Ziproot,
                            UnZiproot, "");
                } catch (Exception e) {
                    Debug.PrintException(e);
                    failed = true;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void file_url) {
                super.onPostExecute(file_url);
                // onTaskCompleted fires before the dialog is dismissed, on success and on failure
                // alike. Callers read failed to tell the two apart.
                onTaskStateListner.onTaskCompleted();
                if (dialogShow) {
                    dialog.dismiss();
                }
            }

            @Override
            protected void onProgressUpdate(String... progress) {
                Debug.d("Extract File Async", progress[0]);
                if (dialogShow) {
                    dialog.UpdateProgress(Integer.parseInt(progress[0]));
                }
            }
        }.execute();

    }



    /**
     * Resolves each entry name against destDir and compares canonical paths, so ".." segments are
     * resolved before the test. An entry that resolves to the folder itself is allowed. The
     * trailing separator in base keeps a sibling such as /cache/emoji2/a from passing as inside
     * /cache/emoji. The first entry that fails the test throws and ends the scan, and the finally
     * block still closes the ZipFile.
     */
    private static void checkZipEntries(String zipPath, String destDir) throws IOException {
        String basePath = new File(destDir).getCanonicalPath();
        String base = basePath + File.separator;
        ZipFile zip = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                String target = new File(destDir, name).getCanonicalPath();
                if (!target.equals(basePath) && !target.startsWith(base)) {
                    throw new IOException("Zip entry outside target folder: " + name);
                }
            }
        } finally {
            zip.close();
        }
    }

    private void initTFC() {
        // For filename "emoji" and zipname "pack.zip", the folder is <cache>/emoji and the zip is
        // <cache>/emoji/pack.zip. The archive is therefore extracted into the same folder that
        // holds it.
        UnZiproot = frameRootFolder = context.getCacheDir() + "/" + filename;
        Ziproot = frameRootFolder + "/" + zipname;
        frameRootDir = new File(frameRootFolder);

        // mkdirs also creates missing parents. If it fails, opening the FileOutputStream throws
        // and the download is flagged as failed.
        if (!frameRootDir.exists()) {
            frameRootDir.mkdirs();
        }
    }


}
