/*
 * Base for station lists: each row shows the title, description and logo a subclass extracts from
 * its entry. A tap on the row's more button reports the row's position to menuClicked. The logo is
 * fetched by the image loader when one is set, else the placeholder shows.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.media.image.ImageLoader;
import com.galsaza.youzhuan.R;

import java.util.List;

/**
 * Live stations: logo, name and slogan, and a button that opens the preset menu.
 */
public abstract class StationRowsAdapter<T> extends ListRowsAdapter<T> {

	private ImageLoader imageLoader;

	protected StationRowsAdapter(Context context) {
		super(context, null);
	}

	public final void setImageLoader(ImageLoader loader) {
		this.imageLoader = loader;
	}

	protected abstract String titleOf(T item);

	protected abstract String descriptionOf(T item);

	protected abstract String logoOf(T item);

	/** The menu button of the row at position was tapped. */
	protected abstract void menuClicked(int position);

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		RowViews row = RowViews.of(context, convertView);
		T item = items.get(position);
		row.title.setText(titleOf(item));
		// A null or empty description hides the subtitle line.
		row.setSubtitle(descriptionOf(item));
		if (imageLoader != null) {
			imageLoader.display(logoOf(item), row.icon, R.drawable.global_images, null);
		} else {
			row.icon.setImageResource(R.drawable.global_images);
		}
		// Rebound on every bind so a recycled row reports its current position.
		row.more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				menuClicked(position);
			}
		});
		return row.root;
	}
}
