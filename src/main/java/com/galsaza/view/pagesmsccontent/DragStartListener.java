/*
 * Reports each intermediate drag target to the fragment: through the master-drag handler when
 * notAudioWifi is set, otherwise the device-drag handler, with false meaning not yet dropped.
 */
package com.galsaza.view.pagesmsccontent;

import android.util.Log;

import com.views.view.dslv.DragSortListView;
import com.galsaza.app.WAApplication;

/**
 * 拖动位置变化
 */
final class DragStartListener implements DragSortListView.DragListener {
    DragStartListener(DragSyncFragment outer) {
        this.owner = outer;
    }

    @Override
    public final void drag(int from, int to) {
        Log.e("DLSV", "setDragListener(" + from + "," + to + ")");
        if (WAApplication.instance.notAudioWifi) {
            owner.onMasterDragged(to, false);
        } else {
            owner.onDeviceDragged(to, false);
        }
    }

    final DragSyncFragment owner;
}
