/*
 * Checks that NetRadioListAdapter shows a preset button only on rows whose item type is "audio".
 * Tapping that button passes the row's position and the item list to the SectionsListener, and
 * switching to ListMode.BROWSE hides it again. Rows are built with getView under Robolectric, and
 * the button is taken to be each row's last child.
 */
package com.galsaza.media.radio.menu;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetRadioListAdapterTest {

	private static MenuItem item(String text, String type) {
		MenuItem m = new MenuItem();
		m.text = text;
		m.type = type;
		return m;
	}

	/** The last child of a row is its preset button. */
	private static View presetButton(NetRadioListAdapter adapter, int position) {
		// A null convertView makes the adapter build a fresh row on each call, so a later mode
		// change shows in the next row built.
		LinearLayout row = (LinearLayout) adapter.getView(position, null, new FrameLayout(RuntimeEnvironment.getApplication()));
		return row.getChildAt(row.getChildCount() - 1);
	}

	@Test
	public void onlyStationsOfferThePresetButtonAndItNamesTheRow() {
		NetRadioListAdapter adapter = new NetRadioListAdapter(RuntimeEnvironment.getApplication());
		// Covers a link, a station and an item with no type, of which only the middle one is a
		// station.
		adapter.setItems(new ArrayList<MenuItem>(Arrays.asList(item("Jazz", "link"), item("Radio One", "audio"), item("Stations", null))));
		final List<String> picked = new ArrayList<String>();
		adapter.setSectionsListener(new SectionsListener() {
			public void onSectionSelected(int position, List<MenuItem> items) {
				picked.add(items.get(position).text);
			}
		});

		assertEquals(View.GONE, presetButton(adapter, 0).getVisibility());
		assertEquals(View.GONE, presetButton(adapter, 2).getVisibility());
		View button = presetButton(adapter, 1);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		assertEquals(Arrays.asList("Radio One"), picked);

		// Uses row 1, the only station, to show that the mode overrides the item type.
		adapter.setMode(ListMode.BROWSE);
		assertEquals(View.GONE, presetButton(adapter, 1).getVisibility());
	}
}
