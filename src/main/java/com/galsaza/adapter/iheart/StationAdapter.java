/*
 * Lists RadioStation entries through StationRowsAdapter, taking the name as title, the description
 * as subtitle and the logo as picture. A tap on a row's more button reaches the
 * StationMenuListener with the position, and does nothing while none is set; setData replaces the
 * list.
 */
package com.galsaza.adapter.iheart;

import android.content.Context;

import com.galsaza.adapter.StationRowsAdapter;
import com.galsaza.media.radio.model.RadioStation;

import java.util.List;

/**
 * Live stations of a genre: logo, name and slogan, and a button that opens the preset menu.
 */
public final class StationAdapter extends StationRowsAdapter<RadioStation> {

	private StationMenuListener menuListener;

	public StationAdapter(Context context) {
		super(context);
	}

	public final void setMenuListener(StationMenuListener listener) {
		this.menuListener = listener;
	}

	public final void setData(List<RadioStation> list) {
		setList(list);
	}

	@Override
	protected final String titleOf(RadioStation station) {
		return station.name;
	}

	@Override
	protected final String descriptionOf(RadioStation station) {
		return station.description;
	}

	@Override
	protected final String logoOf(RadioStation station) {
		return station.logo;
	}

	@Override
	protected final void menuClicked(int position) {
		if (menuListener != null) {
			menuListener.onMenuClick(position);
		}
	}
}
