package com.galsaza.adapter;

import android.content.Context;

import com.galsaza.model.AlbumInfo;

import java.util.List;

/**
 * The song list of My Music. In TABS mode it shows the tab set by setTabType: songs (title,
 * artist), artists (artist) or albums (album, artist); a tap on a row goes to the tab item
 * listener and the more button to the item click listener. In LIST mode (a saved queue) a tap
 * goes to the item listener (or the play listener) and the more button to the more listener.
 * The tapped row stays selected until clearSelection.
 */
public final class ItemAdapter extends SongRowsAdapter {

	private AdapterMode mode = AdapterMode.TABS;

	private int tabType = TabType.DEFAULT;

	private int selected = -1;

	private ItemClickListener itemClickListener;

	private TabItemListener tabItemListener;

	private OnMusicItemClickListener itemListener;

	private OnMusicItemSaveListener moreListener;

	private ListLoadListener listLoadListener;

	private OnItemPlayListener playListener;

	public ItemAdapter(Context context) {
		super(context);
	}

	public final void setMode(AdapterMode mode) {
		this.mode = mode;
	}

	public final void setTabType(int type) {
		this.tabType = type;
		this.selected = -1;
	}

	public final int getSelectedTab() {
		return tabType == TabType.DEFAULT ? TabType.SONGS : tabType;
	}

	public final int getSelected() {
		return selected;
	}

	public final void clearSelection() {
		selected = -1;
	}

	public final void resetSelection() {
		clearSelection();
	}

	public final void setData(List<AlbumInfo> list) {
		setItems(list);
	}

	public final List<AlbumInfo> getData() {
		return getItems();
	}

	public final void setItemClickListener(ItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public final void setItemClickListener(ListLoadListener listener) {
		this.listLoadListener = listener;
	}

	public final void setTabItemListener(TabItemListener listener) {
		this.tabItemListener = listener;
	}

	public final void setItemListener(OnMusicItemClickListener listener) {
		this.itemListener = listener;
	}

	public final void setMoreListener(OnMusicItemSaveListener listener) {
		this.moreListener = listener;
	}

	public final void setPlayListener(OnItemPlayListener listener) {
		this.playListener = listener;
	}

	@Override
	protected String titleOf(AlbumInfo song) {
		if (mode == AdapterMode.TABS && getSelectedTab() == TabType.ARTISTS) {
			return song.artist;
		}
		if (mode == AdapterMode.TABS && getSelectedTab() == TabType.ALBUMS) {
			return song.album;
		}
		return song.title;
	}

	@Override
	protected String subtitleOf(AlbumInfo song) {
		if (mode == AdapterMode.TABS && getSelectedTab() == TabType.ARTISTS) {
			return null;
		}
		if (mode == AdapterMode.TABS && getSelectedTab() == TabType.ALBUMS) {
			return song.artist;
		}
		return super.subtitleOf(song);
	}

	@Override
	protected boolean hasMoreButton() {
		return mode == AdapterMode.LIST || getSelectedTab() == TabType.SONGS;
	}

	@Override
	protected void onRowClick(int position) {
		selected = position;
		if (mode == AdapterMode.TABS) {
			if (tabItemListener != null) {
				tabItemListener.onTabItemClicked(position, items);
			}
			return;
		}
		if (itemListener != null) {
			itemListener.onItemClicked(position, items);
		} else if (listLoadListener != null) {
			listLoadListener.onListLoaded(position, items);
		} else if (playListener != null) {
			playListener.onItemPlay(position, items);
		}
		notifyDataSetChanged();
	}

	@Override
	protected void onMoreClick(int position) {
		selected = position;
		if (mode == AdapterMode.TABS) {
			if (itemClickListener != null) {
				itemClickListener.onItemClicked(position, items);
			}
		} else if (moreListener != null) {
			moreListener.onSave(position, items);
		}
	}
}
