/*
 * Runnable that SongDeleteCallback.onError posts to the activity's handler: it calls
 * showProgressDialog with false and no message, then toasts the delete-failed string.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

final class DeleteFailedTask implements Runnable {
    final SongDeleteCallback callback;

    DeleteFailedTask(SongDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        WAApplication.instance.showProgressDialog(callback.activity, false, null);
        WAApplication.instance.showToast(callback.activity, callback.activity.getString(R.string.txt_msg_delete_song_failed));
    }
}
