/*
 * On drop, sends the target position to the fragment's master-drag handler when notAudioWifi is
 * set and to the device-drag handler otherwise; true marks the final drop, unlike the false that
 * DragStartListener passes.
 */
package com.galsaza.view.pagesmsccontent;

import android.util.Log;

import com.views.view.dslv.DragSortListView;
import com.galsaza.app.WAApplication;

/**
 * 放下拖动项
 */
final class DeviceDropListener implements DragSortListView.DropListener {
    DeviceDropListener(DragSyncFragment outer) {
        this.owner = outer;
    }

    @Override
    public final void drop(int from, int to) {
        Log.e("DLSV", "drop(" + from + "," + to + ")");
        if (WAApplication.instance.notAudioWifi) {
            owner.onMasterDragged(to, true);
        } else {
            owner.onDeviceDragged(to, true);
        }
        Log.v("CheckDrag", "-------step:setDropListener");
    }

    final DragSyncFragment owner;
}
