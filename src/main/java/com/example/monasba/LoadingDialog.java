/*
 * Tracks one AlertDialog at a time: startLoadingDialog creates and shows it, and dismissDialog
 * hides the one last shown.
 */
package com.example.monasba;

import android.app.Activity;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog holding a spinning ProgressBar while a request runs.
 */
public class LoadingDialog {
    private final Activity activity;
    private AlertDialog dialog;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public void startLoadingDialog() {
        // Defaults to cancelable, so Back can close the spinner.
        startLoadingDialog(true);
    }

    public void startLoadingDialog(boolean cancelable) {
        // Each call replaces the stored dialog, so dismissDialog closes only the latest one.
        dialog = new AlertDialog.Builder(activity)
                .setView(new ProgressBar(activity))
                .setCancelable(cancelable)
                .show();
    }

    public void dismissDialog() {
        // The null check lets dismissDialog run before any start without failing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
