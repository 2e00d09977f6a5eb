package com.galsaza.view.pagesmsccontent;

import com.views.view.progress.VolumeProgressDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends each step of the volume keys to the current device (and its group) off the UI thread.
 */
final class ProgressCancelListener implements VolumeProgressDialog.ProgressListener {
    private static final ExecutorService VOLUME_EXECUTOR = Executors.newSingleThreadExecutor();

    final DeviceLoserFragmentActivity owner;

    ProgressCancelListener(DeviceLoserFragmentActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onProgressChanged(final int progress, final boolean decrease) {
        VOLUME_EXECUTOR.execute(new Runnable() {

            @Override
            public void run() {
                DeviceLoserFragmentActivity.applyVolume(progress, decrease);
            }
        });
    }
}
