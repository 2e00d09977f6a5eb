/*
 * Keeps a play history in the tb_last_played table of the shared application database, with one
 * row per title and artist pair. recordPlayed inserts a new pair or refreshes the stored time of
 * an existing one, getAll reads the list with the most recent first, and count and remove work on
 * the same table.
 */
package com.galsaza.media;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.AppStorage;
import com.galsaza.utils.DeviceUrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.search.SearchSourceMatcher;

public final class LastPlayedDao {

	SQLiteDatabase database = WAApplication.instance.database;

	public LastPlayedDao() {
		super();
	}

	public final void recordPlayed(AlbumInfo song) {

		long curTimems = System.currentTimeMillis();

		Cursor c = database.rawQuery("select id from tb_last_played where title=? and artist=?", new String[] {
				song.title, song.artist });

		// Any matching row counts as present; the row's id is not used.
		boolean exist = c.getCount() != 0;

		c.close();
		if (!exist) {
			// folder_name is always stored empty for history rows.
			database.execSQL(
					"insert into tb_last_played(playuri, title, album, creator, artist, albumarturi, duration, folder_name, source_type, first_played_time) values(?,?,?,?,?,?,?,?,?,?) ",
					new Object[] { song.playUri, song.title, song.album, song.creator, song.artist, song.albumArtUri,
							song.duration, "", song.sourceType, curTimems });

		} else {

			long curTimems2 = System.currentTimeMillis();
			// first_played_time is overwritten here with the latest play time, so ordering by it
			// puts the most recently played songs first.
			database.execSQL("update tb_last_played set first_played_time=? where title=? and artist=?", new Object[] {
					curTimems2, song.title, song.artist });
		}

	}

	public final List<AlbumInfo> getAll() {
		List<AlbumInfo> data = new ArrayList<AlbumInfo>();

		// Read once per call and used for every remote-local row.
		final String storage = AppStorage.getLocalIp(WAApplication.instance);

		Cursor c = database
				.rawQuery(
						"select playuri,title,album,creator,artist ,albumarturi ,duration ,source_type  from tb_last_played  order by first_played_time desc",
						null);

		while (c.moveToNext()) {
			AlbumInfo song = new AlbumInfo();
			song.playUri = c.getString(c.getColumnIndex("playuri"));
			song.creator = c.getString(c.getColumnIndex("creator"));
			song.artist = c.getString(c.getColumnIndex("artist"));
			song.albumArtUri = c.getString(c.getColumnIndex("albumarturi"));
			song.duration = c.getLong(c.getColumnIndex("duration"));
			song.album = c.getString(c.getColumnIndex("album"));
			song.title = c.getString(c.getColumnIndex("title"));
			song.sourceType = c.getString(c.getColumnIndex("source_type"));

			// For remote-local sources, playUri and albumArtUri are passed through
			// DeviceUrlUtils.rewriteHostPort with the current local address before the song is
			// returned.
			if (SearchSourceMatcher.isRemoteLocal(song.sourceType)) {
				final String playUri = song.playUri, albumArtUri = song.albumArtUri;
				final String real_playUri = DeviceUrlUtils.rewriteHostPort(storage, playUri), real_albumArtUri = DeviceUrlUtils
						.rewriteHostPort(storage, albumArtUri);
				song.playUri = real_playUri;
				song.albumArtUri = real_albumArtUri;
			}

			data.add(song);

		}
		c.close();
		return data;
	}

	public final int count() {
		Cursor c = database.rawQuery("select id from tb_last_played ", new String[0]);

		int result = c.getCount();

		c.close();

		return result;
	}

	public final void remove(AlbumInfo song) {
		// Matches on title and creator, while recordPlayed matches on title and artist.
		database.execSQL("delete from tb_last_played where   title=? and creator=?", new Object[] { song.title,
				song.creator });

	}

}
