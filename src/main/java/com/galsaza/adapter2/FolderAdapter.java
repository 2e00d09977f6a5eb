/*
 * Shows a list of Zhubo entries as rows of avatar and nickname, recycling rows through
 * SimpleFolderViewHolder. This adapter owns an ImageLoader built from its context. It requests
 * each avatar on every bind, whether or not the list is scrolling, and attaches no click
 * listeners.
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
import com.galsaza.media.image.ImageLoader;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

public final class FolderAdapter
    extends BaseListAdapter {
        public FolderAdapter(Context context) {
            items = new ArrayList<Zhubo>();
            this.context = context;
            imageLoader = new ImageLoader(context);
        }

        /**
         * Stores the caller's list as given; a null list makes getCount return zero.
         */
        public final void setItems(List<Zhubo> list) {
            items = list;
        }

        @Override
        public final ImageLoader getImageLoader() {
            return imageLoader;
        }

        public final List<Zhubo> getItems() {
            return items;
        }

        @Override
        public final int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public final Object getItem(int position) {
            return position;
        }

        @Override
        public final long getItemId(int position) {
            return (long)position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            SimpleFolderViewHolder holder = null;
            if(convertView == null) {
                holder = new SimpleFolderViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_ximalaya_folder, null);
                holder.icon = (ImageView)convertView.findViewById(R.id.vicon);
                holder.titleView = (TextView)convertView.findViewById(R.id.vtitle);
                convertView.setTag(holder);
            } else {
                holder = (SimpleFolderViewHolder)convertView.getTag();
            }
            // position must be below getCount(), and each element is cast to Zhubo when read.
            Zhubo folder = (Zhubo)getItems().get(position);
            holder.titleView.setText(folder.nickname);
            // This runs on every bind, so a recycled row is always pointed at the avatar of the
            // item it now shows.
            imageLoader.displayImage(folder.avatarUrl, holder.icon, R.drawable.global_images, null);
            return convertView;
        }

        List<Zhubo> items;
        Context context;
        ImageLoader imageLoader;
    }
