/*
 * Binds album search results into list rows. Each row shows the album title, a details line built
 * from the track count and the shortened update text, and a cover fetched through the inherited
 * loader. Row views are reused through a SearchViewHolder stored as each view's tag.
 */
package com.galsaza.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.model.ximalaya.Album;
import com.galsaza.youzhuan.R;

public final class AlbumAdapter extends SearchListAdapter<Album> {
	/**
	 * Read once in the constructor. getView fills it with the track count and then the update
	 * text, in that order.
	 */
	final String albumDetailsFormat;

	@Override
	protected final int getLayoutId() {
		return R.layout.item_xmly_searchpage_album;
	}

	@Override
	public final View getView(int position, View itemView, ViewGroup parent) {
		SearchViewHolder itemHolder = null;

		if (itemView == null) {
			itemHolder = new SearchViewHolder();

			itemView = LayoutInflater.from(context).inflate(R.layout.item_xmly_searchpage_album, null);

			itemHolder.icon = (ImageView) itemView.findViewById(R.id.vicon);

			itemHolder.title = (TextView) itemView.findViewById(R.id.vtitle);

			itemHolder.details = (TextView) itemView.findViewById(R.id.vdetails);

			itemHolder.posTag = itemView.findViewById(R.id.vpos_tag);

			itemView.setTag(itemHolder);
		} else {
			itemHolder = (SearchViewHolder) itemView.getTag();
		}

		// Rows are read from the inherited paged results, so position must be below resultList's
		// size, which getCount reports.
		final Album album = dataSource.resultList.get(position);

		itemHolder.posTag.setTag(Integer.valueOf(position));
		itemHolder.title.setText(album.title);

		// only the first 10 characters are shown
		String desc = album.updatedAt;
		if (null != desc) {
			if (desc.length() > 10) {
				desc = desc.substring(0, 10);
			}
		} else {
			desc = "";
		}

		itemHolder.details.setText(String.format(albumDetailsFormat, album.tracksCount, desc));

		// No cover is requested while loading is paused or no loader is set. A reused row then
		// keeps the image it last showed.
		if (!isImageLoadPaused() && null != player)
			player.loadImage(album.coverLarge, itemHolder.icon, R.drawable.global_images,
			        null);

		return itemView;
	}

	public AlbumAdapter(Context context) {
		super(context);

		albumDetailsFormat = context.getString(R.string.xmly_album_details);
	}
}
