/*
 * Runnable that completes a queue delete on the handler's thread. It toasts success, removes the
 * deleted position from playList and sets a fresh adapter; when a device is current, it also
 * scrolls to the entry that matches the playing track's extra info.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

final class SongRemoveTask implements Runnable {
    final SongRemoveDelayTask delayTask;

    SongRemoveTask(SongRemoveDelayTask delayTask) {
        this.delayTask = delayTask;
    }

    public void run() {
        WAApplication.instance.showToast(delayTask.verifyTask.callback.activity, delayTask.verifyTask.callback.activity.getString(R.string.txt_msg_delete_song_success));
        // Removal is by the index captured at click time; e.g. deleting row 2 of five leaves four
        // rows, and former rows 3 and 4 move to 2 and 3.
        delayTask.verifyTask.callback.activity.playList.remove(delayTask.verifyTask.callback.position);
        delayTask.verifyTask.callback.activity.listView.setAdapter(delayTask.verifyTask.callback.activity.createAdapter());

        if (WAApplication.instance.currentDevice != null) {
            delayTask.verifyTask.callback.activity.listView.setSelection(delayTask.verifyTask.callback.activity.findIndex(WAApplication.instance.currentDevice.player.getExtraInfo()));
        }

    }
}
