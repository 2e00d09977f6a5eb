package com.galsaza.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.SearchHistoryRecord;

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
	public final List<SearchHistoryRecord> loadHistory(String type) {
		List<SearchHistoryRecord> list = new ArrayList<SearchHistoryRecord>();
		Cursor c = database.rawQuery(
				"select search_key,search_date,search_type from tb_search_history where search_type=? order by search_date desc",
				new String[] { type == null ? "" : type });
		while (c.moveToNext()) {
			SearchHistoryRecord record = new SearchHistoryRecord();
			record.path = c.getString(0);
			record.timestamp = c.getLong(1);
			record.url = c.getString(2);
			list.add(record);
		}
		c.close();
		return list;
	}

	/** A text searched again only gets its time updated. */
	public final void saveRecord(SearchHistoryRecord record) {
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

	public final void updateRecord(SearchHistoryRecord record) {
		database.execSQL("update tb_search_history set search_date=? where search_key=? and search_type=?",
				new Object[] { record.timestamp, record.path, type(record) });
	}

	public final void removeRecord(SearchHistoryRecord record) {
		database.execSQL("delete from tb_search_history where search_key=? and search_type=?",
				new Object[] { record.path, type(record) });
	}

	public final void clearHistory(String type) {
		database.execSQL("delete from tb_search_history where search_type=?", new Object[] { type == null ? "" : type });
	}

	private static String type(SearchHistoryRecord record) {
		return record.url == null ? "" : record.url;
	}
}
