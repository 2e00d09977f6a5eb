package com.galsaza.model.ttpod.rank;

import com.galsaza.model.AlbumInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A TTPod rank list: its title, picture and leading songs.
 */
public final class RankItem implements Serializable {

	public long id = 0;
	public String title = "";
	public String icon = "";
	public List<AlbumInfo> tracks = new ArrayList<AlbumInfo>();
}
