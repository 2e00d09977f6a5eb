/*
 * Shows TuneIn menu entries as rows built in code, reusing each row's views through a Holder kept
 * as the row's tag. Logos load through the adapter's own ImageLoader, sized to the 48dp logo view.
 * setItems keeps the given list itself, so getItems and the sections listener see that same list.
 * In SECTIONS mode a playable row's button passes its position and the whole list to the listener.
 */
package com.galsaza.media.radio.menu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.media.image.ImageLoader;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a TuneIn menu: logo, text and subtext. In SECTIONS mode a station row ("audio") has a
 * button that hands it to the sections listener (add to a preset).
 */
public final class NetRadioListAdapter extends BaseAdapter {

	private final Context context;

	/**
	 * Owned by this adapter; callers reach it through getLoader, for example to stop pending logo
	 * downloads.
	 */
	private final ImageLoader loader;

	private List<MenuItem> items = new ArrayList<MenuItem>();

	private ListMode mode = ListMode.SECTIONS;

	private SectionsListener sectionsListener;

	public NetRadioListAdapter(Context context) {
		this.context = context;
		this.loader = new ImageLoader(context);
		// Matches the 48dp logo view, so logos decode near that size; on a density of 2.0 that is
		// 96 pixels.
		int size = dp(48);
		loader.setSize(size, size);
	}

	public final void setMode(ListMode mode) {
		this.mode = mode;
		notifyDataSetChanged();
	}

	public final void setItems(List<MenuItem> items) {
		// null becomes an empty list so getCount and getItem never fail; later changes to the kept
		// list appear after notifyDataSetChanged.
		this.items = items == null ? new ArrayList<MenuItem>() : items;
		notifyDataSetChanged();
	}

	public final List<MenuItem> getItems() {
		return items;
	}

	public final void setSectionsListener(SectionsListener listener) {
		this.sectionsListener = listener;
	}

	public final ImageLoader getLoader() {
		return loader;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// The position serves as the id, so ids do not follow an entry across setItems.
		return position;
	}

	private int dp(int v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
	}

	private static final class Holder {
		ImageView logo;
		TextView text;
		TextView subtext;
		ImageView more;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			LinearLayout row = new LinearLayout(context);
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(dp(10), dp(8), dp(10), dp(8));
			holder = new Holder();
			holder.logo = new ImageView(context);
			holder.logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			row.addView(holder.logo, new LinearLayout.LayoutParams(dp(48), dp(48)));
			LinearLayout texts = new LinearLayout(context);
			texts.setOrientation(LinearLayout.VERTICAL);
			texts.setPadding(dp(10), 0, dp(10), 0);
			holder.text = new TextView(context);
			holder.text.setTextColor(Color.WHITE);
			holder.text.setSingleLine(true);
			holder.subtext = new TextView(context);
			holder.subtext.setTextColor(Color.LTGRAY);
			holder.subtext.setSingleLine(true);
			texts.addView(holder.text);
			texts.addView(holder.subtext);
			// Zero width with weight 1 makes the texts take all the space left between the logo
			// and the button.
			row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
			holder.more = new ImageView(context);
			holder.more.setImageResource(R.drawable.select_icon_search_more);
			// Keeps the button from taking focus away from the row itself.
			holder.more.setFocusable(false);
			row.addView(holder.more, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			row.setTag(holder);
			convertView = row;
		} else {
			holder = (Holder) convertView.getTag();
		}
		MenuItem item = items.get(position);
		holder.text.setText(item.text);
		holder.subtext.setText(item.subtext);
		// An empty subtext is hidden so the text centres alone.
		holder.subtext.setVisibility(item.subtext == null || item.subtext.length() == 0 ? View.GONE : View.VISIBLE);
		if (item.image != null && item.image.length() > 0) {
			holder.logo.setVisibility(View.VISIBLE);
			// The loader tracks its latest request per view, so a recycled row never ends up with
			// the logo of its earlier entry.
			loader.display(item.image, holder.logo, R.drawable.global_images, null);
		} else {
			holder.logo.setVisibility(View.GONE);
		}
		// Only "audio" entries can be played; "link" and section rows never get the button.
		boolean playable = "audio".equals(item.type);
		if (mode == ListMode.SECTIONS && playable) {
			holder.more.setVisibility(View.VISIBLE);
			// A new listener at each bind captures the current position, and sectionsListener is
			// read at click time, so it may be set after binding.
			holder.more.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (sectionsListener != null) {
						sectionsListener.onSectionSelected(position, items);
					}
				}
			});
		} else {
			holder.more.setVisibility(View.GONE);
			// Cleared so a recycled row does not keep a listener for an earlier position.
			holder.more.setOnClickListener(null);
		}
		return convertView;
	}
}
