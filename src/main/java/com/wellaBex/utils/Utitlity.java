/*
 * Lazily created shared helper that builds progress dialogs and shows messages to the person as
 * long Toasts.
 */
package com.wellaBex.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class Utitlity {
    private static Utitlity instance;

    public static Utitlity getInstance() {
        if (instance == null) {
            instance = new Utitlity();
        }
        return instance;
    }

    public ProgressDialog getProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // The dialog is returned unshown, so the caller must show it and later dismiss it.
        return progressDialog;
    }

    /** Shows the message to the person; a Toast stands where material's Snackbar is not served. */
    public void showSnackBar(String message, Activity activity) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
