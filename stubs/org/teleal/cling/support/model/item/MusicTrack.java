// Stand-in for the UPnP library (org.teleal.cling): a DIDL music track
// (object.item.audioItem.musicTrack) with album and artist.
package org.teleal.cling.support.model.item;

import org.teleal.cling.support.model.PersonWithRole;
import org.teleal.cling.support.model.Res;

public class MusicTrack extends Item {

	public static final Class CLASS = new Class("object.item.audioItem.musicTrack");

	public MusicTrack(String id, String parentID, String title, String creator, String album, PersonWithRole artist,
			Res... resources) {
		super(id, parentID, title, creator, CLASS, resources);
		if (album != null) addProperty(new Property("album", album));
		if (artist != null) addProperty(new Property("artist", artist));
	}

	public String getAlbum() {
		Property p = getFirstProperty("album");
		return p == null ? null : String.valueOf(p.a());
	}

	public PersonWithRole getFirstArtist() {
		Property p = getFirstProperty("artist");
		return p == null ? null : (PersonWithRole) p.a();
	}
}
