/*
 * Plays a tapped UDiskFragment track by moving the queue named USBDiskQueue to the row's index,
 * then notifies the fragment's parent activity. The list passed in is not read.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.OnItemPlayListener;
import com.galsaza.model.AlbumInfo;
import com.galsaza.upnp.QueueController;

import java.util.List;

final class UDiskQueueListener implements OnItemPlayListener{

	final UDiskFragment fragment;

	@Override
	public void onItemPlay(int index, List<AlbumInfo> lstEntryIn) {
		QueueController.skipToIndex("USBDiskQueue", index);
		fragment.notifyParentActivity();
	}

	UDiskQueueListener(UDiskFragment frag) {
		fragment = frag;
	}

}
