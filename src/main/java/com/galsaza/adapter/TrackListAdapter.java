package com.galsaza.adapter;

import android.content.Context;

import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * Songs of a USB disk in the speaker (or of the phone): a tap plays from the row, the more
 * button opens the song's options. USB songs have no cover to show.
 */
public final class TrackListAdapter extends SongRowsAdapter {

	private TrackListMode listMode = TrackListMode.LOCAL;

	private OnMoreClickListener moreListener;

	private OnItemPlayListener playListener;

	public TrackListAdapter(Context context) {
		super(context);
	}

	public final void setListMode(TrackListMode mode) {
		this.listMode = mode;
		if (mode == TrackListMode.USB_DISK) {
			setImageLoader(null);
		}
	}

	public final void setTracks(List<AlbumInfo> list) {
		setItems(list);
	}

	public final void setOnMoreClickListener(OnMoreClickListener listener) {
		this.moreListener = listener;
	}

	public final void setOnItemPlayListener(OnItemPlayListener listener) {
		this.playListener = listener;
	}

	@Override
	public void setImageLoader(com.galsaza.media.image.ImageLoader loader) {
		super.setImageLoader(listMode == TrackListMode.USB_DISK ? null : loader);
	}

	@Override
	protected void onRowClick(int position) {
		if (playListener != null) {
			playListener.onItemPlay(position, items);
		}
	}

	@Override
	protected void onMoreClick(int position) {
		if (moreListener != null) {
			moreListener.onMoreClick(position, items);
		}
	}
}
