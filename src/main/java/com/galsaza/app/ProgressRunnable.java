/*
 * Shows or hides the application's shared loading dialog on the UI thread, where
 * WAApplication.showProgressDialog posts it. When showing, any visible dialog is dismissed and
 * replaced by a new one for the given activity and message. When hiding, a visible dialog is
 * dismissed and the reference cleared.
 */
package com.galsaza.app;

import android.app.Activity;

import com.galsaza.view.dialog.LoadingDialog;

final class ProgressRunnable implements Runnable {
    final WAApplication application;
    final boolean showing;
    final Activity activity;
    final String message;

    ProgressRunnable(WAApplication application, boolean showing, Activity activity, String message) {
        this.application = application;
        this.showing = showing;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        try {
            if (this.showing) {
                if ((this.application.loadingDialog != null)
                        && (this.application.loadingDialog.isShowing())) {
                    this.application.loadingDialog.dismiss();
                }

                this.application.loadingDialog = new LoadingDialog(this.activity);
                this.application.loadingDialog.setMessage(this.message);
                // With neither outside touches nor back able to dismiss it, only a later hide call
                // closes it.
                this.application.loadingDialog.setCanceledOnTouchOutside(false);
                this.application.loadingDialog.setCancelable(false);
                this.application.loadingDialog.show();
            } else {
                if ((this.application.loadingDialog != null)
                        && (this.application.loadingDialog.isShowing())) {
                    // The reference is cleared only when the dialog was showing; one no longer
                    // visible stays referenced until the next show replaces it.
                    this.application.loadingDialog.dismiss();
                    this.application.loadingDialog = null;
                }
            }
        } catch (Exception localException) {
            // Any failure is printed and swallowed, leaving loadingDialog as last assigned.
            localException.printStackTrace();
        }
    }
}
