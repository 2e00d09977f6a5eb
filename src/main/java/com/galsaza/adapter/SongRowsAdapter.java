package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.app.WAApplication;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.PlayerStatus;
import com.galsaza.youzhuan.R;

import java.util.List;

/**
 * Base of the song lists: cover, title, artist (and album) per row, the song now playing on the
 * current speaker in the highlight colour, a tap on the row and a "more" button. Subclasses say
 * what a row shows and where taps go.
 */
public abstract class SongRowsAdapter extends ListRowsAdapter<AlbumInfo> {

	protected ImageLoader imageLoader;

	protected SongRowsAdapter(Context context) {
		super(context, null);
	}

	public void setImageLoader(ImageLoader loader) {
		this.imageLoader = loader;
	}

	public void setItems(List<AlbumInfo> list) {
		setList(list);
	}

	/** Same title, artist and album as the current speaker's song. */
	public static boolean isPlaying(AlbumInfo song) {
		if (WAApplication.instance == null || WAApplication.instance.currentDevice == null || song == null) {
			return false;
		}
		PlayerStatus status = WAApplication.instance.currentDevice.player;
		AlbumInfo cur = status == null ? null : status.currentAlbum;
		return cur != null && eq(cur.title, song.title) && eq(cur.artist, song.artist) && eq(cur.album, song.album);
	}

	private static boolean eq(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	protected String titleOf(AlbumInfo song) {
		return song.title;
	}

	protected String subtitleOf(AlbumInfo song) {
		if (song.album == null || song.album.trim().length() == 0) {
			return song.artist;
		}
		return song.artist + " - " + song.album;
	}

	protected boolean hasMoreButton() {
		return true;
	}

	/** A tap on the row. */
	protected abstract void onRowClick(int position);

	/** A tap on the row's more button. */
	protected void onMoreClick(int position) {
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RowViews row = RowViews.of(context, convertView);
		AlbumInfo song = items.get(position);
		row.title.setText(titleOf(song));
		row.setSubtitle(subtitleOf(song));
		row.title.setTextColor(context.getResources().getColor(isPlaying(song) ? R.color.song_title_fg : R.color.white));
		row.icon.setVisibility(View.VISIBLE);
		if (imageLoader != null) {
			imageLoader.display(song, row.icon, R.drawable.global_images, null);
		} else {
			row.icon.setImageResource(R.drawable.global_images);
		}
		row.root.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onRowClick(position);
			}
		});
		if (hasMoreButton()) {
			row.more.setVisibility(View.VISIBLE);
			row.more.setImageResource(R.drawable.select_icon_search_more);
			row.more.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onMoreClick(position);
				}
			});
		} else {
			row.more.setVisibility(View.GONE);
		}
		return row.root;
	}
}
