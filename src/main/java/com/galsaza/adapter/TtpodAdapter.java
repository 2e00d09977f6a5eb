/*
 * Feeds one list that shows one of three kinds of content, picked by mode: rank entries with their
 * top three songs, singer channels, or classify groups that each hold a nested grid of playlists.
 * The caller sets the matching list and the mode, then notifies the list. getCount and getView
 * branch on the same mode value, so they follow a mode change together. One ImageLoader is shared
 * by every row and by each nested ClassifyGridAdapter. getView resets the loader's target size
 * before displaying because the modes use different image sizes. Taps in a nested grid reach
 * listener through ClassifyItemListener, along with the group position.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.model.ttpod.rank.RankItem;
import com.galsaza.model.media.playlist.PlaylistHolder;
import com.galsaza.model.media.track.ChannelInfo;
import com.galsaza.utils.DensityUtils;
import com.galsaza.view.ExpendGridView;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

public final class TtpodAdapter extends BaseAdapter
{
	private Context context = null;
	/**
	 * Starts at 0, which matches no branch, so a new adapter shows nothing until setMode is
	 * called.
	 */
	private int mode = 0;
	private List<RankItem> rankItems = new ArrayList();
	private List<ChannelInfo> singerItems = new ArrayList();
	ImageLoader imageLoader;
	/**
	 * Public and read by ClassifyItemListener at click time; while it is null, grid taps are
	 * dropped.
	 */
	public TtpodPlaylistClickListener listener;
	List<PlaylistHolder> classifyGroups = new ArrayList();
	private int iconSize = 0;
	private int rankIconSize = 0;
	private int bottomImageSize = 0;
	private int singerIconSize = 0;

	// Drops all data; with no valid mode the list shows nothing.
	public final void clear()
	{
		this.mode = -2147483648;
		this.rankItems = null;
		this.classifyGroups = null;
		this.singerItems = null;
		// The list then asks getCount again, which returns 0 for this mode, so getView is not
		// called on the nulled lists.
		notifyDataSetChanged();
	}

	// Mode 1 shows rank entries, 2 singers, 3 classify groups.
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View localView = null;
		ClassifyGroupHolder localClassifyGroupHolder;
		RankItem localRankItem;
		PlaylistHolder localPlaylistHolder;
		SingerItemHolder localSingerItemHolder;
		if (this.mode == 1)
		{
			RankItemHolder localRankItemHolder = null;
			// Reuse relies on the recycled row coming from the current mode, since its tag is cast
			// to this mode's holder.
			if (convertView == null)
			{
				localRankItemHolder = new RankItemHolder(this);
				
				LayoutInflater localLayoutInflater = LayoutInflater.from(this.context);
				localView = localLayoutInflater.inflate(R.layout.item_ttpod_entrance, null);
				localRankItemHolder.icon = ((ImageView)localView.findViewById(R.id.vicon));
				localRankItemHolder.title = ((TextView)localView.findViewById(R.id.vtitle));
				localRankItemHolder.song1 = ((TextView)localView.findViewById(R.id.vsong1));
				localRankItemHolder.song2 = ((TextView)localView.findViewById(R.id.vsong2));
				localRankItemHolder.song3 = ((TextView)localView.findViewById(R.id.vsong3));
				localView.setTag(localRankItemHolder);
			}
			else
			{
				localRankItemHolder = (RankItemHolder)convertView.getTag();
				localView = convertView;
			}
			localRankItem = this.rankItems.get(position);
			localRankItemHolder.title.setText(localRankItem.title);
			// Each rank item needs at least three tracks; get(2) throws on a shorter list.
			localRankItemHolder.song1.setText(localRankItem.tracks.get(0).title);
			localRankItemHolder.song2.setText(localRankItem.tracks.get(1).title);
			localRankItemHolder.song3.setText(localRankItem.tracks.get(2).title);
			// Width rankIconSize and height iconSize; set before every display because the loader
			// is shared with the other modes.
			this.imageLoader.setSize(this.rankIconSize, this.iconSize);
			this.imageLoader.display(localRankItem.icon, localRankItemHolder.icon, R.drawable.icon_ttpod_rank_item_normal, null);
		}
		else if (this.mode == 2)
		{
			localSingerItemHolder = null;
			if (convertView == null)
			{
				localSingerItemHolder = new SingerItemHolder(this);
				
				LayoutInflater localLayoutInflater = LayoutInflater.from(this.context);
				localView = localLayoutInflater.inflate(R.layout.item_ttpod_singer, null);
				localSingerItemHolder.icon = ((ImageView)localView.findViewById(R.id.vicon));
				localSingerItemHolder.title = ((TextView)localView.findViewById(R.id.vtitle));
				localView.setTag(localSingerItemHolder);
			}
			else
			{
				localSingerItemHolder = (SingerItemHolder)convertView.getTag();
				localView = convertView;
			}
			ChannelInfo localChannelInfo = this.singerItems.get(position);
			localSingerItemHolder.title.setText(localChannelInfo.title);
			// Singer images use singerIconSize by bottomImageSize, which both hold the
			// bottom-image dimension.
			this.imageLoader.setSize(this.singerIconSize, this.bottomImageSize);
			this.imageLoader.display(localChannelInfo.picUrl, localSingerItemHolder.icon, R.drawable.global_preset_001, null);
		}
		else if (this.mode == 3)
		{
			localClassifyGroupHolder = null;
			if (convertView == null)
			{
				localClassifyGroupHolder = new ClassifyGroupHolder(this);
				
				LayoutInflater localLayoutInflater = LayoutInflater.from(this.context);
				localView = localLayoutInflater.inflate(R.layout.item_ttpod_classify_group, null);
				localClassifyGroupHolder.title = ((TextView)localView.findViewById(R.id.vtitle));
				localClassifyGroupHolder.grid = ((ExpendGridView)localView.findViewById(R.id.vgrid));
				localView.setTag(localClassifyGroupHolder);
			}
			else
			{
				localClassifyGroupHolder = (ClassifyGroupHolder)convertView.getTag();
				localView = convertView;
			}
			localPlaylistHolder = this.classifyGroups.get(position);
			// The group title is the parent name of its first playlist, so each group must hold at
			// least one item.
			localClassifyGroupHolder.title.setText(localPlaylistHolder.items.get(0).parentName);
			ClassifyGridAdapter localClassifyGridAdapter = null;
			// A recycled group row keeps its grid adapter; only a new grid gets one, sharing this
			// adapter's image loader.
			if (localClassifyGroupHolder.grid.getAdapter() == null)
			{
				localClassifyGridAdapter = new ClassifyGridAdapter(this.context);
				localClassifyGridAdapter.imageLoader = this.imageLoader;
				int space = DensityUtils.toPixels(10.0F);
				// Two-column width: half the screen minus two 10dp gaps. If 10dp is 30 px on a
				// 1080 px screen, the size is 1080/2 - 60 = 480 px wide by 90dp tall.
				this.imageLoader.setSize(WAApplication.instance.screenWidth / 2 - space * 2, DensityUtils.toPixels(90.0F));
				localClassifyGroupHolder.grid.setAdapter(localClassifyGridAdapter);
			}
			else
				localClassifyGridAdapter = (ClassifyGridAdapter)localClassifyGroupHolder.grid.getAdapter();
			localClassifyGridAdapter.setClassifyItems(localPlaylistHolder.items);
			localClassifyGridAdapter.notifyDataSetChanged();
			// Replaced on each bind so a recycled grid reports the group position it now shows.
			localClassifyGridAdapter.listener = new ClassifyItemListener(this, position);
		}
		// For a mode other than 1, 2 or 3 no branch runs and null is returned; getCount returns 0
		// for those modes.
		return localView;
	}

	public TtpodAdapter(Context paramContext)
	{
		this.context = paramContext;
		this.imageLoader = new ImageLoader(paramContext);
		// Dimensions come back in pixels for the current display; the rank size copies iconSize
		// and the singer size copies bottomImageSize.
		Resources localResources = paramContext.getResources();
		this.iconSize = localResources.getDimensionPixelSize(R.dimen.icon_ttpod_icon_size);
		this.rankIconSize = this.iconSize;
		this.bottomImageSize = localResources.getDimensionPixelSize(R.dimen.bottom_image_size);
		this.singerIconSize = this.bottomImageSize;
	}

	public final ImageLoader getImageLoader()
	{
		return this.imageLoader;
	}

	public final void setMode(int paramInt)
	{
		this.mode = paramInt;
	}

	public final void setRankItems(List<RankItem> paramList)
	{
		this.rankItems = paramList;
	}

	public final List<RankItem> getRankItems()
	{
		return this.rankItems;
	}

	public final void setSingerItems(List<ChannelInfo> paramList)
	{
		this.singerItems = paramList;
	}

	public final List<ChannelInfo> getSingerItems()
	{
		return this.singerItems;
	}

	public final void setClassifyGroups(List<PlaylistHolder> paramList)
	{
		this.classifyGroups = paramList;
	}

	public final int getCount()
	{
		int i;
		// Each mode counts its own list and treats a null list as empty; any other mode counts 0.
		if (this.mode == 1)
		{
			i = 0;
			if (this.rankItems != null)
			{
				i = this.rankItems.size();
			}
			return i;
		}
		else if (this.mode == 2)
		{
			i = 0;
			if (this.singerItems != null)
			{
				i = this.singerItems.size();
			}
			return i;
		}
		else if (this.mode == 3)
		{
			i = 0;
			if (this.classifyGroups != null)
			{
				i = this.classifyGroups.size();
			}
			return i;
		}
		i = 0;
		return i;
	}

	public final Object getItem(int position)
	{
		return Integer.valueOf(position);
	}

	public final long getItemId(int position)
	{
		return position;
	}
}
