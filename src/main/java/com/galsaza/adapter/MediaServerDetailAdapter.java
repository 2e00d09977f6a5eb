/*
 * Lists media server browse results with two row layouts, one for containers and one for items.
 * getItemViewType picks the type from isContainerFlag. getView then inflates or recycles the
 * matching layout, keeps a MediaServerViewHolder in the view tag, and lets bindItem fill it. Item
 * rows also request album art from the ImageLoader set through setListener or setImageLoader, if
 * there is one.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.media.image.ImageLoader;
import com.galsaza.model.BrowseEntry;
import com.galsaza.youzhuan.R;

import org.almenex.server.didl.DidlUtils;

public final class MediaServerDetailAdapter extends ArrayAdapter<BrowseEntry> {

	public final View getView(int position, View view, ViewGroup viewgroup) {
		BrowseEntry browseentry = (BrowseEntry) getItem(position);		
		// getViewTypeCount reports both types, so a recycled view passed in here has the layout of
		// this position's type and the tag cast fits.
		if(MediaServerViewType.values()[getItemViewType(position)] == MediaServerViewType.CONTAINER ) {
			MediaServerViewHolder holder = null;
			// Container rows find only the title view. Their cover and singer stay null, which
			// bindItem permits because it reads those only for items.
			if (view == null) {
				view = LayoutInflater.from(getContext()).inflate(
						R.layout.item_media_server_detail_container, null);
				holder = new MediaServerViewHolder(this, (byte) 0);

				holder.title = (TextView) view
						.findViewById(R.id.vsong_name);
				view.setTag(holder);
			} else {
				holder = (MediaServerViewHolder) view.getTag();
			}
			bindItem(browseentry, holder);
		} else {
			com.galsaza.adapter.MediaServerViewHolder holder = null;
			if (view == null) {
				view = LayoutInflater.from(getContext()).inflate(
						R.layout.item_media_server_detail_cxt, null);
				holder = new com.galsaza.adapter.MediaServerViewHolder(this, (byte) 0);

				holder.cover = (ImageView) view
						.findViewById(R.id.vsong_img);
				holder.title = (TextView) view
						.findViewById(R.id.vsong_name);
				holder.singer = (TextView) view
						.findViewById(R.id.vsong_singername);
				view.setTag(holder);
			} else {
				holder = (com.galsaza.adapter.MediaServerViewHolder) view.getTag();
			}
			bindItem(browseentry, holder);

		}
		return view;
	}
	
	private void bindItem(BrowseEntry browseentry,
			MediaServerViewHolder holder) {
		// This is the same flag getItemViewType uses, so the holder has the fields this branch
		// reads.
		if (browseentry.isContainerFlag()) {
			holder.title.setText(browseentry.getContainer().b());
		} else {
			holder.title.setText(browseentry.getItem().b());
			holder.singer.setText(browseentry.getItem().c());
			if (listener != null) {
				 // The album art URI comes from DidlUtils, and global_images is the placeholder.
				 listener.loadImage(DidlUtils.getAlbumArtUri(browseentry.getItem()), holder.cover, R.drawable.global_images, null);
			}
		}
	}
	public MediaServerDetailAdapter(Context paramContext) {
		// simple_list_item_1 goes only to the superclass; getView inflates its own layouts.
		super(paramContext, android.R.layout.simple_list_item_1);
	}
	
	public final void setListener(ImageLoader imageloader) {
		listener = imageloader;
	}

	public final void setImageLoader(ImageLoader imageloader) {
		setListener(imageloader);
	}


	ImageLoader listener;

	public final int getItemViewType(int position) {
		BrowseEntry browse = (BrowseEntry) getItem(position);
		Boolean special = browse.isContainerFlag();
		if (special.booleanValue())
			return MediaServerViewType.CONTAINER.ordinal();
		return MediaServerViewType.ITEM.ordinal();
	}
	public final int getViewTypeCount() {
		return MediaServerViewType.values().length;
	}
}
