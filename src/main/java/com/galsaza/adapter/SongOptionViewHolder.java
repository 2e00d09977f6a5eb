/*
 * Keeps the icon and title views of one SongOptionAdapter row.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SongOptionViewHolder {
	ImageView icon;
	TextView title;
}
