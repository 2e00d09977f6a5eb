/*
 * Hides the progress dialog shown by DeviceContentActivity.onResume; it is posted with a 10-second
 * delay.
 */
package com.galsaza.view.pagesdevcenter;

import com.galsaza.app.WAApplication;

final class DismissProgressRunnable implements Runnable {
    final DeviceContentActivity activity;

    DismissProgressRunnable(DeviceContentActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void run() {
        WAApplication.instance.showProgressDialog(activity, false, null);
    }
}
