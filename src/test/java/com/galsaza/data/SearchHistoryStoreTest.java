/*
 * Checks SearchHistoryStore with records keyed by text (path) and kind (url): saving the same text
 * and kind again replaces the older entry and moves it first, kinds are listed and cleared apart,
 * and removal ignores the timestamp.
 */
package com.galsaza.data;

import static org.junit.Assert.assertEquals;

import com.galsaza.media.MediaTestApp;
import com.galsaza.model.SearchHistoryRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The search history of the search popup: newest first, one entry per text and kind of search. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MediaTestApp.class)
public class SearchHistoryStoreTest {

	/**
	 * The kind goes in url and the time in timestamp; newer times are expected to list first.
	 */
	private static SearchHistoryRecord record(String text, String kind, long time) {
		SearchHistoryRecord r = new SearchHistoryRecord();
		r.path = text;
		r.url = kind;
		r.timestamp = time;
		return r;
	}

	private static List<String> texts(List<SearchHistoryRecord> records) {
		List<String> list = new ArrayList<String>();
		for (SearchHistoryRecord r : records) {
			list.add(r.path);
		}
		return list;
	}

	@Test
	public void searchingAgainMovesATextToTheTopAndKindsStayApart() {
		SearchHistoryStore store = new SearchHistoryStore();
		store.saveRecord(record("adele", "ttpod_search", 1000));
		store.saveRecord(record("queen", "ttpod_search", 2000));
		store.saveRecord(record("jazz", "xmly_search", 3000));
		store.saveRecord(record("adele", "ttpod_search", 4000));

		// adele was saved again at 4000, after queen at 2000, so it leads and appears only once.
		assertEquals(java.util.Arrays.asList("adele", "queen"), texts(store.loadHistory("ttpod_search")));
		assertEquals(java.util.Arrays.asList("jazz"), texts(store.loadHistory("xmly_search")));

		// Timestamp 0 differs from the stored 4000, so removal must match on text and kind alone.
		store.removeRecord(record("adele", "ttpod_search", 0));
		assertEquals(java.util.Arrays.asList("queen"), texts(store.loadHistory("ttpod_search")));
		store.clearHistory("ttpod_search");
		assertEquals(0, store.loadHistory("ttpod_search").size());
		// Clearing ttpod_search must leave the one xmly_search entry.
		assertEquals(1, store.loadHistory("xmly_search").size());
	}
}
