/*
 * Checks the rows of MenuListAdapter: with the third constructor argument false, clicking a row's
 * second child reports that row's position and the record list to the item listener; with true,
 * that child is hidden.
 */
package com.galsaza.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.galsaza.model.SearchHistoryRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuListAdapterTest {

	/**
	 * Every record gets the same kind, ttpod_search, in url; only the text in path differs.
	 */
	private static List<SearchHistoryRecord> records(String... texts) {
		List<SearchHistoryRecord> list = new ArrayList<SearchHistoryRecord>();
		for (String t : texts) {
			SearchHistoryRecord r = new SearchHistoryRecord();
			r.path = t;
			r.url = "ttpod_search";
			list.add(r);
		}
		return list;
	}

	private static View removeButton(MenuListAdapter adapter, int position) {
		// A null convertView makes the adapter build a fresh row; the row is cast to LinearLayout
		// and its child at index 1 is taken as the remove button, so the test depends on that
		// layout order.
		LinearLayout row = (LinearLayout) adapter.getView(position, null, new FrameLayout(RuntimeEnvironment.getApplication()));
		return row.getChildAt(1);
	}

	@Test
	public void historyRowsCanBeRemovedButSuggestionsCannot() {
		MenuListAdapter history = new MenuListAdapter(RuntimeEnvironment.getApplication(), records("adele", "queen"), false);
		final List<String> removed = new ArrayList<String>();
		history.setItemListener(new ItemActionListener() {
			public void onItemAction(int position, List<SearchHistoryRecord> items) {
				removed.add(items.get(position).path);
			}
		});
		removeButton(history, 1).performClick();
		// Clicking row 1 must report position 1, whose path is queen.
		assertEquals("queen", removed.get(0));

		MenuListAdapter suggestions = new MenuListAdapter(RuntimeEnvironment.getApplication(), records("ade"), true);
		assertEquals(View.GONE, removeButton(suggestions, 0).getVisibility());
	}
}
