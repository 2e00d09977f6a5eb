/*
 * Binds broadcaster search results into rows that show nickname, description text and a large
 * avatar. It uses the shared search row holder and the paged results inherited from
 * SearchListAdapter.
 */
package com.galsaza.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.model.ximalaya.Broadcaster;
import com.galsaza.youzhuan.R;

public final class HostAdapter extends SearchListAdapter<Broadcaster> {
	@Override
	protected final int getLayoutId() {
		return R.layout.item_xmly_searchpage_zhubo;
	}

	@Override
	public final View getView(int position, View itemView, ViewGroup parent) {
		SearchViewHolder itemHolder = null;

		if (itemView == null) {
			itemHolder = new SearchViewHolder();

			itemView = LayoutInflater.from(context).inflate(R.layout.item_xmly_searchpage_zhubo, null);

			itemHolder.icon = (ImageView) itemView.findViewById(R.id.vicon);

			itemHolder.title = (TextView) itemView.findViewById(R.id.vtitle);

			itemHolder.details = (TextView) itemView.findViewById(R.id.vdetails);

			itemHolder.posTag = itemView.findViewById(R.id.vpos_tag);

			itemView.setTag(itemHolder);
		} else {
			itemHolder = (SearchViewHolder) itemView.getTag();
		}

		// position indexes resultList directly, and getCount reports that list's size.
		final Broadcaster broadcaster = dataSource.resultList.get(position);

		itemHolder.posTag.setTag(Integer.valueOf(position));
		itemHolder.title.setText(broadcaster.nickname);
		itemHolder.details.setText(broadcaster.personDescribe);

		// No avatar is requested while loading is paused or no loader has been set through
		// setImageLoader.
		if (!isImageLoadPaused() && null != player)
			player.loadImage(broadcaster.avatarLarge, itemHolder.icon,
			        R.drawable.global_images, null);

		return itemView;
	}

	public HostAdapter(Context context) {
		super(context);
	}
}
