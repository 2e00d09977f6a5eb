/*
 * Keeps songs per named folder in tb_album_info of the application's shared database and matches
 * them by folder, title and artist. Adds call containsSong first, so a folder holds a song at most
 * once. Reads return rows in insert order and rewrite the addresses of local songs to the phone's
 * current address. Most of the other methods are aliases: save, add and addSong all behave like
 * addToList, and getSongs and getAlbums like getFavorites.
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

/**
 * Songs kept in the user's folders (tb_album_info, one row per song and folder). The favourites
 * list and the TuneIn "my stations" list are two reserved folders. A song is identified in a
 * folder by its title and artist, as in LastPlayedDao.
 */
public final class FavoriteStore {

	public static final String FAVORITE = "@Favorite5_@_2_@_0Default";

	public static final String TUNEIN_STATIONS = "@TuneInStation5_@_2_@_0Default";

	/**
	 * Read when the store is constructed, so WAApplication.instance must already be set, including
	 * for a call to load.
	 */
	SQLiteDatabase database = WAApplication.instance.database;

	public FavoriteStore() {
		super();
	}

	/** Songs of a folder, oldest first; as with LastPlayedDao, local songs get the current host. */
	public static List<AlbumInfo> load(String folder) {
		// A new store is built on each call.
		return new FavoriteStore().getFavorites(folder);
	}

	public final boolean containsSong(AlbumInfo song, String folder) {
		if (song == null || folder == null) {
			return false;
		}
		// Title and artist pass through nz, so a null field matches rows stored with an empty
		// string; a plain "= ?" bound to null would match no row.
		Cursor c = database.rawQuery("select playuri from tb_album_info where folder_name=? and title=? and artist=?",
				new String[] { folder, nz(song.title), nz(song.artist) });
		boolean exist = c.getCount() != 0;
		c.close();
		return exist;
	}

	public final boolean isFavorite(AlbumInfo song) {
		return containsSong(song, FAVORITE);
	}

	public final boolean contains(AlbumInfo song) {
		return isFavorite(song);
	}

	public final boolean isStationFavorite(AlbumInfo station) {
		return containsSong(station, TUNEIN_STATIONS);
	}

	/** Returns false when the folder already holds the song (nothing is written then). */
	public final boolean addToList(AlbumInfo song, String folder) {
		// Any null or an existing match returns false before the insert, so a repeated add writes
		// nothing.
		if (song == null || folder == null || containsSong(song, folder)) {
			return false;
		}
		database.execSQL(
				"insert into tb_album_info(playuri,title,album,creator,artist,albumarturi,duration,folder_name,source_type,song_id) values(?,?,?,?,?,?,?,?,?,?)",
				new Object[] { song.playUri, nz(song.title), song.album, song.creator, nz(song.artist), song.albumArtUri,
						song.duration, folder, song.sourceType, song.songId });
		return true;
	}

	public final boolean save(AlbumInfo song, String folder) {
		return addToList(song, folder);
	}

	public final boolean add(AlbumInfo song, String folder) {
		return addToList(song, folder);
	}

	public final boolean addSong(AlbumInfo song, String folder) {
		return addToList(song, folder);
	}

	public final void remove(AlbumInfo song, String folder) {
		if (song == null) {
			return;
		}
		// Removes every row of the folder with that title and artist, matched through nz as in
		// containsSong.
		database.execSQL("delete from tb_album_info where folder_name=? and title=? and artist=?", new Object[] { folder,
				nz(song.title), nz(song.artist) });
	}

	public final void removeFavorite(AlbumInfo song) {
		remove(song, FAVORITE);
	}

	public final void removeStation(AlbumInfo station) {
		remove(station, TUNEIN_STATIONS);
	}

	public final List<AlbumInfo> getFavorites(String folder) {
		List<AlbumInfo> data = new ArrayList<AlbumInfo>();
		// The local address is read once and used for every row of the loop.
		final String storage = AppStorage.getLocalIp(WAApplication.instance);
		Cursor c = database.rawQuery(
				"select playuri,title,album,creator,artist,albumarturi,duration,source_type,song_id from tb_album_info where folder_name=? order by rowid",
				new String[] { folder });
		while (c.moveToNext()) {
			AlbumInfo song = new AlbumInfo();
			song.playUri = c.getString(0);
			song.title = c.getString(1);
			song.album = c.getString(2);
			song.creator = c.getString(3);
			song.artist = c.getString(4);
			song.albumArtUri = c.getString(5);
			song.duration = c.getLong(6);
			song.sourceType = c.getString(7);
			song.songId = c.getLong(8);
			// Only songs whose source type counts as remote-local get their play and art URLs
			// rewritten to the address read above; other URLs stay as stored.
			if (SearchSourceMatcher.isRemoteLocal(song.sourceType)) {
				song.playUri = DeviceUrlUtils.rewriteHostPort(storage, song.playUri);
				song.albumArtUri = DeviceUrlUtils.rewriteHostPort(storage, song.albumArtUri);
			}
			data.add(song);
		}
		c.close();
		return data;
	}

	public final List<AlbumInfo> getSongs(String folder) {
		return getFavorites(folder);
	}

	public final List<AlbumInfo> getAlbums(String folder) {
		return getFavorites(folder);
	}

	public final int countTracks(String folder) {
		Cursor c = database.rawQuery("select count(*) from tb_album_info where folder_name=?", new String[] { folder });
		// moveToFirst guards the read, and a missing row gives 0.
		int n = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		return n;
	}

	public final int getSongCount(String folder) {
		return countTracks(folder);
	}

	public final int b(String folder) {
		return countTracks(folder);
	}

	/** Moves the songs of a folder to its new name. */
	public final void renameFolder(String from, String to) {
		// Rows already in the target folder stay there, so renaming onto an existing folder merges
		// the two.
		database.execSQL("update tb_album_info set folder_name=? where folder_name=?", new Object[] { to, from });
	}

	private static String nz(String s) {
		// Writes and lookups both use it, so no stored title or artist is null.
		return s == null ? "" : s;
	}
}
