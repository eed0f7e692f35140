/*
 * Shares a single app-wide non-cancelable progress dialog and keeps a count of show calls. Each
 * show increments the count and creates the dialog only if none exists. Each hide decrements the
 * count and dismisses the dialog when it reaches zero, so calls must be paired. hideNow ignores
 * the count.
 */
package com.ralnoria.ui.custom;

import android.app.ProgressDialog;
import android.content.Context;

import com.ralnoria.R;

import timber.log.Timber;

public class BWProgressDialog {

    private static ProgressDialog mDialog;
    /**
     * Number of show calls not yet matched by hide.
     */
    private static int spinnerCount = 0;

    private BWProgressDialog() {
    }

    public static void show(Context context) {
        spinnerCount++;
        // Later callers reuse the existing dialog even if they pass a different Context.
        if (mDialog == null) {
            mDialog = new ProgressDialog(context);
            mDialog.setCancelable(false);
            mDialog.setMessage(context.getString(R.string.dialog_please_wait));
            mDialog.show();
        }
        Timber.v("Method show Spinner count: %s", spinnerCount);
    }

    public static void hide() {
        // The count never goes below zero, so extra hide calls change nothing.
        if (spinnerCount > 0) {
            spinnerCount--;
        }
        if (mDialog != null && spinnerCount == 0) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                // A failed dismiss is only logged; the reference is still dropped below, so the
                // next show creates a fresh dialog.
                Timber.e(e, "Error while dismissing BWProgressDialog");
            }
            mDialog = null;
        }
        Timber.v("Method hide Spinner count: %s", spinnerCount);
    }

    public static void hideNow() {
        // Resetting to zero lets the following hide dismiss the dialog however many shows are
        // outstanding.
        spinnerCount = 0;
        hide();
    }
}
