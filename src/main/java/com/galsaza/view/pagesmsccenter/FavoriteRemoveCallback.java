/*
 * Handles the reply to removing the current song from favorites, mirroring FavoriteAddCallback.
 * Success posts FavoriteRemovedRunnable. Failure puts back the icon that FavoriteRemovedRunnable
 * would replace and shows an error toast.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;
import com.galsaza.media.favorite.FavoriteCallback;
import com.galsaza.youzhuan.R;

final class FavoriteRemoveCallback implements FavoriteCallback {
	final PlayControlFragment owner;

	FavoriteRemoveCallback(PlayControlFragment playControlFragment) {
		super();
		owner = playControlFragment;
	}

	@Override
	public final void onSuccess() {
		WAApplication.instance.showProgressDialog(
				owner.getActivity(), false, null);
		// Drops all queued work on the fragment's handler before posting the result.
		if (owner.handler != null)
			owner.handler.removeCallbacksAndMessages(null);
		if (owner.handler != null)
			owner.handler.post(new FavoriteRemovedRunnable(this));
	}

	@Override
	public final void onError() {
		WAApplication.instance.showProgressDialog(
				owner.getActivity(), false, null);
		if (owner.handler != null)
			owner.handler.removeCallbacksAndMessages(null);
		owner.favoriteButton.setImageResource(R.drawable.icon_favorite_p);
		WAApplication.instance.showToast(owner.getActivity(),
				owner.getString(R.string.collect_msc_disable));
	}
}
