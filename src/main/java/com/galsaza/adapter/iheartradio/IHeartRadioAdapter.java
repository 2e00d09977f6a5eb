package com.galsaza.adapter.iheartradio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsaza.adapter.RowViews;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.media.iheartradio.model.Item;
import com.galsaza.media.iheartradio.model.StationGroup;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Live stations of a genre: logo, name and slogan, and a button that opens the preset menu.
 */
public final class IHeartRadioAdapter extends BaseAdapter {

	private final Context context;

	private List<StationGroup> items = new ArrayList<StationGroup>();

	private ImageLoader imageLoader;

	private OnItemMenuClickListener menuListener;

	public IHeartRadioAdapter(Context context) {
		this.context = context;
	}

	public final void setImageLoader(ImageLoader loader) {
		this.imageLoader = loader;
	}

	public final void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
		this.menuListener = listener;
	}

	public final void setItems(List<StationGroup> list) {
		items = list == null ? new ArrayList<StationGroup>() : list;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return (Item) items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		RowViews row = RowViews.of(context, convertView);
		Item item = items.get(position);
		row.title.setText(item.title);
		row.setSubtitle(item.description);
		if (imageLoader != null) {
			imageLoader.display(item.imageUrl, row.icon, R.drawable.global_images, null);
		} else {
			row.icon.setImageResource(R.drawable.global_images);
		}
		row.more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (menuListener != null) {
					menuListener.onItemMenuClick(position);
				}
			}
		});
		return row.root;
	}
}
