/*
 * Shows dialogs through one private helper that builds an AlertDialog on the stored context. The
 * public methods differ only in the title and message they pass to it.
 */
package com.example.monasba;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Plain message dialogs with an OK button.
 */
public class Alert {
    private final Context context;

    public Alert(Context context) {
        this.context = context;
    }

    /**
     * The OK button has a null listener, so pressing it only dismisses the dialog.
     */
    private void show(String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showAlertSuccess(String title, String message) {
        show(title, message);
    }

    public void showErrorDialog(String message) {
        show("خطأ", message);
    }

    public void showWarningDialog() {
        // Takes no arguments because its title and message are fixed; RegisterActivity calls it
        // when a request fails.
        show("تنبيه", "تــأكد من إتصالك بالإنترنت");
    }
}
