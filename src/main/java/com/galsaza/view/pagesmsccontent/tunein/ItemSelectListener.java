/*
 * Handles the more action on a saved station. It records the chosen station on the owner fragment,
 * then fetches the current preset list so that TuneResultCallback can open the preset dialog.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import com.galsaza.adapter.MyStationActionListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.QueueController;

import java.util.List;

final class ItemSelectListener implements MyStationActionListener {
    final TuneInMyStationFragment owner;

    ItemSelectListener(TuneInMyStationFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onMoreClicked(int position, List<AlbumInfo> stations) {
        // This must be set before the fetch, because PopupShowRunnable reads selectedStation.title
        // once the list arrives.
        this.owner.selectedStation = (AlbumInfo) stations.get(position);
        QueueController.fetchCurrentQueue(new TuneResultCallback(this));
    }
}
