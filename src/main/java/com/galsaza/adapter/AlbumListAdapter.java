package com.galsaza.adapter;

import android.content.Context;

import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * The favourite songs: a tap plays from the row; in FAVORITE mode the more button hands the row
 * to the item update listener (the options of the song).
 */
public final class AlbumListAdapter extends SongRowsAdapter {

	private ListMode mode = ListMode.NORMAL;

	private ItemUpdateListener updateListener;

	private ItemPlayListener playListener;

	public AlbumListAdapter(Context context) {
		super(context);
	}

	public final void setMode(ListMode mode) {
		this.mode = mode;
	}

	public final void setData(List<AlbumInfo> list) {
		setItems(list);
	}

	public final List<AlbumInfo> getData() {
		return getItems();
	}

	public final void setItemUpdateListener(ItemUpdateListener listener) {
		this.updateListener = listener;
	}

	public final void setItemPlayListener(ItemPlayListener listener) {
		this.playListener = listener;
	}

	@Override
	protected boolean hasMoreButton() {
		return mode == ListMode.FAVORITE;
	}

	@Override
	protected void onRowClick(int position) {
		if (playListener != null) {
			playListener.onItemPlay(position, items);
		}
	}

	@Override
	protected void onMoreClick(int position) {
		if (updateListener != null) {
			updateListener.onItemUpdate(position, items);
		}
	}
}
