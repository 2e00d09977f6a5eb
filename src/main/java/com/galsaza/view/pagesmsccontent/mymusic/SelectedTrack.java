package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.model.AlbumInfo;

/**
 * A USB disk track put aside to leave the list when the USB page is hidden (UDiskFragment); null
 * while none is, and removing null leaves the list as it is.
 */
final class SelectedTrack {
	static AlbumInfo item = null;

	private SelectedTrack() {
	}
}
