/*
 * Lists StationGroup entries through StationRowsAdapter, using title, description and imageUrl for
 * each row. A tap on a row's more button passes the position to the OnItemMenuClickListener if one
 * is set; setItems replaces the list.
 */
package com.galsaza.adapter.iheartradio;

import android.content.Context;

import com.galsaza.adapter.StationRowsAdapter;
import com.galsaza.media.iheartradio.model.Item;
import com.galsaza.media.iheartradio.model.StationGroup;

import java.util.List;

/**
 * Live stations of a genre: logo, name and slogan, and a button that opens the preset menu.
 */
public final class IHeartRadioAdapter extends StationRowsAdapter<StationGroup> {

	private OnItemMenuClickListener menuListener;

	public IHeartRadioAdapter(Context context) {
		super(context);
	}

	public final void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
		this.menuListener = listener;
	}

	public final void setItems(List<StationGroup> list) {
		setList(list);
	}

	/**
	 * Hands the entry out cast to Item rather than as a StationGroup.
	 */
	@Override
	public final Object getItem(int position) {
		return (Item) items.get(position);
	}

	@Override
	protected final String titleOf(StationGroup item) {
		return item.title;
	}

	@Override
	protected final String descriptionOf(StationGroup item) {
		return item.description;
	}

	@Override
	protected final String logoOf(StationGroup item) {
		return item.imageUrl;
	}

	@Override
	protected final void menuClicked(int position) {
		if (menuListener != null) {
			menuListener.onItemMenuClick(position);
		}
	}
}
