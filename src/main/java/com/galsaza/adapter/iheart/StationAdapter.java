package com.galsaza.adapter.iheart;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galsaza.adapter.RowViews;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.media.radio.model.RadioStation;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Live stations of a genre: logo, name and slogan, and a button that opens the preset menu.
 */
public final class StationAdapter extends BaseAdapter {

	private final Context context;

	private List<RadioStation> data = new ArrayList<RadioStation>();

	private ImageLoader imageLoader;

	private StationMenuListener menuListener;

	public StationAdapter(Context context) {
		this.context = context;
	}

	public final void setImageLoader(ImageLoader loader) {
		this.imageLoader = loader;
	}

	public final void setMenuListener(StationMenuListener listener) {
		this.menuListener = listener;
	}

	public final void setData(List<RadioStation> list) {
		data = list == null ? new ArrayList<RadioStation>() : list;
	}

	@Override
	public final int getCount() {
		return data.size();
	}

	@Override
	public final Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		RowViews row = RowViews.of(context, convertView);
		RadioStation station = data.get(position);
		row.title.setText(station.name);
		row.setSubtitle(station.description);
		if (imageLoader != null) {
			imageLoader.display(station.logo, row.icon, R.drawable.global_images, null);
		} else {
			row.icon.setImageResource(R.drawable.global_images);
		}
		row.more.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (menuListener != null) {
					menuListener.onMenuClick(position);
				}
			}
		});
		return row.root;
	}
}
