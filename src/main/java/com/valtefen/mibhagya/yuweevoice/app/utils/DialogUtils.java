/*
 * Keeps one progress dialog in a static field so callers on different screens can show, replace
 * and dismiss a single blocking spinner.
 */
package com.valtefen.mibhagya.yuweevoice.app.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

public class DialogUtils {
    private static ProgressDialog dialog;

    public static void showDialog(Context context, String message) {

        // Runs five seconds later on the calling thread's looper against whatever dialog is
        // current then, re-applying non-cancelable settings and an empty cancel listener if it
        // still shows.
        new Handler().postDelayed(() -> {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnCancelListener(dialog -> {
                    });
                }
            }
        }, 5000);


        // A dialog still showing from an earlier call is cancelled before the new one replaces it.
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.cancel();
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void cancelDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                // The field is cleared only when the dialog was showing; otherwise getDialog still
                // returns it.
                dialog = null;
            }
        }
    }

    public static ProgressDialog getDialog() {
        if (dialog != null) {
            return dialog;
        }
        return null;
    }
}
