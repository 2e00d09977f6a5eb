/*
 * Shows AlbumInfo songs as rows with art, title, two labelled text lines and a visible button, and
 * sends taps to two listeners. A tap on the button runs SongPlayClickListener, which hands the
 * position and the whole list to the item listener. A tap elsewhere on the row runs
 * SongMoreClickListener, which hands only the position to the button listener. A title is
 * highlighted when it matches the song playing on the current device.
 */
package com.galsaza.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.ExtendedAlbumInfo;
import com.galsaza.model.PlayerStatus;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

public final class SongListAdapter extends BaseListAdapter {
    /**
     * 上下文
     */
    private Context context = null;

    public SongListAdapter(Context context) {
        this.context = context;
    }

    /**
     * 按钮响应
     */
    SongButtonListener buttonListener;
    /**
     * Package-visible, like buttonListener, so the click classes can reach them. Either may be
     * null, and then its tap does nothing.
     */
    SongItemListener itemListener;


    public final void setItemListener(SongItemListener songItemListener) {
        this.itemListener = songItemListener;
    }

    public final void setButtonListener(SongButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    /**
     * 所有的详情列表数据
     */
    List<AlbumInfo> songs = new ArrayList<>();


    /**
     * Keeps the reference. SongPlayClickListener later passes this same list on.
     */
    public final void setSongs(List<AlbumInfo> songs) {
        this.songs = songs;
    }

    public final List<AlbumInfo> getSongs() {
        return songs;
    }


    @Override
    public final int getCount() {
        return (songs == null) ? 0 : songs.size();
    }

    @Override
    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View itemView, ViewGroup parent) {
        SongViewHolder itemHolder = null;

        if (itemView == null) {
            itemHolder = new SongViewHolder();

            itemView = LayoutInflater.from(context).inflate(R.layout.item_xmly_anchor_detail, null);

            itemHolder.icon = (ImageView) itemView.findViewById(R.id.vicon);

            itemHolder.title = (TextView) itemView.findViewById(R.id.vtitle);

            itemHolder.playCount = (TextView) itemView.findViewById(R.id.vnum);
            itemHolder.updateTime = (TextView) itemView.findViewById(R.id.vupdtime);

            itemHolder.moreButton = (Button) itemView
                    .findViewById(R.id.vmore);

            itemHolder.root = itemView;
            itemView.setTag(itemHolder);
        } else {
            itemHolder = (SongViewHolder) itemView.getTag();
        }


        // Each element must be an ExtendedAlbumInfo; a plain AlbumInfo throws ClassCastException
        // here.
        final ExtendedAlbumInfo item = (ExtendedAlbumInfo) songs.get(position);

        // Unlike the anchor adapters, this list shows the button on every row.
        itemHolder.moreButton.setVisibility(View.VISIBLE);

        itemHolder.title.setTag(Integer.valueOf(position));
        itemHolder.title.setText(item.title);
        // The first line shows trackId after the play-count label, and the second shows subtitle
        // after the update-time label, each joined with one space.
        itemHolder.playCount.setText(context.getString(R.string.txt_xmly_play_count) + " " + item.trackId);
        itemHolder.updateTime.setText(context.getString(R.string.txt_xmly_update_time) + " " + item.subtitle);


        if (!isImageLoadPaused() && null != imageLoader)
            imageLoader.loadImage(item.albumArtUri, itemHolder.icon, R.drawable.global_images, null);

        // Button and row get separate listeners, rebuilt on each bind so reused rows report their
        // current position.
        itemHolder.moreButton.setOnClickListener(new SongPlayClickListener(this, position));
        itemHolder.root.setOnClickListener(new SongMoreClickListener(this, position));

        // highlight the song that is currently playing
        if (null != WAApplication.instance.currentDevice) {
            // The title colour follows the playing song only when a device exists. Without one,
            // the title is white.
            final PlayerStatus status = WAApplication.instance.currentDevice.player;

            // Title, album and artist must all match the playing album. Otherwise the title is set
            // back to white, which also clears a highlight left on a reused row.
            if (status.currentAlbum.title.equals(item.title)
                    && status.currentAlbum.album.equals(item.album)
                    && status.currentAlbum.artist.equals(item.artist)) {
                itemHolder.title.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
            } else {
                itemHolder.title.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
            }
        } else {
            itemHolder.title.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
        }
        return itemView;
    }
}
