/*
 * Shows an AlertDialog with a title, a message and a single OK button. Pressing OK calls the
 * optional listener; the dialog closes on its own, as AlertDialog buttons do. The context must be
 * able to show a dialog.
 */
package com.tuya.smart.uispecs.component.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * One-button dialogs.
 */
public class FamilyDialogUtils {

    public interface ConfirmListener {
        void onConfirmClick();
    }

    /**
     * One-button dialog; OK calls the listener.
     */
    public static void showConfirmDialog(Context context, String title, String message, final ConfirmListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener is allowed. OK then only closes the dialog.
                        if (listener != null) {
                            listener.onConfirmClick();
                        }
                    }
                })
                .show();
    }
}
