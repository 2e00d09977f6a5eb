/*
 * Binds a list of saved stations into rows with a cover image, a title and a more button; the list
 * comes from setStations and must be set before the list is shown. getView inflates a row and
 * caches its views in a MyStationViewHolder on first use, then rebinds recycled rows. Each bind
 * attaches a MyStationClickListener that reports the row position and the station list to the
 * action listener. The title colour marks the station whose play URI matches the current device's
 * player, and covers load through the adapter's own ImageLoader.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.model.AlbumInfo;
import com.galsaza.youzhuan.R;

import java.util.List;

public final class MyStationAdapter extends BaseDeviceAdapter
{
	private Context context = null;
	List<AlbumInfo> stations;
	MyStationActionListener actionListener;
	ImageLoader imageLoader;

	public MyStationAdapter(Context paramContext)
	{
		this.context = paramContext;
		this.imageLoader = new ImageLoader(paramContext);
	}

	public final List<AlbumInfo> getStations()
	{
		return this.stations;
	}

	public final void setActionListener(MyStationActionListener paramMyStationActionListener)
	{
		this.actionListener = paramMyStationActionListener;
	}

	public final void setStations(List<AlbumInfo> paramList)
	{
		this.stations = paramList;
	}

	public final int getCount()
	{
		// Reads the list directly, so setStations must have been called before the list view asks
		// for a count.
		return this.stations.size();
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
		MyStationViewHolder holder = null;
		// A null convertView means there is no row to reuse, so one is inflated and its holder is
		// stored as its tag; otherwise the tag gives back the cached views.
		if (convertView == null)
		{
			holder = new MyStationViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(this.context);
			View view = inflater.inflate(R.layout.item_tunein_mystation, null);
			holder.icon = ((ImageView)view.findViewById(R.id.bar_cover));
			holder.title = ((TextView)view.findViewById(R.id.bar_title));
			holder.more = ((ImageView)view.findViewById(R.id.vmore));
			view.setTag(holder);
			convertView = view;
		}
		else
		{
			holder = (MyStationViewHolder)convertView.getTag();
		}
		AlbumInfo station = this.stations.get(position);
		holder.title.setText(station.title);
		holder.more.setImageResource(R.drawable.select_icon_msc_preset);
		holder.more.setVisibility(View.VISIBLE);
		// A new listener on every bind, so a recycled row reports the position it now shows, not
		// the one it was built for.
		holder.more.setOnClickListener(new MyStationClickListener(this, position));
		// Highlight the station that is currently playing.
		if (WAApplication.instance.currentDevice != null)
		{
			// Both sides are trimmed, so a station whose URI differs only by surrounding spaces
			// still counts as playing; every other case sets white, so a recycled row loses an old
			// highlight.
			if (WAApplication.instance.currentDevice.player.getExtraInfo().trim().equals(station.playUri.trim()))
			{
				holder.title.setTextColor(this.context.getResources().getColor(R.color.song_title_fg));
			}
			else
			{
				holder.title.setTextColor(this.context.getResources().getColor(R.color.white));
			}
		}
		else
		{
			holder.title.setTextColor(this.context.getResources().getColor(R.color.white));
		}
		if (this.imageLoader != null)
		{
			this.imageLoader.display(station.albumArtUri, holder.icon, getDefaultIcon(), null);
		}
		return convertView;
	}
}
