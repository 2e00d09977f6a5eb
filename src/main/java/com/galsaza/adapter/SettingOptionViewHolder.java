/*
 * Caches the icon and title views of one SettingOptionAdapter row.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SettingOptionViewHolder {
	ImageView icon;
	TextView title;
}
