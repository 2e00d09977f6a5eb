/*
 * Ends the scan flow two seconds after the reload: it closes the wait dialog and shows a toast
 * built by formatting the my_music_local_research string with AlbumInfoCache's selected index.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfoCache;
import com.galsaza.youzhuan.R;

final class ScanDoneRunnable implements Runnable {
	final ScanResultCallback parent;
	
	ScanDoneRunnable(ScanResultCallback parent) {
		this.parent= parent;
	}
	
	@Override
    public final void run() {
           parent.parent.parent.dialog.dismiss();
           int count = AlbumInfoCache.getInstance().getSelectedIndex();
           String unmatch = parent.parent.parent.parent.fragment.getResources().getString(R.string.my_music_local_research);
           WAApplication.instance.showToast(parent.parent.parent.parent.fragment.getActivity(), String.format(unmatch, count));
    }
}
