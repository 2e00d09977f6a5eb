/*
 * Opens a DeviceContentFragment for the tapped server. The new fragment gets the device, a null
 * container so it browses from the top, and a title from the device. It is added over the list
 * with a back-stack entry, so Back returns here.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.galsaza.model.BrowseEntry;
import com.galsaza.youzhuan.R;

import org.teleal.cling.model.meta.Device;

final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
	final DeviceListFragment fragment;
	
	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		Device device = (Device) fragment.adapter.getItems().get(i);
		DeviceContentFragment frag = new DeviceContentFragment();
		frag.device = device;
		frag.setContainer((BrowseEntry) null);
		frag.title = device.d().b();
		FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager().beginTransaction();
		ft.add(R.id.vfrag, frag);
		ft.addToBackStack(null);
		ft.commit();
	}
	
	DeviceItemClickListener(DeviceListFragment fragment) {
		this.fragment = fragment;
	}
}
