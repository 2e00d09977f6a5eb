/*
 * Started by WAApplication.showToast when it is called off the main thread. It only posts a
 * ToastRunnable to the application's main looper, because the toast must be shown there, and then
 * ends.
 */
package com.galsaza.app;

import android.content.Context;
import android.os.Handler;

final class ToastThread extends Thread {
    final WAApplication application;
    final Context context;
    final String message;

    ToastThread(WAApplication paramWAApplication, Context paramContext, String paramString) {
        this.application = paramWAApplication;
        this.context = paramContext;
        this.message = paramString;
    }

    @Override
    public final void run() {
        new Handler(this.application.getMainLooper()).post(new ToastRunnable(this));
    }
}
