/*
 * Binds play-history entries, set through setItems, into rows with a song name, a singer, an icon
 * and a more button. getView inflates a row and tags it with a PlayHistoryViewHolder on first use,
 * then rebinds recycled rows. Each bind attaches two fresh click listeners: a tap on the whole row
 * goes to the item listener and a tap on the more button goes to the more listener, each with the
 * row position and the item list. The song name is coloured when its play URI matches the current
 * device's player. The adapter's ImageLoader is released when the adapter is finalized.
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

public final class PlayHistoryAdapter extends BaseDeviceAdapter
{
	Context context;
	List<AlbumInfo> items;
	PlayHistoryItemListener itemListener;
	PlayHistoryMoreListener moreListener;
	ImageLoader imageLoader;

	public PlayHistoryAdapter(Context paramContext)
	{
		this.context = paramContext;
		this.imageLoader = new ImageLoader(paramContext);
	}

	public final void setItemListener(PlayHistoryItemListener paramPlayHistoryItemListener)
	{
		this.itemListener = paramPlayHistoryItemListener;
	}

	public final void setMoreListener(PlayHistoryMoreListener paramPlayHistoryMoreListener)
	{
		this.moreListener = paramPlayHistoryMoreListener;
	}

	public final void setItems(List<AlbumInfo> paramList)
	{
		this.items = paramList;
	}

	/**
	 * Releases the image loader when the adapter is garbage collected; any exception from release
	 * is swallowed so super.finalize still runs.
	 */
	protected final void finalize()
			throws Throwable
	{
		try
		{
			if (this.imageLoader != null)
				this.imageLoader.release();
		}
		catch (Exception localException)
		{
		}
		super.finalize();
	}

	public final int getCount()
	{
		// The items list must be set before the list asks for a count.
		return this.items.size();
	}

	public final Object getItem(int position)
	{
		return Integer.valueOf(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent)
	{
		PlayHistoryViewHolder holder = null;
		View view = convertView;
		if (convertView == null)
		{
			holder = new PlayHistoryViewHolder(this);
			view = LayoutInflater.from(this.context).inflate(R.layout.item_music_play_history, null);
			holder.moreButton = ((ImageView)view.findViewById(R.id.vmore));
			holder.songName = ((TextView)view.findViewById(R.id.vsong_name));
			holder.singer = ((TextView)view.findViewById(R.id.vsinger));
			holder.icon = ((ImageView)view.findViewById(R.id.vIcon));
			view.setTag(holder);
		}
		else
		{
			holder = (PlayHistoryViewHolder)convertView.getTag();
		}
		// Set on every bind, fresh or recycled, because the row click listener below is attached
		// through this field.
		holder.root = view;
		AlbumInfo song = this.items.get(position);
		holder.moreButton.setImageResource(R.drawable.select_icon_search_more);
		holder.songName.setText(song.title);
		holder.singer.setText(song.artist);
		// The icon stays hidden even though an image is still loaded into it
		// below.
		holder.icon.setVisibility(View.GONE);
		// Highlight the song that is currently playing.
		if (WAApplication.instance.currentDevice != null)
		{
			// The comparison trims both strings; a match gets the highlight colour, and anything
			// else, including no current device, falls back to white so a recycled row drops an
			// earlier highlight.
			if (WAApplication.instance.currentDevice.player.getExtraInfo().trim().equals(song.playUri.trim()))
			{
				holder.songName.setTextColor(this.context.getResources().getColor(R.color.song_title_fg));
			}
			else
			{
				holder.songName.setTextColor(this.context.getResources().getColor(R.color.white));
			}
		}
		else
		{
			holder.songName.setTextColor(this.context.getResources().getColor(R.color.white));
		}
		if (this.imageLoader != null)
		{
			this.imageLoader.display(song.albumArtUri, holder.icon, getDefaultIcon(), null);
		}
		// New listeners on each bind capture this row's position and replace those left by the
		// row's previous item.
		holder.moreButton.setOnClickListener(new PlayHistoryMoreClickListener(this, position));
		holder.root.setOnClickListener(new PlayHistoryItemClickListener(this, position));
		return view;
	}
}
