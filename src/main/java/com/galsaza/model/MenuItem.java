package com.galsaza.model;

import java.io.Serializable;

/**
 * One row of the side menu. name is the key the menu reacts to ("search", "TTPod", "plm_line-in",
 * ...); key holds the same text. A new item is NORMAL.
 */
public class MenuItem implements Serializable {
	public final int iconRes;
	public final String title;
	public final String name;
	public final String key;
	public MenuItemType type = MenuItemType.NORMAL;

	public MenuItem(int iconRes, String title, String name) {
		this.iconRes = iconRes;
		this.title = title;
		this.name = name;
		this.key = name;
	}
}
