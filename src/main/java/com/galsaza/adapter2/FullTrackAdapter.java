/*
 * A TrackListAdapter variant for track rows. It shows title, nickname, created text and cover with
 * its own row layout, and has no duration field. The more view is hidden but still gets a
 * FullTrackMoreListener, which reports to the more listener inherited from TrackListAdapter.
 * Titles are coloured by comparing each track with the album playing on the current device.
 */
package com.galsaza.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.PlayerStatus;
import com.galsaza.model.ximalaya.Track;
import com.galsaza.youzhuan.R;

public final class FullTrackAdapter extends TrackListAdapter {
	@Override
	protected final int getLayoutId() {
		return R.layout.item_xmly_searchpage_album_track;
	}

	@Override
	public final View getView(int position, View itemView, ViewGroup parent) {
		TrackViewHolder itemHolder = null;

		if (itemView == null) {
			itemHolder = new TrackViewHolder();

			itemView = LayoutInflater.from(context).inflate(R.layout.item_xmly_searchpage_album_track, null);

			itemHolder.icon = (ImageView) itemView.findViewById(R.id.vicon);

			itemHolder.title = (TextView) itemView.findViewById(R.id.vtitle);

			itemHolder.details = (TextView) itemView.findViewById(R.id.vdetails);

			itemHolder.nickname = (TextView) itemView.findViewById(R.id.vxmly_nickname);

			itemHolder.more = (TextView) itemView.findViewById(R.id.vxmly_more);

			itemHolder.posTag = itemView.findViewById(R.id.vpos_tag);

			itemView.setTag(itemHolder);
		} else {
			itemHolder = (TrackViewHolder) itemView.getTag();
		}

		// Data comes from the inherited paged results. position must be below getCount.
		final Track track = dataSource.resultList.get(position);

		itemHolder.posTag.setTag(Integer.valueOf(position));
		itemHolder.title.setText(track.title);
		itemHolder.nickname.setText("by " + track.nickname);

		// A null created value becomes empty. A value longer than 10 characters keeps its first
		// 10, so 19 characters become 10, while a 7-character value stays whole.
		String desc = track.createdAt;
		if (null != desc) {
			if (desc.length() > 10) {
				desc = desc.substring(0, 10);
			}
		} else {
			desc = "";
		}

		itemHolder.details.setText(String.format(trackCreatedFormat, desc));

		itemHolder.more.setVisibility(View.GONE);
		itemHolder.more.setOnClickListener(new FullTrackMoreListener(this, itemHolder.more, position, track));

		if (!isImageLoadPaused() && null != player)
			player.loadImage(track.coverMiddle, itemHolder.icon, R.drawable.global_images,
			        null);

		// highlight the track that is currently playing
		if (null != WAApplication.instance.currentDevice) {
			// The title colour follows the playing track only when a device exists. Without one,
			// the title is white.
			final PlayerStatus status = WAApplication.instance.currentDevice.player;

			// Title, album title and nickname must all equal the playing album's fields. A row
			// that matches on title alone stays white.
			if (status.currentAlbum.title.equals(track.title)
			        && status.currentAlbum.album.equals(track.albumTitle)
			        && status.currentAlbum.artist.equals(track.nickname)) {
				itemHolder.title.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
			} else {
				itemHolder.title.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
			}
		} else {
			itemHolder.title.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
		}

		return itemView;
	}

	public FullTrackAdapter(Context context) {
		super(context);
	}

	/**
	 * Overridden only to make the setter final here. It still stores the listener in the inherited
	 * field.
	 */
	@Override
	public final void setMoreListener(final OnTrackMoreClickListener listener) {
		super.setMoreListener(listener);
	}
}
