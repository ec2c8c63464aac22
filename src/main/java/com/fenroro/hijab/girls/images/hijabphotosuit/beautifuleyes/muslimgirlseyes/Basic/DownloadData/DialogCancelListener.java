package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.DownloadData;

/**
 * Told by DownloadingDialog when the user closes it (true).
 */
public interface DialogCancelListener {
    void responce(Boolean response);
}
