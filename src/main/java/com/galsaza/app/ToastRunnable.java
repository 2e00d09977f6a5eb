/*
 * Main-thread step of an off-thread toast: reads the message from its ToastThread and shows it
 * through ToastHelper.
 */
package com.galsaza.app;

import com.galsaza.view.dialog.ToastHelper;

final class ToastRunnable implements Runnable {
    final ToastThread thread;

    ToastRunnable(ToastThread paramToastThread) {
        this.thread = paramToastThread;
    }

    @Override
    public final void run() {
        ToastHelper.makeToast(this.thread.message).show();
    }
}
