/*
 * Runnable posted to a UDiskFragment's handler that redraws its track list, skipping the redraw
 * while no adapter exists yet.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

final class AdapterRefreshTask implements Runnable{

	final UDiskFragment fragment;

	AdapterRefreshTask(UDiskFragment frag){
		super();
		fragment = frag;
	}

	@Override
	public void run() {
		if (fragment.adapter != null)
			fragment.adapter.notifyDataSetChanged();
	}

}
