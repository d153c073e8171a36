/*
 * Static helper that builds an alert dialog and shows it at once, returning it so callers can
 * dismiss it or attach listeners.
 */
package com.torbevel.avm.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows simple dialogs.
 */
public class SimpleDialogManager {

    /**
     * Shows an alert with the title, the message and an OK button that closes it.
     */
    public static AlertDialog showAlert(Context context, String title, String message) {
        // show() builds and displays in one call. The context must be able to host a dialog, such
        // as an activity.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
