/*
 * Holds the views shared by search rows. posTag carries the row position as its tag.
 */
package com.galsaza.adapter2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SearchViewHolder {
	public View posTag;

	public ImageView icon;

	public TextView title;

	public TextView details;

	protected SearchViewHolder() {
	}
}
