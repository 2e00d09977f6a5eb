/*
 * Handles the reply to adding the current song to favorites. Both outcomes switch the progress
 * dialog off and clear the fragment's pending handler work. Success then posts
 * FavoriteAddedRunnable; failure resets the button icon and shows an error toast.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;
import com.galsaza.media.favorite.FavoriteCallback;
import com.galsaza.youzhuan.R;

final class FavoriteAddCallback implements FavoriteCallback {
	final PlayControlFragment owner;

	FavoriteAddCallback(PlayControlFragment playControlFragment) {
		super();
		owner = playControlFragment;
	}

	@Override
	public final void onSuccess() {
		WAApplication.instance.showProgressDialog(
				owner.getActivity(), false, null);
		// Clears every pending callback and message on the fragment's handler, not just ones for
		// this request.
		if (owner.handler != null)
			owner.handler.removeCallbacksAndMessages(null);
		if (owner.handler != null)
			owner.handler.post(new FavoriteAddedRunnable(this));
	}

	@Override
	public final void onError() {
		WAApplication.instance.showProgressDialog(
				owner.getActivity(), false, null);
		if (owner.handler != null)
			owner.handler.removeCallbacksAndMessages(null);
		// Sets the icon opposite to the one FavoriteAddedRunnable shows; this is done directly,
		// not through the handler.
		owner.favoriteButton.setImageResource(R.drawable.icon_favorite_f);
		WAApplication.instance.showToast(owner.getActivity(),
				owner.getString(R.string.collect_msc_disable));
	}
}
