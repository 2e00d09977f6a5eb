/*
 * Shows the My Music hub for the chosen speaker and waits until its second row's index field reads
 * 4, the USB disk's track count. It then taps that row to open the USB disk page, checks that four
 * tracks are listed, taps the third, and polls the speaker's player status until that track plays.
 */
package com.galsaza.view.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.galsaza.adapter.MusicBarAdapter;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicBarFragment;
import com.galsaza.view.pagesmsccontent.mymusic.UDiskFragment;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The My Music hub counts the speaker's USB disk tracks; its USB row lists them and a tapped one plays. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyMusicApp.class)
public class UsbDiskTest {

	@Test
	public void listsAndPlaysTheUsbDiskTracks() throws Exception {
		final DeviceItem speaker = MyMusicPages.chooseSpeaker(MyMusicPages.LIVING_ROOM);
		final MyMusicPages.Host host = MyMusicPages.host();
		MyMusicBarFragment hub = new MyMusicBarFragment();
		MyMusicPages.show(host, hub);
		final ListView rows = (ListView) hub.getView().findViewById(R.id.vlist);
		// row 1 is the USB disk; the stand-in speaker's disk holds four tracks
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() {
				// Row 1 is the USB disk row; its index field is read as the track count.
				return ((MusicBarAdapter) rows.getAdapter()).getAllItems().get(1).index == 4;
			}
		}));

		rows.getAdapter().getView(1, null, rows).performClick();
		// The row tap pushes the USB page, which must now be the top fragment for this cast to
		// succeed.
		UDiskFragment usb = (UDiskFragment) MyMusicPages.top(host);
		ListView tracks = (ListView) usb.getView().findViewById(R.id.vlist);
		// Checked at once, because the page lists exactly the four tracks the hub counted.
		assertEquals(4, tracks.getAdapter().getCount());
		// Clicks the third track (index 2).
		tracks.getAdapter().getView(2, null, tracks).performClick();
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() throws Exception {
				String status = MyMusicPages.api(speaker.ip, "getPlayerStatus");
				// "Slow River" in hex
				return status.contains("\"status\":\"play\"") && status.contains("\"Title\":\"536C6F77205269766572\"");
			}
		}));
	}
}
