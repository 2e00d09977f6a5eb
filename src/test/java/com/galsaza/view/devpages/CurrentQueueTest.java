/*
 * Checks the current-queue page against the Living Room speaker. The test makes that speaker the
 * app's current device and listener, starts USBDiskQueue at index 0, and confirms through
 * getPlayerStatus that the queue holds four tracks. It then opens CurrPlayListActivity and waits
 * for four rows. Tapping row 2 must make the speaker report track 3. A second page deletes the
 * last row, and the speaker's count and the list both drop to three.
 */
package com.galsaza.view.devpages;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.upnp.DlnaProviderRegistry;
import com.galsaza.upnp.QueueController;
import com.galsaza.view.pagesmsccenter.CurrPlayListActivity;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The current-queue page lists the speaker's playing queue; a tapped row plays that track. */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevPagesApp.class)
public class CurrentQueueTest {

	@Test
	public void listsAndPlaysTheQueue() throws Exception {
		final DeviceItem speaker = DevPages.find(DevPages.LIVING_ROOM);
		// Listener, current device and MenuManager uuid are all set before any page is built.
		WAApplication.instance.setListener(DlnaProviderRegistry.getInstance().get(speaker.uuid));
		WAApplication.instance.currentDevice = speaker;
		MenuManager.getInstance().setUuid(speaker.uuid);
		QueueController.skipToIndex("USBDiskQueue", 0);
		assertTrue(NowPlayingTest.speaker(speaker, "getPlayerStatus", "\"plicount\":\"4\""));
		// Two seconds of running let the app take in the new queue before the page is opened.
		DevPages.run(2000);

		Activity page = Robolectric.buildActivity(CurrPlayListActivity.class).setup().get();
		final ListView list = (ListView) page.findViewById(R.id.vlist);
		// The adapter may still be null when the page appears, so the wait checks that first.
		assertTrue(DevPages.runUntil(10000, new DevPages.Condition() {
			public boolean holds() {
				return list.getAdapter() != null && list.getAdapter().getCount() == 4;
			}
		}));
		String rows = AboutDeviceTest.rows(list).toString();
		assertTrue(rows, rows.contains("Harbour Lights") && rows.contains("Paper Boats"));

		// Position 2 is the third row; the status reports that track as plicurr 3.
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		assertTrue(NowPlayingTest.speaker(speaker, "getPlayerStatus", "\"plicurr\":\"3\""));

		// the row's delete button takes the last song out of the speaker's queue
		final Activity after = Robolectric.buildActivity(CurrPlayListActivity.class).setup().get();
		// A fresh page is used, so its list is read again from the speaker after the track change.
		final ListView queue = (ListView) after.findViewById(R.id.vlist);
		assertTrue(DevPages.runUntil(10000, new DevPages.Condition() {
			public boolean holds() {
				return queue.getAdapter() != null && queue.getAdapter().getCount() == 4;
			}
		}));
		// Row 3 is the last of four, and its delete button sits inside the row view made by the
		// adapter.
		queue.getAdapter().getView(3, null, queue).findViewById(R.id.vimg_del).performClick();
		assertTrue(NowPlayingTest.speaker(speaker, "getPlayerStatus", "\"plicount\":\"3\""));
		// The new page's list must shrink to three within 8 s after the speaker reports the
		// deletion.
		assertTrue(DevPages.runUntil(8000, new DevPages.Condition() {
			public boolean holds() {
				return queue.getAdapter().getCount() == 3;
			}
		}));
	}
}
