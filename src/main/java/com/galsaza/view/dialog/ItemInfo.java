/*
 * Data holder for an indexed title and subtitle; the constructor sets every instance checked and
 * visible.
 */
package com.galsaza.view.dialog;

public final class ItemInfo {
	int index = 0;
	String title = "";
	private boolean checked = false;
	boolean visible = false;
	String subtitle = "";
	
	public ItemInfo(int index, String title, String subtitle) {
		this.index = index;
		this.title = title;
		this.checked = true;
		this.visible = true;
		this.subtitle = subtitle;
	}
}
