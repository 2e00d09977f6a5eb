/*
 * Binds search results into rows with a song name, a singer-album line, a duration and a more
 * button, for songs, song sheets or albums as chosen by itemType. Each bind attaches a
 * SearchItemClickListener to the row and a SearchMoreClickListener to the button. These read
 * itemClickListener and moreClickListener at click time, so the setters can run after rows exist.
 * Passing an ItemSelectListener installs rowDispatcher as the item listener, which routes a row
 * tap by itemType. The more handler can come from a SearchMoreListener, a ListItemListener or a
 * PageListener, and each of those setters replaces the last. Several setters and getters are
 * aliases of one another.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlayerStatus;
import com.galsaza.utils.ViewGroupUtils;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.ModelUtil;

@SuppressWarnings("deprecation")
public final class SearchResultAdapter extends BaseDeviceAdapter
{
	Context context;
	/**
	 * Starts empty so getCount works before any data arrives; setData swaps a null argument for a
	 * new empty list, while setResults stores its argument as given.
	 */
	List<AlbumInfo> results = new ArrayList();
	SearchItemListener itemClickListener;
	SearchMoreListener moreClickListener;

	public SearchResultAdapter(Context paramContext)
	{
		this.context = paramContext;
	}

	public final List<AlbumInfo> getResults()
	{
		return this.results;
	}

	public final void setItemClickListener(SearchItemListener paramSearchItemListener)
	{
		this.itemClickListener = paramSearchItemListener;
	}

	public final void setMoreClickListener(SearchMoreListener paramSearchMoreListener)
	{
		this.moreClickListener = paramSearchMoreListener;
	}

	public final void setResults(List<AlbumInfo> paramList)
	{
		this.results = paramList;
	}

	/** 0: songs; 1: song sheets; 2: albums. */
	int itemType = 0;

	/** Index of the first row in the whole result, for paged lists. */
	int offset = 0;

	private ItemSelectListener selectListener;

	private ListItemListener listItemListener;

	/**
	 * Built from the application instance rather than the constructor's context, because field
	 * initializers run before the constructor body assigns context.
	 */
	private final com.galsaza.media.image.ImageLoader imageLoader = new com.galsaza.media.image.ImageLoader(WAApplication.instance);

	/**
	 * A row tap goes to the list item listener for song sheets and albums (to open them), and to
	 * the item select listener for songs.
	 */
	private final SearchItemListener rowDispatcher = new SearchItemListener() {
		public void onItemClicked(int position) {
			// With itemType 2 and no list listener, a tap falls through to selectListener; with
			// itemType 0 it goes to selectListener if one is set.
			if (itemType != 0 && listItemListener != null) {
				listItemListener.onListItemClick(position, results);
			} else if (selectListener != null) {
				selectListener.onItemSelected(position);
			}
		}
	};

	public final void setItemType(int type)
	{
		this.itemType = type;
	}

	public final void setTabType(int type)
	{
		setItemType(type);
	}

	public final void setData(List<AlbumInfo> list)
	{
		setResults(list == null ? new ArrayList<AlbumInfo>() : list);
	}

	public final List<AlbumInfo> getData()
	{
		return getResults();
	}

	public final void setItems(List<AlbumInfo> list)
	{
		setData(list);
	}

	public final List<AlbumInfo> getItems()
	{
		return getResults();
	}

	public final void setOffset(int offset)
	{
		this.offset = offset;
	}

	public final int getOffset()
	{
		return offset;
	}

	/**
	 * Keeps the select listener and points itemClickListener at rowDispatcher; a later call to the
	 * SearchItemListener overload replaces the dispatcher entirely.
	 */
	public final void setItemClickListener(ItemSelectListener listener)
	{
		this.selectListener = listener;
		this.itemClickListener = rowDispatcher;
	}

	public final void setItemSelectListener(ItemSelectListener listener)
	{
		setItemClickListener(listener);
	}

	public final void setItemSelectHandler(ItemSelectListener listener)
	{
		setItemClickListener(listener);
	}

	/** The TTPod search page's "more" handler: the song options for that row. */
	public final void setListItemCallback(final ListItemListener listener)
	{
		// Adapts the ListItemListener to the more-button slot; null clears the more handler.
		this.moreClickListener = listener == null ? null : new SearchMoreListener() {
			public void onMoreClicked(int position, List<AlbumInfo> items) {
				listener.onListItemClick(position, items);
			}
		};
	}

	public final void setPageListener(final PageListener listener)
	{
		// Uses the same slot as setListItemCallback and setMoreClickListener, so whichever of them
		// runs last handles more-button taps.
		this.moreClickListener = listener == null ? null : new SearchMoreListener() {
			public void onMoreClicked(int position, List<AlbumInfo> items) {
				listener.onPageLoaded(position, items);
			}
		};
	}

	public final void setPageLoadListener(PageListener listener)
	{
		setPageListener(listener);
	}

	public final com.galsaza.media.image.ImageLoader getImageLoader()
	{
		return imageLoader;
	}

	public final com.galsaza.media.image.ImageLoader getLoader()
	{
		return imageLoader;
	}

	public final int getCount()
	{
		return this.results.size();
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
		SearchResultHolder holder = null;
		View view = convertView;
		if (convertView == null)
		{
			holder = new SearchResultHolder(this);
			view = LayoutInflater.from(this.context).inflate(R.layout.item_msc_search_ttpod, null);
			holder.moreButton = ((Button)view.findViewById(R.id.vmore));
			holder.singerName = ((TextView)view.findViewById(R.id.vsong_singername));
			holder.songName = ((TextView)view.findViewById(R.id.vsong_name));
			holder.duration = ((TextView)view.findViewById(R.id.vsong_duration));
			holder.root = view;
			view.setTag(holder);
			// Runs only when the row is inflated, so a recycled row is not adjusted a second time.
			ViewGroupUtils.fit((ViewGroup)view);
		}
		else
		{
			holder = (SearchResultHolder)convertView.getTag();
		}
		AlbumInfo song = this.results.get(position);
		holder.moreButton.setVisibility(View.VISIBLE);
		holder.songName.setText(song.title);
		// Songs at 128 or above get the high-quality badge.
		if ((holder.songName != null) && (song.trackTotal >= 128))
		{
			Drawable drawable = this.context.getResources().getDrawable(R.drawable.icon_music_hq);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
			// minimum size first; with empty bounds the badge would not appear.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.songName.setCompoundDrawables(null, null, drawable, null);
		}
		else
		{
			// Clears the badge because a recycled row may still carry it from an earlier item.
			holder.songName.setCompoundDrawables(null, null, null, null);
		}
		holder.singerName.setText(song.artist + "-" + song.album);
		// Duration is divided by 1000 with integer truncation before formatting, so 215999 becomes
		// 215 seconds.
		holder.duration.setText(ModelUtil.toTimeString(song.duration / 1000L));
		// Song sheets and albums have no duration of their own.
		if (itemType != 0)
			holder.duration.setText("");
		if (WAApplication.instance.currentDevice != null)
		{
			PlayerStatus status = WAApplication.instance.currentDevice.player;
			// A row is highlighted only when title, album and artist all exactly equal the current
			// album's; a match on title alone stays white.
			if ((status.currentAlbum.title.equals(song.title)) && (status.currentAlbum.album.equals(song.album)) && (status.currentAlbum.artist.equals(song.artist)))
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
		// Fresh listeners per bind carry this row's position and forward to whichever handlers are
		// set at click time.
		holder.root.setOnClickListener(new SearchItemClickListener(this, position));
		holder.moreButton.setEnabled(true);
		holder.moreButton.setBackgroundResource(R.drawable.select_icon_search_more);
		holder.moreButton.setOnClickListener(new SearchMoreClickListener(this, position));
		return view;
	}
}
