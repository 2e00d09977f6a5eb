/*
 * Lists the loaded song categories as bars. refreshVisibleItems filters allItems into visibleItems
 * and redraws. getView builds each row from its category type and picks a background from its
 * neighbours. A tap goes through MusicBarClickListener to the MusicBarActionListener set with
 * setListener. Entries of the empty type become spacer rows between groups of bars.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsaza.model.MusicSourceType;
import com.galsaza.model.SongCategory;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter to refresh bar
 */
public final class MusicBarAdapter extends BaseAdapter {
	Context context;
	List<SongCategory> allItems;
	List<SongCategory> visibleItems;
	MusicBarActionListener listener;

	/**
	 * Construcotr
	 * @param context
	 * @param allItems
	 */
	public MusicBarAdapter(Context context, List<SongCategory> allItems) {
		this.context = context;
		this.allItems = allItems;
		// Runs here so that visibleItems is filled before the list first calls getCount.
		this.refreshVisibleItems();
	}

	public final List<SongCategory> getAllItems() {
		return allItems;
	}

	/**
	 * 设置监听事件
	 * @param listener MusicBarActionListener
	 */
	public final void setListener(MusicBarActionListener listener) {
		this.listener = listener;
	}

	/**
	 * 刷新界面
	 */
	public final void refreshVisibleItems() {
		// Built as a fresh list and swapped in whole, so entries whose loaded flag is false are
		// dropped and the order of allItems is kept; call this again after loaded flags change.
		List<SongCategory> tempVisibleItems = new ArrayList<SongCategory>();
		for (SongCategory sc : allItems) {
			if (sc.loaded) {
			    tempVisibleItems.add(sc);
			}
		}
		this.visibleItems = tempVisibleItems;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return visibleItems == null ? 0 : visibleItems.size();
	}

	@Override
	public final Object getItem(int location) {
		return location;
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Every call inflates a new row and ignores convertView, so rows of the empty and normal
		// layouts never get mixed up.
		View v = null;

		SongCategory node = visibleItems.get(position);
		MusicBarHolder holder = null;
		EmptyBarHolder emptyHolder = null;

		// Judge item is empty
		if (node.type == MusicSourceType.TYPE_EMPTY) {
			v = LayoutInflater.from(context).inflate(R.layout.item_mymusic_bar_empty, null);
			emptyHolder = new EmptyBarHolder(this, v);
			v.setTag(emptyHolder);
			emptyHolder.view.setBackgroundResource(R.drawable.icon_mymusic_bar_empty);
			// When the last visible row is empty, it gets the plain content colour instead of the
			// spacer image.
			if (position == this.getCount()-1) {
			    emptyHolder.view.setBackgroundColor(context.getResources().getColor(R.color.content_bg));
			}
		} else {
			v = LayoutInflater.from(context).inflate(R.layout.item_mymusic_bar, null);
			holder = new MusicBarHolder(this, v);
			v.setTag(holder);

			holder.title.setText(node.name);
			// The category id is used directly as the drawable resource for the icon.
			holder.icon.setImageResource(node.id);

			holder.view.setOnClickListener(new MusicBarClickListener(this, node));

			// Customize the displayed value
			if (node.type == MusicSourceType.TYPE_WLAN) {
			    holder.size.setText(String.format(
			    		context.getString(R.string.my_music_account_ge_account), node.index));
			} else if (node.type == MusicSourceType.TYPE_DEFINED_ALL) {
			    holder.size.setText(String.format(
			    		context.getString(R.string.my_music_account_ge), node.index));
			} else {
				// A count of 0 or 1 uses the shou string; a count above 1 uses the shous string.
				if (node.index <= 1) {
				    holder.size.setText(String.format(
				    		context.getString(R.string.my_music_account_shou), node.index));
				} else {
				    holder.size.setText(String.format(
				    		context.getString(R.string.my_music_account_shous), node.index));
				}
			}

			// Judge the background image based on position
			if (position == 0) {
				SongCategory node1 = visibleItems.get(position + 1);
				if (node1.type == MusicSourceType.TYPE_EMPTY) {
				    holder.view.setBackgroundResource(R.drawable.icon_mymusic_bar_btmline);
				} else {
				    holder.view.setBackgroundResource(R.drawable.icon_mymusic_bar_position0);
				}
			} else if (position == this.getCount()-2) {
			    holder.view.setBackgroundResource(R.drawable.icon_mymusic_bar_lastplayed);
			} else {
				SongCategory node0 = visibleItems.get(position - 1);
				SongCategory node1 = visibleItems.get(position + 1);

				if (node0.type == MusicSourceType.TYPE_EMPTY) {
					holder.view.setBackgroundResource(R.drawable.icon_mymusic_bar_topline);
					// A bar with spacers on both sides is drawn like the last bar of a group.
					if (node1.type == MusicSourceType.TYPE_EMPTY) {
					    holder.view.setBackgroundResource(R.drawable.icon_mymusic_bar_lastplayed);
					}
				} else {
					if (node1.type == MusicSourceType.TYPE_EMPTY) {
					    holder.view.setBackgroundResource(R.drawable.icon_mymusic_bar_btmline);
					} else {
					    holder.view.setBackgroundResource(R.drawable.icon_mymusic_bar_position0);
					}
				}
			}
		}

		return v;
	}
}
