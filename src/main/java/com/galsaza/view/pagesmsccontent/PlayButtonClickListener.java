/*
 * Picks the screen for the play button. Without a current device it asks the user to choose one.
 * With a device whose player has media it opens the play page and marks it shown; otherwise it
 * opens the content page.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.youzhuan.R;

/**
 * 播放按钮点击事件
 */
final class PlayButtonClickListener implements View.OnClickListener {
    PlayButtonClickListener(DragSyncFragment outer) {
        owner = outer;
    }

    @Override
    public final void onClick(View view) {
        DeviceItem currentDevice = WAApplication.instance.currentDevice;
        if (currentDevice == null) {
            WAApplication.instance.showToast(owner.getActivity(), owner.getString(R.string.choose_device_for_playing));
        } else {
            // The cast relies on the fragment being hosted by MusicContentPagersActivity.
            MusicContentPagersActivity activity = (MusicContentPagersActivity) owner.getActivity();
            if (currentDevice.player.hasMedia()) {
                activity.showPlayPage();
                activity.setPlayPageShown(true);
            } else {
                activity.showContentPage();
            }
        }
    }
    
    final DragSyncFragment owner;
}
