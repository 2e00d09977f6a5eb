/*
 * Lists RadioGenre entries by name as text-only rows; setData replaces the list, null giving an
 * empty one.
 */
package com.galsaza.adapter.iheartradio;

import android.content.Context;

import com.galsaza.adapter.NameRowsAdapter;
import com.galsaza.media.radio.model.RadioGenre;

import java.util.List;

/**
 * The iHeartRadio genres, by name.
 */
public final class StationAdapter extends NameRowsAdapter<RadioGenre> {

	public StationAdapter(Context context) {
		super(context);
	}

	public final void setData(List<RadioGenre> list) {
		setList(list);
	}

	@Override
	protected final String nameOf(RadioGenre genre) {
		return genre.name;
	}
}
