/*
 * Posted by FavoriteRemoveCallback after a successful removal; it sets the non-favorite icon and
 * shows the removal toast.
 */
package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

final class FavoriteRemovedRunnable implements Runnable {
	final FavoriteRemoveCallback parent;

	FavoriteRemovedRunnable(FavoriteRemoveCallback favoriteRemoveCallback) {
		super();
		this.parent = favoriteRemoveCallback;
	}

	@Override
	public final void run() {
		parent.owner.favoriteButton.setImageResource(R.drawable.icon_favorite_f);
		WAApplication.instance.showToast(parent.owner.getActivity(),
				parent.owner.getString(R.string.collect_msc_none));
	}
}
