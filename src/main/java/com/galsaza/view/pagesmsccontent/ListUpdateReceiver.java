/*
 * Reacts to device-list broadcasts. Additions and removals reload the fragment's list unless busy
 * is set. The drag-update action rebinds only the visible row whose label matches the broadcast
 * DeviceUUID.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.adapter.ItemViews;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.DeviceCache;
import com.galsaza.upnp.DeviceRegistry;

/**
 * 列表更新广播
 */
final class ListUpdateReceiver extends BroadcastReceiver {
    ListUpdateReceiver(DragSyncFragment outer) {
        owner = outer;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            String deviceUuid = intent.getStringExtra("DeviceUUID");
            if (action.equals("slave_add") || action.equals("device added")) {
                // Skipped while busy; the flows that set busy call refreshDevices themselves when
                // they finish.
                if (owner.busy) return;
                owner.refreshDevices();
            } else if (action.equals("slave_rm") || action.equals("device removed")) {
                if (owner.busy) return;
                owner.refreshDevices();
            } else if (action.equals("update device status")) {
            } else if (action.equals(" update drag  all")) {
                // Walks only the visible positions. Each list child's first child carries
                // ItemViews in its tag, and its label is compared with the uuid.
                for (int i = owner.dragSortListView.getFirstVisiblePosition(); i <= owner.dragSortListView
                        .getLastVisiblePosition(); i++) {
                    try {
                        ViewGroup viewLayout0 = (ViewGroup) owner.dragSortListView.getChildAt(i - owner.dragSortListView.getFirstVisiblePosition());
                        if (viewLayout0 != null) {
                            View view = viewLayout0.getChildAt(0);
                            if (view != null && (view.getTag() instanceof ItemViews)) {
                                ItemViews itemView = (ItemViews) view.getTag();
                                if (itemView != null && itemView.label.equals(deviceUuid)) {
                                    // The live registry is tried first and the cache second, so a
                                    // device that is cached but not registered can still be
                                    // redrawn; if neither has it, the row is left unchanged.
                                    DeviceItem item = DeviceRegistry.getInstance().get(deviceUuid);
                                    if (item == null) {
                                        item = DeviceCache.getInstance().get(deviceUuid);
                                    }
                                    
                                    if (item != null) {
                                        owner.adapter.bindDevice(itemView, item);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) { }
                }
            }
        }
    }

    final DragSyncFragment owner;
}
