/*
 * Shows SoundItem entries as rows with cover, title, play count and update time, and reports taps
 * on each row's box view through AnchorTrackListener. Both text labels are read from resources
 * once, in the constructor, and are prefixed directly to the values. Each bind attaches a fresh
 * click listener carrying the row position.
 */
package com.galsaza.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.api.json.SoundItem;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

public final class AnchorTrackAdapter extends BaseListAdapter {
    private Context context = null;
    private List<SoundItem> items = new ArrayList<SoundItem>();

    int selectedPosition = 0;
    /**
     * Package-visible for AnchorTrackClickListener. While it is null, taps are ignored.
     */
    AnchorTrackListener listener;
    private String playCountLabel = "";
    private String updateTimeLabel = "";

    public AnchorTrackAdapter(Context context) {
        this.context = context;
        playCountLabel = context.getString(R.string.txt_xmly_play_count);
        updateTimeLabel = context.getString(R.string.txt_xmly_update_time);
    }

    public final void setSelectedPosition(int pos) {
        selectedPosition = pos;
    }

    public final void setListener(AnchorTrackListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the reference itself. The click listener passes this same list on, so later changes
     * are seen at tap time.
     */
    public final void setItems(List<SoundItem> items) {
        this.items = items;
    }

    public final List<SoundItem> getItems() {
        return items;
    }

    @Override
    public final int getCount() {
        return (items == null) ? 0 : items.size();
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
        AnchorTrackViewHolder itemHolder = null;

        if (itemView == null) {
            itemHolder = new AnchorTrackViewHolder();

            itemView = LayoutInflater.from(context).inflate(R.layout.item_xmly_anchor_detail, null);

            itemHolder.icon = (ImageView) itemView.findViewById(R.id.vicon);

            itemHolder.title = (TextView) itemView.findViewById(R.id.vtitle);

            itemHolder.playCount = (TextView) itemView.findViewById(R.id.vnum);
            itemHolder.updateTime = (TextView) itemView.findViewById(R.id.vupdtime);

            itemHolder.moreButton = (Button) itemView
                    .findViewById(R.id.vmore);

            itemHolder.container = itemView.findViewById(R.id.vbox);

            itemView.setTag(itemHolder);
        } else {
            itemHolder = (AnchorTrackViewHolder) itemView.getTag();
        }


        final SoundItem item = items.get(position);

        // findViewById returns null when the layout has no view with that id, so the button is
        // checked before it is hidden.
        if (null != itemHolder.moreButton) {
            itemHolder.moreButton.setVisibility(View.GONE);
        }

        itemHolder.title.setTag(Integer.valueOf(position));
        itemHolder.title.setText(item.title);
        // Label and value are joined directly, with no space added between them.
        itemHolder.playCount.setText(playCountLabel + item.playsCount);
        itemHolder.updateTime.setText(updateTimeLabel + item.date);


        if (!isImageLoadPaused() && null != imageLoader)
            imageLoader.loadImage(item.coverUrl, itemHolder.icon, R.drawable.global_images, null);

        // Clicks are taken on the box view found by id, not on the whole row. A new listener per
        // bind keeps the position right after a row is reused.
        itemHolder.container.setOnClickListener(new AnchorTrackClickListener(this, position));
        return itemView;
    }
}
