/*
 * Holds the looked-up views of one AnchorAdapter row. root is the whole row view, which takes
 * clicks.
 */
package com.galsaza.adapter2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class AnchorViewHolder {
	public View root = null;

	public Button moreButton = null;

	public ImageView icon = null;

	public TextView title = null;

	public TextView playCount = null;

	public TextView updateTime = null;
}
