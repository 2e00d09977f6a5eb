/*
 * Back button handler for LocalAlbumDetailFragment: it pops the top entry off the activity's
 * fragment back stack, leaving the screen beneath it.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

final class AlbumDetailBackListener implements View.OnClickListener {
	final LocalAlbumDetailFragment fragment;
	
	@Override
    public final void onClick(View v) {
         fragment.getActivity().getSupportFragmentManager().popBackStack();
    }

	AlbumDetailBackListener(LocalAlbumDetailFragment fragment) {
		this.fragment = fragment;
	}
}
