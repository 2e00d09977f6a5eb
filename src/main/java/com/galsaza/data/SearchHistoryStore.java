package com.galsaza.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.TrackRecord2;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history in tb_search_history. A record's path is the text searched for, its url the
 * kind of search (the popup's keyword, e.g. "ttpod_search") and its timestamp the last use.
 * Each text is kept once per kind.
 */
public final class SearchHistoryStore {

	SQLiteDatabase database = WAApplication.instance.database;

	/** Newest first. */
	public final List<TrackRecord2> loadHistory(String type) {
		List<TrackRecord2> list = new ArrayList<TrackRecord2>();
		Cursor c = database.rawQuery(
				"select search_key,search_date,search_type from tb_search_history where search_type=? order by search_date desc",
				new String[] { type == null ? "" : type });
		while (c.moveToNext()) {
			TrackRecord2 record = new TrackRecord2();
			record.path = c.getString(0);
			record.timestamp = c.getLong(1);
			record.url = c.getString(2);
			list.add(record);
		}
		c.close();
		return list;
	}

	/** A text searched again only gets its time updated. */
	public final void saveRecord(TrackRecord2 record) {
		Cursor c = database.rawQuery("select search_key from tb_search_history where search_key=? and search_type=?",
				new String[] { record.path, type(record) });
		boolean exists = c.getCount() > 0;
		c.close();
		if (exists) {
			updateRecord(record);
		} else {
			database.execSQL("insert into tb_search_history(search_key,search_date,search_type) values(?,?,?)",
					new Object[] { record.path, record.timestamp, type(record) });
		}
	}

	public final void updateRecord(TrackRecord2 record) {
		database.execSQL("update tb_search_history set search_date=? where search_key=? and search_type=?",
				new Object[] { record.timestamp, record.path, type(record) });
	}

	public final void removeRecord(TrackRecord2 record) {
		database.execSQL("delete from tb_search_history where search_key=? and search_type=?",
				new Object[] { record.path, type(record) });
	}

	public final void clearHistory(String type) {
		database.execSQL("delete from tb_search_history where search_type=?", new Object[] { type == null ? "" : type });
	}

	private static String type(TrackRecord2 record) {
		return record.url == null ? "" : record.url;
	}
}
