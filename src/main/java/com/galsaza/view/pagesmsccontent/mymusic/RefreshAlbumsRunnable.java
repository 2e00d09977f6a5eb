/*
 * Reloads the tabs of MyMusicTabsFragment, reached through ScanResultCallback, ScanTask,
 * ScanCompleteCallback and LocalScanClickListener.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

final class RefreshAlbumsRunnable implements Runnable {
	final ScanResultCallback parent;
	
	RefreshAlbumsRunnable(ScanResultCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		parent.parent.parent.parent.fragment.reloadTabs();
	}
}
