/*
 * Drives AboutDeviceActivity against the Living Room speaker. It waits until the list shows the
 * speaker's IP, then checks the name, uuid and language rows, and checks that a pause and resume
 * still shows the rows. The second test picks a language in a dialog, then restores factory
 * settings, and reads getStatusEx over HTTP after each step to confirm the speaker changed. rows()
 * flattens each adapter row into its texts, and row() finds a row by the start of that text.
 */
package com.galsaza.view.devpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevconfig.AboutDeviceActivity;
import com.galsaza.youzhuan.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The device info page reads the speaker's status (getStatusEx) and shows it row by row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevPagesApp.class)
public class AboutDeviceTest {

	/**
	 * Static, so it runs once for the class, before the first page is built.
	 */
	@BeforeClass
	public static void standIns() {
		DevPages.standIns();
	}

	/**
	 * Each row view is made fresh from the adapter with a null convertView. Every text in the
	 * joined string is followed by one space.
	 */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			StringBuilder b = new StringBuilder();
			collect(row, b);
			rows.add(b.toString());
		}
		return rows;
	}

	/**
	 * Depth first: a view's own text comes before its children's, so a row's string starts with
	 * its first TextView.
	 */
	static void collect(android.view.View v, StringBuilder b) {
		if (v instanceof TextView)
			b.append(((TextView) v).getText()).append(' ');
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
				collect(((android.view.ViewGroup) v).getChildAt(i), b);
	}

	@Test
	public void showsTheSpeakersStatus() throws Exception {
		final DeviceItem speaker = DevPages.find(DevPages.LIVING_ROOM);
		ActivityController<AboutDeviceActivity> page = Robolectric.buildActivity(AboutDeviceActivity.class).setup();
		final ListView list = (ListView) page.get().findViewById(R.id.vlist);
		// A non-empty adapter alone is not enough; the wait also needs the speaker's IP among the
		// rows, up to 10 s.
		assertTrue(DevPages.runUntil(10000, new DevPages.Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() > 0 && rows(list).toString().contains(speaker.ip);
			}
		}));
		String shown = rows(list).toString();
		assertTrue(shown, shown.contains("Living Room"));
		assertTrue(shown, shown.contains("FF31F0A1-5E2B-4C7D-9A11-00226C0A0001"));
		assertTrue(shown, shown.contains("EN_US"));
		// a second resume shows the rows again (they are not used up by the first)
		page.pause().resume();
		DevPages.run(1500);
		assertEquals(rows(list).size(), list.getAdapter().getCount());
		// After the resume and 1.5 s of running, the list must still hold more than five rows.
		assertTrue(list.getAdapter().getCount() > 5);
	}

	/**
	 * Matches by prefix, so the title must be the row's first text. Throws with every row listed
	 * when none matches.
	 */
	static int row(ListView list, String title) {
		List<String> rows = rows(list);
		for (int i = 0; i < rows.size(); i++)
			if (rows.get(i).startsWith(title))
				return i;
		throw new AssertionError(title + " not in " + rows);
	}

	@Test
	public void changesTheLanguageAndRestoresTheFactorySettings() throws Exception {
		final DeviceItem speaker = DevPages.find(DevPages.LIVING_ROOM);
		ActivityController<AboutDeviceActivity> page = Robolectric.buildActivity(AboutDeviceActivity.class).setup();
		final ListView list = (ListView) page.get().findViewById(R.id.vlist);
		assertTrue(DevPages.runUntil(10000, new DevPages.Condition() {
			public boolean holds() {
				return list.getAdapter().getCount() > 0 && rows(list).toString().contains(speaker.ip);
			}
		}));

		int language = row(list, "Language");
		// The row is clicked with its own fresh view, and its position is used as the id.
		list.performItemClick(list.getAdapter().getView(language, null, list), language, language);
		// The dialog opened by the click is the latest one shown.
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		((android.widget.RadioButton) dialog.findViewById(R.id.lan_group_ch)).setChecked(true);
		dialog.findViewById(R.id.lan_confirm).performClick();
		// The page showed "EN_US", but getStatusEx is checked for lower-case values: "zh_cn" after
		// the change.
		assertTrue(DevPages.runUntil(5000, new DevPages.Condition() {
			public boolean holds() throws Exception {
				return DevPages.api(speaker.ip, "getStatusEx").contains("\"language\":\"zh_cn\"");
			}
		}));

		// The row is looked up again, since the language change may change the row texts.
		int restore = row(list, "Restore factory settings");
		list.performItemClick(list.getAdapter().getView(restore, null, list), restore, restore);
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.vconfirm).performClick();
		// Restoring factory settings must bring the language back to "en_us" within 8 s.
		assertTrue(DevPages.runUntil(8000, new DevPages.Condition() {
			public boolean holds() throws Exception {
				return DevPages.api(speaker.ip, "getStatusEx").contains("\"language\":\"en_us\"");
			}
		}));
		DevPages.run(7000); // the three status polls after the restore
	}
}
