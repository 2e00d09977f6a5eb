/*
 * Reacts to a click on a saved station: the full station list, passed through
 * DeviceUrlUtils.applyLocalHost, goes to QueueController.replaceQueueFrom with the clicked
 * position, then the parent activity is notified.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.MyStationAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.QueueController;
import com.galsaza.utils.DeviceUrlUtils;

import java.util.List;

final class StationItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {
    final TuneInMyStationFragment fragment;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        List<AlbumInfo> list=((MyStationAdapter)fragment.listView.getAdapter()).getStations();
        List<AlbumInfo> finalList = DeviceUrlUtils.applyLocalHost(list);
        String queueTitle = "TuneIn";
        // position indexes the list directly because TuneInMyStationFragment adds no header rows.
        QueueController.replaceQueueFrom(queueTitle, "TuneIn", "", finalList,
                position);
        fragment.notifyParentActivity();
    }

    StationItemClickListener(TuneInMyStationFragment fragment1) {
        fragment = fragment1;
	}
}
