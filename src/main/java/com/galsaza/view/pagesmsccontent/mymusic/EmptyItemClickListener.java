/*
 * A list row click handler that does nothing; album taps in LocalAlbumDetailFragment reach the
 * album listeners that the adapter is given instead.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;

final class EmptyItemClickListener implements AdapterView.OnItemClickListener {
	final LocalAlbumDetailFragment fragment;
	
	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
	}
	
	EmptyItemClickListener(LocalAlbumDetailFragment fragment) {
		this.fragment = fragment;
	}
}
