/*
 * Lists PlayerState options in the item_song_option layout, one icon and title per entry, dimmed
 * unless enabled is set. setItems swaps the list, and getItems hands back the very list being
 * shown.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.model.PlayerState;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

public final class SongOptionAdapter extends BaseAdapter {
	private Context context;
	private List<PlayerState> items;

	public SongOptionAdapter(Context paramContext) {
		this.context = null;
		this.items = new ArrayList<PlayerState>();
		this.context = paramContext;
	}

	public final List<PlayerState> getItems() {
		return this.items;
	}

	public final int getCount() {
		if (this.items == null)
			return 0;
		return this.items.size();
	}

	public final Object getItem(int paramInt) {
		// Gives back the position as an Integer rather than the PlayerState.
		return Integer.valueOf(paramInt);
	}

	public final long getItemId(int paramInt) {
		return Integer.valueOf(paramInt).longValue();
	}

	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		SongOptionViewHolder localOptionViewHolder = null;
		// Only a new row inflates and tags a holder; recycled rows reuse the tag, so every bind
		// below overwrites whatever the row last showed.
		if (paramView == null) {
			localOptionViewHolder = new SongOptionViewHolder();
			paramView = LayoutInflater.from(this.context).inflate(
					R.layout.item_song_option, null);
			localOptionViewHolder.icon = ((ImageView) paramView
					.findViewById(R.id.vicon));
			localOptionViewHolder.title = ((TextView) paramView
					.findViewById(R.id.vtitle));
			paramView.setTag(localOptionViewHolder);
		} else {
			localOptionViewHolder = (SongOptionViewHolder) paramView.getTag();
		}
		PlayerState localEqualizer = (PlayerState) this.items.get(paramInt);
		// level is used as a drawable resource id.
		localOptionViewHolder.icon.setImageResource(localEqualizer.level);
		localOptionViewHolder.title.setText(localEqualizer.label);
		// When enabled, alpha is 255, fully opaque; otherwise it is 125, roughly half, with a
		// second text colour.
		if (localEqualizer.enabled) {
			localOptionViewHolder.icon.getDrawable().setAlpha(255);
			localOptionViewHolder.title.setTextColor(-1);
			return paramView;
		}
		localOptionViewHolder.icon.getDrawable().setAlpha(125);
		localOptionViewHolder.title.setTextColor(-7829368);
		return paramView;
	}

	public final void setItems(List<PlayerState> paramList) {
		this.items = paramList;
	}
}
