/*
 * Binds track search results into rows with title, nickname, created text, an mm:ss duration, a
 * hidden more view and a cover. It takes paged data and the loader from SearchListAdapter, and
 * FullTrackAdapter extends it and overrides getView. The more listener stored here is read by the
 * per-row click handlers.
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
import com.galsaza.model.ximalaya.TrackConverter;
import com.galsaza.youzhuan.R;

public class TrackListAdapter extends SearchListAdapter<Track> {
	/**
	 * Read once in the constructor. getView fills its single argument with the shortened created
	 * text.
	 */
	final String trackCreatedFormat;

	@Override
	protected int getLayoutId() {
		return R.layout.item_xmly_searchpage_track;
	}

	@Override
	public View getView(int position, View itemView, ViewGroup parent) {
		TrackViewHolder itemHolder = null;

		if (itemView == null) {
			itemHolder = new TrackViewHolder();

			// Inflates through getLayoutId rather than a fixed id, so overriding that method
			// changes the layout used here.
			itemView = LayoutInflater.from(context).inflate(getLayoutId(), null);

			itemHolder.icon = (ImageView) itemView.findViewById(R.id.vicon);

			itemHolder.title = (TextView) itemView.findViewById(R.id.vtitle);

			itemHolder.details = (TextView) itemView.findViewById(R.id.vdetails);

			itemHolder.nickname = (TextView) itemView.findViewById(R.id.vxmly_nickname);

			itemHolder.duration = (TextView) itemView.findViewById(R.id.vxmly_duration);

			itemHolder.more = (TextView) itemView.findViewById(R.id.vxmly_more);

			itemHolder.posTag = itemView.findViewById(R.id.vpos_tag);

			itemView.setTag(itemHolder);
		} else {
			itemHolder = (TrackViewHolder) itemView.getTag();
		}

		final Track track = dataSource.resultList.get(position);

		itemHolder.posTag.setTag(Integer.valueOf(position));
		itemHolder.title.setText(track.title);
		itemHolder.nickname.setText("by " + track.nickname);

		String desc = track.createdAt;
		if (null != desc) {
			if (desc.length() > 10) {
				desc = desc.substring(0, 10);
			}
		} else {
			desc = "";
		}

		itemHolder.details.setText(String.format(trackCreatedFormat, desc));

		// shown as mm:ss
		final int duration = TrackConverter.parseSecondsToMillis(track.duration);
		// The converted value is treated as milliseconds. For example, 125000 gives 125 seconds,
		// which is 2 minutes and 5 left over, shown as 02:05. 6000000 gives 100 minutes, shown as
		// 100:00, since a leading zero is added only to values under 10.
		final int durationIntSeconds = duration / 1000;
		final int durationIntMinutes = durationIntSeconds / 60;
		final int durationSeconds = durationIntSeconds - (durationIntMinutes * 60);
		final String durationSecondsDisplay = (durationIntMinutes < 10 ? "0" + durationIntMinutes : String
		        .valueOf(durationIntMinutes)) + ":"
		        + (durationSeconds < 10 ? "0" + durationSeconds : String.valueOf(durationSeconds));

		itemHolder.duration.setText(durationSecondsDisplay);

		// Hidden on every row, yet still given a listener bound to this row's position and track.
		itemHolder.more.setVisibility(View.GONE);
		itemHolder.more.setOnClickListener(new TrackMoreListener(this, itemHolder.more, position, track));

		if (!isImageLoadPaused() && null != player)
			player.loadImage(track.coverMiddle, itemHolder.icon, R.drawable.global_images,
			        null);

		// highlight the track that is currently playing
		if (null != WAApplication.instance.currentDevice) {
			// The title colour follows the playing track only when a device exists. Without one,
			// the title is white.
			final PlayerStatus status = WAApplication.instance.currentDevice.player;

			// A full match on title, album title and nickname turns the title to the highlight
			// colour. Any other row is set to white, so a reused row loses an old highlight.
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

	OnTrackMoreClickListener moreListener;

	public void setMoreListener(final OnTrackMoreClickListener listener) {
		moreListener = listener;
	}

	public TrackListAdapter(final Context context) {
		super(context);
		this.trackCreatedFormat = context.getString(R.string.xmly_track_create_at);
	}
}
