/*
 * Serializable group of AlbumInfo songs for one MusicSourceType; the constructor sets type, name
 * and id, while index, loaded and the empty song list start at defaults.
 */
package com.galsaza.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class SongCategory  implements Serializable
{

	public MusicSourceType type;
	public String name;
	public int index = 0;
	public int id = 0;
	public boolean loaded = false;
	public List<AlbumInfo> songs = new ArrayList<AlbumInfo>();

	public SongCategory(MusicSourceType type, String name, int id) {
		this.type = type;
		this.name = name;
		this.id = id;
	}
}
