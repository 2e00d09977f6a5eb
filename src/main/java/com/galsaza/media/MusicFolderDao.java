/*
 * Manages user music folder names in tb_music_folder and deletes the album rows tied to a folder
 * in tb_album_info. Folder lists come with the highest id first and leave out two reserved folder
 * names.
 */
package com.galsaza.media;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;

import java.util.ArrayList;
import java.util.List;

public final class MusicFolderDao {

	SQLiteDatabase database = WAApplication.instance.database;

	public MusicFolderDao() {
		super();
	}

	public final void renameFolder(String from, String to) {
		// Renaming is a delete followed by an insert, so the folder gets a new row and id rather
		// than keeping its old one.
		database.execSQL("delete from tb_music_folder where folder_name=?", new Object[] { from });
		database.execSQL("insert into tb_music_folder(folder_name)values(?)", new Object[] { to });

	}

	public final List<String> getFolders() {
		List<String> result = new ArrayList<String>();
		final Cursor c = database
				.rawQuery(
						"select folder_name from tb_music_folder where folder_name!=? and folder_name!=? order by id desc ",
						new String[] { "@Favorite5_@_2_@_0Default", "@TuneInStation5_@_2_@_0Default" });

		while (c.moveToNext()) {
			String folder_name = c.getString(c.getColumnIndex("folder_name"));
			result.add(folder_name);
		}
		c.close();

		return result;
	}

	public final void addFolder(String name) {

		// No duplicate check is made here; callers can call folderExists first.
		database.execSQL("insert into tb_music_folder(folder_name)values(?)", new Object[] { name });

	}

	public final List<String> getRecentFolders() {
		List<String> result = new ArrayList<String>();
		final Cursor c = database
				.rawQuery(
						"select folder_name  from tb_music_folder where folder_name!=? and folder_name!=? order by id desc limit 2",
						new String[] { "@Favorite5_@_2_@_0Default", "@TuneInStation5_@_2_@_0Default" });

		while (c.moveToNext()) {
			String folder_name = c.getString(c.getColumnIndex("folder_name"));
			result.add(folder_name);
		}
		c.close();

		return result;
	}

	public final void deleteFolder(String name) {
		// Only the folder row is removed; its albums in tb_album_info stay unless deleteAlbums is
		// also called.
		database.execSQL("delete from tb_music_folder where folder_name=?", new Object[] { name });

	}

	public final void deleteAlbums(String folder_name) {
		database.execSQL("delete from tb_album_info where folder_name=?", new Object[] { folder_name });
	}

	public final boolean folderExists(String folder_name) {
		boolean result = false;

		Cursor c = database.rawQuery("select id from tb_music_folder where folder_name=?", new String[] { folder_name });

		result = c.getCount() != 0;

		c.close();
		return result;
	}
}
