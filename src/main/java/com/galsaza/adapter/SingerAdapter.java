/*
 * Shows a list of tracks as singer rows, each with a title and an image. The list is set through
 * setItems. getView inflates a row and tags it with a SingerViewHolder on first use, then rebinds
 * recycled rows. Images load through one ImageLoader whose target size is fixed once in the
 * constructor.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.media.image.ImageLoader;
import com.galsaza.model.media.track.TrackInfo;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

public final class SingerAdapter extends BaseAdapter
{
	private Context context = null;
	private List<TrackInfo> items = new ArrayList();
	ImageLoader imageLoader;

	public SingerAdapter(Context paramContext)
	{
		this.context = paramContext;
		this.imageLoader = new ImageLoader(paramContext);
		// A square target: the bottom-image dimension in pixels is used for both width and height.
		int size = paramContext.getResources().getDimensionPixelSize(R.dimen.bottom_image_size);
		this.imageLoader.setSize(size, size);
	}

	public final ImageLoader getImageLoader()
	{
		return this.imageLoader;
	}

	public final void setItems(List<TrackInfo> paramList)
	{
		this.items = paramList;
	}

	public final List<TrackInfo> getItems()
	{
		return this.items;
	}

	public final int getCount()
	{
		return this.items.size();
	}

	public final Object getItem(int position)
	{
		return position;
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		SingerViewHolder holder = null;
		View view = convertView;
		if (convertView == null)
		{
			holder = new SingerViewHolder(this);
			view = LayoutInflater.from(this.context).inflate(R.layout.item_ttpod_singer, null);
			holder.icon = ((ImageView)view.findViewById(R.id.vicon));
			holder.title = ((TextView)view.findViewById(R.id.vtitle));
			view.setTag(holder);
		}
		else
		{
			holder = (SingerViewHolder)view.getTag();
		}
		TrackInfo track = this.items.get(position);
		holder.title.setText(track.title);
		// The track's artist field is the image source given to the loader;
		// R.drawable.global_images is passed as the default image.
		this.imageLoader.display(track.artist, holder.icon, R.drawable.global_images, null);
		return view;
	}
}
