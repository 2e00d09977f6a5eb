package com.galsaza.adapter;

import android.content.Context;

import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * The songs of an artist or album on the phone: a tap plays from the row, the more button hands
 * it to the album click listener (the song's options).
 */
public final class AlbumAdapter extends SongRowsAdapter {

	private AlbumClickListener clickListener;

	private AlbumPlayListener playListener;

	public AlbumAdapter(Context context) {
		super(context);
	}

	public final void setAlbums(List<AlbumInfo> list) {
		setItems(list);
	}

	public final List<AlbumInfo> getAlbums() {
		return getItems();
	}

	public final void setAlbumClickListener(AlbumClickListener listener) {
		this.clickListener = listener;
	}

	public final void setAlbumPlayListener(AlbumPlayListener listener) {
		this.playListener = listener;
	}

	@Override
	protected void onRowClick(int position) {
		if (playListener != null) {
			playListener.onAlbumPlay(position, items);
		}
	}

	@Override
	protected void onMoreClick(int position) {
		if (clickListener != null) {
			clickListener.onAlbumClick(position, items);
		}
	}
}
