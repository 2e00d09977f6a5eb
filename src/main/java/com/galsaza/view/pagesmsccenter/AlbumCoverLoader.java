/*
 * Loads the album cover for an update event on a separate thread, so the work stays off the
 * calling thread.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.model.update.UpdateEvent;

/**
 * Thread class used to load the album cover
 */
final class AlbumCoverLoader extends Thread {
	final PlayControlFragment owner;
	/**
	 * The event whose data is passed to loadCover.
	 */
	final UpdateEvent result;

	AlbumCoverLoader(PlayControlFragment playControlFragment,
			UpdateEvent event) {
		super();
		owner = playControlFragment;
		result = event;
	}

	@Override
	public void run() {
		owner.loadCover(result.getData());
	}
}
