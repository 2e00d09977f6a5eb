package com.galsaza.view.pagesmsccontent;

import com.views.view.progress.VolumeProgressDialog;

/**
 * Sends each step of the volume keys to the current device (and its group) off the UI thread.
 */
final class ProgressCancelListener implements VolumeProgressDialog.ProgressListener {
    final DeviceLoserFragmentActivity owner;

    ProgressCancelListener(DeviceLoserFragmentActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onProgressChanged(final int progress, final boolean decrease) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                DeviceLoserFragmentActivity.applyVolume(progress, decrease);
            }
        }, "volume").start();
    }
}
