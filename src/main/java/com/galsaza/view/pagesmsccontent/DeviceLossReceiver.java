package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

/**
 * "device losed" (the current device left the network) and "wifi disconnected": without a current
 * device the main screen goes back to the device list, with the player closed and swiping off.
 */
final class DeviceLossReceiver extends BroadcastReceiver {
    final DeviceLoserFragmentActivity owner;

    DeviceLossReceiver(DeviceLoserFragmentActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("wifi disconnected".equals(action)) {
            WAApplication.instance.showToast(owner, owner.getString(R.string.dev_make_wifi_connected));
        } else if (!"device losed".equals(action) || WAApplication.instance.currentDevice != null) {
            // Another device was removed while the current one stays: nothing changes here.
            return;
        }
        if (owner instanceof MusicContentPagersActivity) {
            MusicContentPagersActivity activity = (MusicContentPagersActivity) owner;
            activity.togglePanel(false);
            activity.showRightPage();
            if (activity.viewPager != null && WAApplication.instance.currentDevice == null) {
                activity.viewPager.setEnableSlidingPage(false);
            }
        }
    }
}
