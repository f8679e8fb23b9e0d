/*
 * Keeps at most one indeterminate, non-cancelable progress dialog open and swaps it for a toast on
 * error.
 */
package com.pspdfkit.framework;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Shows one progress dialog at a time; an error replaces it with a message.
 */
public class ProgressDialogHelper {

    private ProgressDialog dialog;

    public void show(Context context, @StringRes int messageRes) {
        // Closing the previous dialog first keeps a second show from leaving an earlier one open
        // with no reference.
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(messageRes));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            // Nulling the field makes repeated dismiss calls do nothing.
            dialog = null;
        }
    }

    public void showError(Context context, @StringRes int messageRes) {
        dismiss();
        Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show();
    }
}
