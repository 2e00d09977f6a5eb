package org.teleal.cling.support.c.a.a.b;

import org.teleal.cling.model.meta.Service;

/**
 * PlayQueue SetSongsRecord(SongId, Record): tells the speaker about a song of the account it
 * plays from (e.g. a liked Douban song).
 */
public class SetSongsRecord extends org.teleal.cling.support.c.a.PlayQueueAction {

	public SetSongsRecord(Service service, String songId, String record) {
		super(service, "SetSongsRecord");
		input("SongId", songId);
		input("Record", record);
	}
}
