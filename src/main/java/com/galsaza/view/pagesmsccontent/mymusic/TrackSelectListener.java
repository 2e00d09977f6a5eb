package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.OnMoreClickListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class TrackSelectListener implements OnMoreClickListener{

	final UDiskFragment fragment;

	@Override
	public void onMoreClick(int index, List<AlbumInfo> lstEntryIn) {
		fragment.setSelectedTracks(lstEntryIn, index);
		fragment.setDeleteOptionVisible(false);
		fragment.resetMoreOptions();
        fragment.setArtistOptionVisible(true);
        // The album option only appears when the track has an album name with at least one
        // non-space character.
        if (lstEntryIn.get(index).album != null && lstEntryIn.get(index).album.trim().length() != 0) {
            fragment.setAlbumOptionVisible(true);
        }
        else {
            fragment.setAlbumOptionVisible(false);
        }
        fragment.showMoreMenu(fragment.listView);
	}

	TrackSelectListener(UDiskFragment frag) {
		fragment = frag;
	}

}
