/*
 * Shows classify items in a grid. setClassifyItems swaps in the list and triggers a redraw.
 * getView binds each item's name, quantity and cover image to a recycled ClassifyHolder cell sized
 * from the screen width. A tap on the cover goes through ClassifyClickListener to the public
 * listener, with the cell's position.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.model.media.playlist.ClassifyItem;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * refresh gridview of the classify UI.
 */
public final class ClassifyGridAdapter extends BaseDeviceAdapter {

	private Context context = null;
	/**
	 * Starts empty so getCount returns 0 before any data is set; setClassifyItems replaces it by
	 * reference and does not copy it.
	 */
	private List<ClassifyItem> classifyItems = new ArrayList<ClassifyItem>();
	ImageLoader imageLoader;
	/**
	 * ClassifyClickListener reads this when the click happens, so it may be set after cells are
	 * bound; while it is null, cover taps do nothing.
	 */
	public OnClassifyClickListener listener;

	/**
	 * Construction
	 * @param context 
	 */
	public ClassifyGridAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Dataset@calssifyItems
	 * @param classifyItems The list is classifyItems.
	 */
	public final void setClassifyItems(List<ClassifyItem> classifyItems) {
		this.classifyItems = classifyItems;
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return classifyItems.size();
	}

	@Override
	public final Object getItem(int location) {
		return location;
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		// The item does not exist
		if (null == convertView) {
			ClassifyHolder holder = new ClassifyHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_ttpod_classify_groupitems, null);
			// Each cell is half the screen wide minus 10 and a quarter of the screen tall; on a
			// 1080 px wide screen that is 530 by 270.
			android.widget.AbsListView.LayoutParams lp = new android.widget.AbsListView.LayoutParams(WAApplication.instance.screenWidth / 2 - 10, WAApplication.instance.screenWidth / 4);
			convertView.setLayoutParams(lp);
			holder.title = (TextView) convertView.findViewById(R.id.vtitle);
			holder.count = (TextView) convertView.findViewById(R.id.vquantity);
			holder.cover = (ImageView) convertView.findViewById(R.id.vcover);
			convertView.setTag(holder);
		} else {
			// The item exists
			android.widget.AbsListView.LayoutParams lp = new android.widget.AbsListView.LayoutParams(WAApplication.instance.screenWidth / 2 - 10, WAApplication.instance.screenWidth / 4);
			// Recycled cells are given the same size again, so they match the current screenWidth
			// as new cells do.
			convertView.setLayoutParams(lp);
		}

		// The item getting by tag 
		ClassifyHolder holder = (ClassifyHolder) convertView.getTag();
		ClassifyItem c = classifyItems.get(position);

		// Init the view
		holder.title.setText(c.name);
		holder.count.setText(c.quantity + "");
		imageLoader.displayImage(c.picUrl240200, holder.cover, R.drawable.icon_ttpod_classify_groupitem_bg, null);
		// A new listener is attached on every bind, so a recycled cell reports its current
		// position, not the one it was first built for.
		holder.cover.setOnClickListener(new ClassifyClickListener(this, position));

		return convertView;
	}
}
