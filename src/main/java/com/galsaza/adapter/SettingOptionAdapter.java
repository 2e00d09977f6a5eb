/*
 * Shows a list of PlaybackState options, each as an icon and title in the item_song_option layout,
 * dimmed when autoPlay is false. setItems replaces the list, and getItems returns the same list
 * object the adapter reads.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.model.PlaybackState;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

public final class SettingOptionAdapter extends BaseAdapter {
	private Context context;
	private List<PlaybackState> items;

	public SettingOptionAdapter(Context paramContext) {
		this.context = null;
		this.items = new ArrayList<PlaybackState>();
		this.context = paramContext;
	}

	public final List<PlaybackState> getItems() {
		return this.items;
	}

	public final int getCount() {
		if (this.items == null)
			return 0;
		return this.items.size();
	}

	public final Object getItem(int paramInt) {
		// Returns the position, not the PlaybackState; callers read getItems for the object.
		return Integer.valueOf(paramInt);
	}

	public final long getItemId(int paramInt) {
		return Integer.valueOf(paramInt).longValue();
	}

	@SuppressWarnings("unused")
	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		SettingOptionViewHolder localOptionViewHolder = null;
		// Inflated rows store their holder in the tag and recycled ones reuse it, which is why
		// icon, title, alpha and colour are all set on every call.
		if (paramView == null) {
			localOptionViewHolder = new SettingOptionViewHolder();
			paramView = LayoutInflater.from(this.context).inflate(
					R.layout.item_song_option, null);
			localOptionViewHolder.icon = ((ImageView) paramView
					.findViewById(R.id.vicon));
			localOptionViewHolder.title = ((TextView) paramView
					.findViewById(R.id.vtitle));
			paramView.setTag(localOptionViewHolder);
		} else {
			localOptionViewHolder = (SettingOptionViewHolder) paramView.getTag();
		}
		PlaybackState localEqualizer = (PlaybackState) this.items
				.get(paramInt);
		localOptionViewHolder.icon
				.setImageResource(localEqualizer.position);
		localOptionViewHolder.title.setText(localEqualizer.mode);
		// When autoPlay is true, alpha is 255 of 255, fully opaque; otherwise it is 125, about
		// half, with a different text colour.
		if (localEqualizer.autoPlay) {
			localOptionViewHolder.icon.getDrawable().setAlpha(255);
			localOptionViewHolder.title.setTextColor(-1);
			return paramView;
		}
		localOptionViewHolder.icon.getDrawable().setAlpha(125);
		localOptionViewHolder.title.setTextColor(-7829368);
		return paramView;
	}

	public final void setItems(List<PlaybackState> paramList) {
		this.items = paramList;
	}
}
