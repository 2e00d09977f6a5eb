/*
 * Posted by FavoriteAddCallback after a successful add; it sets the favorite icon and shows the
 * confirmation toast.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

final class FavoriteAddedRunnable implements Runnable {
	final FavoriteAddCallback parent;

	FavoriteAddedRunnable(FavoriteAddCallback favoriteAddCallback) {
		super();
		this.parent = favoriteAddCallback;
	}

	@Override
	public final void run() {
		parent.owner.favoriteButton.setImageResource(R.drawable.icon_favorite_p);
		WAApplication.instance.showToast(parent.owner.getActivity(),
				parent.owner.getString(R.string.collect_msc_ok));
	}
}
