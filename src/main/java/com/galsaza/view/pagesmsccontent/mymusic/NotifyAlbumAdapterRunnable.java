/*
 * Posted by LocalAlbumDetailFragment.update on a hide event; it redraws the album adapter and
 * skips the call while that adapter is still null.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

final class NotifyAlbumAdapterRunnable implements Runnable {
	final LocalAlbumDetailFragment fragment;
	
	NotifyAlbumAdapterRunnable(LocalAlbumDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void run() {
		 if (fragment.albumAdapter != null) {
             fragment.albumAdapter.notifyDataSetChanged();
		 }
	}
}
