package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The Class SwitchMenuItemHolder definition, switchmode menu item,
 * it provide a switchmode icon..
 */
final class SwitchMenuItemHolder {
	public ImageView icon;
	public TextView title;
	/**
	 * Set only for switch-mode rows; it stays null for normal and separator rows.
	 */
	public ImageView switchIcon;
	final SlideMenuAdapter owner;

	SwitchMenuItemHolder(SlideMenuAdapter owner) {
		this.owner = owner;
	}
}
