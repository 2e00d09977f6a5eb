/*
 * Waits for a master device to be discovered and opens the add-device screen, tagged with a
 * "LinkLoader" extra, if none appears.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.content.Intent;

import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

/**
 * 设备等待线程
 */
final class DeviceWaitThread extends Thread {
    DeviceWaitThread(DragSyncFragment outer) {
        owner = outer;
    }

    @Override
    public final void run() {
        // i runs from 0 to 3, so there are up to four one-second checks, about four seconds in
        // total; an interruption is printed and the loop goes on.
        for (int i = 0; i <= 3; i++) {
            try {
                sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (DeviceRegistry.getInstance().getMasters().size() > 0) {
                return;
            }
        }

        Context context = owner.getActivity();
        // The fragment may have been detached during the wait; no screen is started then.
        if (context == null || !owner.isAdded()) {
            return;
        }
        Intent intent = new Intent(context, LinkDeviceAddActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("LinkLoader", "home oncreated");
        context.startActivity(intent);
    }
    
    final DragSyncFragment owner;
}
