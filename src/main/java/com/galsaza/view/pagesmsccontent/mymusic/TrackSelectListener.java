/*
 * Handles the more button on a UDiskFragment track row. It gives the fragment the track list and
 * index, sets which menu options are enabled, and shows the options dialog on the list view.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.OnMoreClickListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class TrackSelectListener implements OnMoreClickListener{

	final UDiskFragment fragment;

	@Override
	public void onMoreClick(int index, List<AlbumInfo> lstEntryIn) {
		fragment.setSongs(lstEntryIn, index);
		fragment.setOption0Enabled(false);
		fragment.resetOptionStates();
        fragment.setOption6Enabled(true);
        // Option 7 is enabled only when the track's album is non-blank. For example, a null album
        // or one made only of spaces disables it.
        if (lstEntryIn.get(index).album != null && lstEntryIn.get(index).album.trim().length() != 0) {
            fragment.setOption7Enabled(true);
        }
        else {
            fragment.setOption7Enabled(false);
        }
        fragment.showOptionsDialog(fragment.listView);
	}

	TrackSelectListener(UDiskFragment frag) {
		fragment = frag;
	}

}
