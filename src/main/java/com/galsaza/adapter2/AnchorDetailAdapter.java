/*
 * Binds a list of album entries to list rows that show cover art, a title, two labelled detail
 * lines and a more button. getView reuses row views through an AnchorDetailViewHolder stored as
 * the view tag and fills them from the item at that position. It also attaches new click listeners
 * that call back into the listeners held here. The title colour marks the row whose title, album
 * and artist all match the album now playing on the current device.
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

public final class
AnchorDetailAdapter
    extends BaseListAdapter {
    /**
     * Package-visible so the click listeners can read it. setItems may replace it with null, which
     * getCount reports as zero rows.
     */
    List<AlbumInfo> items = new ArrayList<AlbumInfo>();
    /**
     * Either listener may be unset, and the matching click handler then does nothing.
     */
    AnchorActionListener actionListener;
    ItemClickListener itemClickListener;

    private Context context = null;

    public
    AnchorDetailAdapter(Context context) {
        this.context = context;
    }

    public final void setActionListener(AnchorActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public final void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final void setItems(List<AlbumInfo> items) {
        this.items = items;
    }

    public final List<AlbumInfo> getItems() {
        return this.items;
    }

    @Override
    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the boxed position, not the album; callers that need the data use getItems().
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AnchorDetailViewHolder viewHolder;
        // A row is inflated only when no recycled view is supplied, and the holder saves the
        // findViewById lookups on later binds.
        if (convertView == null) {
            viewHolder = new AnchorDetailViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_xmly_anchor_detail, null);

            viewHolder.icon = (ImageView) convertView.findViewById(R.id.vicon);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.vtitle);
            viewHolder.playCountView = (TextView) convertView.findViewById(R.id.vnum);
            viewHolder.updateTimeView = (TextView) convertView.findViewById(R.id.vupdtime);
            viewHolder.moreButton = (Button) convertView.findViewById(R.id.vmore);
            viewHolder.root = convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AnchorDetailViewHolder) convertView.getTag();
        }
        // Every element must be an ExtendedAlbumInfo or this cast throws ClassCastException, and
        // position must lie below getCount().
        ExtendedAlbumInfo sound = (ExtendedAlbumInfo) getItems().get(position);
        viewHolder.moreButton.setVisibility(View.VISIBLE);
        viewHolder.titleView.setTag(Integer.valueOf(position));
        viewHolder.titleView.setText(sound.title);
        // The play-count label is followed by the item's trackId field, and the update-time label
        // by its subtitle field.
        viewHolder.playCountView.setText(context.getString(R.string.txt_xmly_play_count) + " " + sound.trackId);
        viewHolder.updateTimeView.setText(context.getString(R.string.txt_xmly_update_time) + " " + sound.subtitle);
        // No image is requested while the list is scrolling or when no loader is set, so a
        // recycled row keeps the cover of its previous item.
        if (!isScrolling() && defaultImageLoader != null)
            defaultImageLoader.displayImage(sound.albumArtUri, viewHolder.icon, R.drawable.global_images, null);
        // New listener objects are attached on each bind so a recycled row reports its current
        // position, not the one it was first built for.
        viewHolder.moreButton.setOnClickListener(new AnchorMoreClickListener(this, position));
        viewHolder.root.setOnClickListener(new AnchorItemClickListener(this, position));

        // Highlight the entry that matches the album currently playing on the device.
        if (WAApplication.instance.currentDevice != null) {
            // With no current device the colour falls back to white below.
            PlayerStatus playStatus = WAApplication.instance.currentDevice.player;
            // If any one of the three fields differs the title stays white; only when all three
            // are equal does it get song_title_fg.
            if (!playStatus.currentAlbum.title.equals(sound.title) || !playStatus.currentAlbum.album.equals(sound.album) ||
                !playStatus.currentAlbum.artist.equals(sound.artist)) {
                viewHolder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
            } else {
                viewHolder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.song_title_fg));
            }
        } else {
            viewHolder.titleView.setTextColor(WAApplication.instance.getResources().getColor(R.color.white));
        }
        return convertView;
    }
}
