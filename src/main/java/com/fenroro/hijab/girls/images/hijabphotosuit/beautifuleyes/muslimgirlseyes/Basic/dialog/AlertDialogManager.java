/*
 * Builds and shows the dialog in one call; the caller receives the user's return from the wireless
 * settings screen in onActivityResult with request code 362.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.dialog;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;

/**
 * The no-connection dialog. Its only button opens the system's network settings for result 362.
 */
public class AlertDialogManager {

    public void showNointernetSettingDialog(final Activity activity, String title, String message) {
        // Because the dialog cannot be cancelled, back presses and outside taps leave it open, and
        // the button is the only way out.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.btn_settings, (dialog, which) ->
                        activity.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 362))
                .show();
    }
}
