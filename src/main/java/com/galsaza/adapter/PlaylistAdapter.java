/*
 * Shows each ListEntry as a row with a cover, its name and its type as text, without the more
 * button. The cover comes from the entry's item through the image loader, or is the placeholder
 * when the entry has no item; setItems swaps the list.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.ListEntry;
import com.galsaza.youzhuan.R;

import java.util.List;

/**
 * Folders to add songs to: the cover of the folder's first song, its name and song count.
 */
public final class PlaylistAdapter extends ListRowsAdapter<ListEntry> {

	private final ImageLoader imageLoader;

	public PlaylistAdapter(Context context) {
		super(context, null);
		// With no context, the application instance serves the image loader.
		this.imageLoader = new ImageLoader(context == null ? WAApplication.instance : context);
	}

	public final void setItems(List<ListEntry> list) {
		setList(list);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		RowViews row = RowViews.of(context, convertView);
		MusicSectionHolder holder = new MusicSectionHolder(this);
		holder.icon = row.icon;
		holder.title = row.title;
		holder.subtitle = row.subtitle;
		ListEntry entry = items.get(position);
		row.more.setVisibility(View.GONE);
		holder.icon.setVisibility(View.VISIBLE);
		AlbumInfo first = entry.getItem();
		// An entry with no item gets the placeholder set directly, so a recycled row does not keep
		// an older cover.
		if (first != null) {
			imageLoader.display(first, holder.icon, R.drawable.global_images, null);
		} else {
			holder.icon.setImageResource(R.drawable.global_images);
		}
		holder.title.setText(entry.name);
		row.setSubtitle(String.valueOf(entry.type));
		return row.root;
	}
}
