/*
 * Item click handler for a DeviceContentFragment's browse list. Tapping a container creates a new
 * DeviceContentFragment for that container on the same device, adds it over the current page and
 * puts it on the back stack. Tapping a track sends every entry in the adapter to QueueController,
 * together with the tapped position.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.BrowseEntry;
import com.galsaza.upnp.QueueController;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

final class FolderItemClickListener implements AdapterView.OnItemClickListener{

	final DeviceContentFragment fragment;

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView,
			int position, long id) {
		BrowseEntry entry = fragment.adapter.getItem(position);
		if(entry.isContainerFlag()){
			DeviceContentFragment cont = new DeviceContentFragment();
			cont.setContainer(entry);
			cont.device = fragment.device;
			cont.title = entry.getContainer().getTitle();
			FragmentActivity parentActivity = fragment.getActivity();
			FragmentManager fm = parentActivity.getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			// add rather than replace keeps the current page underneath, so popping the back stack
			// returns to it.
			ft.add(R.id.vfrag, cont);
			ft.addToBackStack(null);
			ft.commit();
		}else{
			entry.getItem();
			int i, n = fragment.adapter.getCount();
			List<BrowseEntry> entries = new ArrayList<BrowseEntry>();
			// All rows are copied, containers included, and position is passed unchanged, so it
			// indexes this copied list; e.g. tapping row 3 of 10 passes index 3 of a 10-entry
			// list.
			for(i = 0; i < n; i++)
				entries.add(fragment.adapter.getItem(i));
			// Without a device there is no id to name the queue source, so the tap does nothing.
			if(fragment.device != null){
				String path = fragment.device.getInfo().getId();
				QueueController.replaceQueueWithTracks(path, fragment.title, "", entries, position);
			}
		}

	}

	FolderItemClickListener(DeviceContentFragment frag) {
		fragment = frag;
	}

}
