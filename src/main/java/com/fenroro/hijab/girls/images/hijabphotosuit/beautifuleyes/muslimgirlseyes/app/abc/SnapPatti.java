/*
 * Shows a full-screen transparent activity whose only visible content is a text-entry dialog,
 * prefilled from the optional "edit_text" intent extra. onCreate reads the extra and then calls
 * openEditTextFonts, which builds the dialog and keeps it in materialDialog. OK returns the typed
 * text to the caller under "snap_path" with RESULT_OK. Every way the dialog closes runs its
 * dismiss listener, which finishes the activity, so the activity lives exactly as long as the
 * dialog.
 */
package com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.app.abc;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Debug;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.Basic.Tills.Utils;
import com.fenroro.hijab.girls.images.hijabphotosuit.beautifuleyes.muslimgirlseyes.R;

public class SnapPatti extends LocalActivity {

    /**
     * Keeps its initial value when the launching intent carries no "edit_text" extra; the dialog's
     * EditText starts with this text.
     */
    String edit_text = "";
    /**
     * The dialog currently shown, kept so dismissAlertDialog can close it before a new one is
     * built.
     */
    private AlertDialog materialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.snap_dialog);
        // A transparent, full-size window leaves only the dialog visible over the previous screen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey("edit_text")) {
                    edit_text = getIntent().getExtras().getString("edit_text");
                }
            }
        }

        openEditTextFonts();
    }

    /**
     * Dismisses the dialog if it is showing, cancels it and drops the reference; any exception is
     * logged and ignored. Closing a dialog built by openEditTextFonts fires its dismiss listener,
     * which finishes this activity.
     */
    private void dismissAlertDialog() {
        try {
            if (materialDialog != null) {
                if (materialDialog.isShowing()) {
                    materialDialog.dismiss();
                }
                materialDialog.cancel();
                materialDialog = null;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public void openEditTextFonts() {
        try {
            dismissAlertDialog();

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    Utils.GetDialogContext(getActivity()));

            builder.setTitle(R.string.enter_text);
            // With cancel disabled, back and outside touches do not close the dialog; only the two
            // buttons do.
            builder.setCancelable(false);
            final EditText editText = new EditText(getActivity());
            editText.setHint(R.string.enter_your_text);
            editText.setText(edit_text);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);

            builder.setView(editText);

            builder.setPositiveButton(R.string.btn_ok,
                    (dialog, whichButton) -> {
                        try {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // The text is passed back unchanged, so an untouched field returns the
                            // prefilled edit_text value.
                            String value = editText.getText().toString();

                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("snap_path", value);
                            setResult(Activity.RESULT_OK, returnIntent);
                        } catch (Exception e) {
                            Debug.PrintException(e);
                        }
                    });
            builder.setNegativeButton(R.string.btn_cancel,
                    (dialog, which) -> {
                        if (dialog != null) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                Debug.PrintException(e);
                            }
                        }
                    });

            // Every close path (OK, Cancel, dismissAlertDialog) ends here. On Cancel no result is
            // set, so the caller receives Android's default RESULT_CANCELED.
            builder.setOnDismissListener(dialog -> {
                finish();
            });

            materialDialog = builder.create();
            materialDialog.show();
            // getButton only returns the buttons once the dialog exists, which is why the colors
            // are set after show().
            materialDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(getResources().getColor(R.color.colorPrimary));
            materialDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(getResources().getColor(R.color.txt_light_gray));
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }
}
