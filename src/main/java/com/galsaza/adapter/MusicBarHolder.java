package com.galsaza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.youzhuan.R;

/**
 * The Class MusicBarHolder is to store view item, and this one is
 * to store the full view item(such as icon, title etc., icon at the top)
 */
final class MusicBarHolder {
	public View view;
	public ImageView icon;
	public TextView title;
	public TextView size;
	final MusicBarAdapter adapter;

	public MusicBarHolder(MusicBarAdapter adapter, View v) {
		this.adapter = adapter;
		this.view = v;
		// Child views are looked up once per row. An id that is missing from the layout leaves
		// that field null.
		this.icon = (ImageView) view.findViewById(R.id.vicon);
		this.title = (TextView) view.findViewById(R.id.vtitle);
		this.size = (TextView) view.findViewById(R.id.vsize);
	}
}
