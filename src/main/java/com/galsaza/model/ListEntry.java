/*
 * Pairs a display name and an integer type with an optional AlbumInfo, which stays null until
 * setItem is called.
 */
package com.galsaza.model;

public final class ListEntry {
	public String name;
	public int type;
	private AlbumInfo item = null;

	public ListEntry(String name, int type) {
		this.name = name;
		this.type = type;
	}

	public final AlbumInfo getItem()
    {
        return item;
    }

	public final void setItem(AlbumInfo aInfoIn)
    {
        item = aInfoIn;
    }

}
