/*
 * Updates the MenuFragment's internetText from the current device's connection status: it is
 * hidden when connected and shown otherwise. With no current device, the view is left as it is.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

final class PlayerVisibilityRunnable implements Runnable {
    final MenuFragment owner;

    PlayerVisibilityRunnable(MenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        DeviceItem device = WAApplication.instance.currentDevice;
        if (device != null) {
            if (device.deviceStatus.isConnected()) {
                owner.internetText.setVisibility(View.GONE);
            } else {
                owner.internetText.setVisibility(View.VISIBLE);
            }
        }
    }
}
