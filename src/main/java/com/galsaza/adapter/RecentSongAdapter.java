package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.model.ItemViewState;
import com.galsaza.youzhuan.R;

import java.util.List;

/**
 * The Class RecentSongAdapter - refresh UI when the playback playing is
 * recently update music.
 */
public final class RecentSongAdapter extends BaseAdapter {
	private Context context = null;
	/**
	 * Null until setItems is called; it must be set before the list asks for the count.
	 */
	List<ItemViewState> items = null;
	OnItemCheckedListener listener;

	/**
	 * Construction method to receive the context
	 * @param context
	 */
	public RecentSongAdapter(Context context) {
		this.context = context;

	}

	/**
	 * Construction method to receive the callback.
	 * @param listener
	 */
	public final void setListener(OnItemCheckedListener listener) {
		this.listener = listener;

	}

	/**
	 * Set source data.
	 * @param items List is  ItemViewState
	 */
	public final void setItems(List<ItemViewState> items) {
		// Only stores the list; the caller must call notifyDataSetChanged so the rows redraw.
		this.items = items;
	}

	/*(non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		return items.size();
	}

	/*(non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(int location) {
		return location;
	}

	/*(non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(int id) {
		return id;
	}

	/*(non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		// Item is not existing
		if (null == convertView) {
			RecentSongHolder holder = new RecentSongHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_recently_mgt, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_checkedImg);
			holder.songName = (TextView) convertView.findViewById(R.id.vsongname);
			holder.artist = (TextView) convertView.findViewById(R.id.vsinger);
			convertView.setTag(holder);
		}

		/**
		 * From tage to find holder, and judge item whether selected.
		 * If it is selected, display the bright image.
		 * If it is unselected, display the darkness image.
		 */
		RecentSongHolder holder = (RecentSongHolder) convertView.getTag();
		ItemViewState node = items.get(position);

		// Both branches set the icon, because a recycled row may still show the previous item's
		// state.
		if (node.isSelected()) {
			holder.icon.setImageResource(R.drawable.icon_music_checked_pressed);
		} else {
			holder.icon.setImageResource(R.drawable.icon_music_checked);
		}

		// A new listener on each bind reports this row's current position, not the position the
		// recycled view had before.
		holder.icon.setOnClickListener(new CheckBoxClickListener(this, position, holder.icon));
		// Expects getItem() to return a non-null entry for every state.
		holder.songName.setText(node.getItem().title);
		holder.artist.setText(node.getItem().artist);

		return convertView;
	}
}
