/*
 * Lists Zhubo entries as avatar-and-nickname rows, recycling them through FolderItemViewHolder and
 * reporting taps to a FolderActionListener. A mode field picks how rows are drawn. In the editable
 * mode a checked entry shows the placeholder image in place of its avatar, while the normal mode
 * always requests the avatar.
 */
package com.galsaza.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.adapter.BaseListAdapter;
import com.galsaza.api.json.Zhubo;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

public final class FolderListAdapter
    extends BaseListAdapter {
    private static final int MODE_EDITABLE = 0;
    private static final int MODE_NORMAL = 1;
    FolderActionListener actionListener;
    private Context context = null;
    private List<Zhubo> items = new ArrayList<Zhubo>();
    /**
     * Defaults to the editable mode, and setMode accepts any int without checking it.
     */
    private int mode = MODE_EDITABLE;

    public FolderListAdapter(Context context) {
        this.context = context;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final void setListener(FolderActionListener listener) {
        actionListener = listener;
    }

    public final void setItems(List<Zhubo> list) {
        items = list;
    }

    public final List<Zhubo> getItems() {
        return items;
    }

    @Override
    public final int getCount() {
        return  items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the boxed position, not the Zhubo; use getItems() for the data.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FolderItemViewHolder viewHolder;
        if(convertView == null) {
            viewHolder = new FolderItemViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ximalaya_folder, null);
            viewHolder.icon = (ImageView)convertView.findViewById(R.id.vicon);
            viewHolder.titleView = (TextView)convertView.findViewById(R.id.vtitle);
            viewHolder.root = convertView;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FolderItemViewHolder)convertView.getTag();
        }
        Zhubo folder = (Zhubo)getItems().get(position);
        // Tags the title view with the position it now shows.
        viewHolder.titleView.setTag(Integer.valueOf(position));
        // Only modes 0 and 1 draw anything. With any other value neither the title nor the image
        // is set, so a recycled row keeps its previous content.
        if(mode == MODE_EDITABLE) {
            viewHolder.titleView.setText(folder.nickname);
            // Checked entries show the placeholder image instead of the avatar.
            if(folder.checked) {
                viewHolder.icon.setImageResource(R.drawable.global_images);
            } else {
                // Skipped while the list is scrolling or when no loader is set, which leaves the
                // icon as the recycled row had it.
                if (!isScrolling() && defaultImageLoader != null)
                    defaultImageLoader.displayImage(folder.avatarUrl, viewHolder.icon, R.drawable.global_images, null);
            }
        } else {
            if(mode == MODE_NORMAL) {
                viewHolder.titleView.setText(folder.nickname);
                if (!isScrolling() && defaultImageLoader != null)
                    defaultImageLoader.displayImage(folder.avatarUrl, viewHolder.icon, R.drawable.global_images, null);
            }
        }
        // A new listener on each bind keeps the reported position matched to the item now shown.
        viewHolder.root.setOnClickListener(new FolderItemClickListener(this, position));
        return convertView;
    }
}
