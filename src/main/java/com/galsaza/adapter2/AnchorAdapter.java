/*
 * Shows SoundItem entries as rows with cover, title, play count and update time, and reports a tap
 * on a row through AnchorSelectListener. The list is set from outside and read again by
 * AnchorClickListener at tap time, so rows and listener share one list reference. Each bind gives
 * the row a fresh click listener holding its position.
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

public final class AnchorAdapter extends BaseListAdapter {
    /**
     * 上下文
     */
    private Context context = null;

    public AnchorAdapter(Context context) {
        this.context = context;
    }


    /**
     * Package-visible so AnchorClickListener can read it. While it is null, taps do nothing.
     */
    AnchorSelectListener itemListener;


    public final void setItemListener(AnchorSelectListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * 所有的详情列表数据
     */
    private List<SoundItem> anchors = new ArrayList<SoundItem>();


    /**
     * Keeps the given reference rather than a copy. A null list makes getCount return 0.
     */
    public final void setAnchors(List<SoundItem> anchors) {
        this.anchors = anchors;
    }

    public final List<SoundItem> getAnchors() {
        return anchors;
    }


    @Override
    public final int getCount() {
        return (anchors == null) ? 0 : anchors.size();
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
        AnchorViewHolder itemHolder = null;

        if (itemView == null) {
            itemHolder = new AnchorViewHolder();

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
            itemHolder = (AnchorViewHolder) itemView.getTag();
        }


        final SoundItem item = anchors.get(position);

        // The more button is hidden on every row of this list.
        itemHolder.moreButton.setVisibility(View.GONE);

        itemHolder.title.setTag(Integer.valueOf(position));
        itemHolder.title.setText(item.title);
        // Labels are looked up on each bind and joined to the value with one space.
        itemHolder.playCount.setText(context.getString(R.string.txt_xmly_play_count) + " " + item.playsCount);
        itemHolder.updateTime.setText(context.getString(R.string.txt_xmly_update_time) + " " + item.date);


        if (!isImageLoadPaused() && null != imageLoader)
            imageLoader.loadImage(item.coverUrl, itemHolder.icon, R.drawable.global_images, null);

        // A new listener is attached on every bind, so a reused row reports its current position
        // rather than the one it was built for.
        itemHolder.root.setOnClickListener(new AnchorClickListener(this, position));
        return itemView;
    }
}
