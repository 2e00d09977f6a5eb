package com.galsaza.view.mymusic;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.view.pagesmsccontent.mymusic.DeviceContentFragment;
import com.galsaza.view.pagesmsccontent.mymusic.DeviceListFragment;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The media servers page lists the stand-in media server; its folders open and a tapped track plays on the speaker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyMusicApp.class)
public class MediaServerTest {

	@Test
	public void browsesTheMediaServerAndPlaysATrack() throws Exception {
		final DeviceItem speaker = MyMusicPages.chooseSpeaker(MyMusicPages.LIVING_ROOM);
		assertTrue(MyMusicPages.runUntil(15000, new MyMusicPages.Condition() {
			public boolean holds() {
				return DeviceListManager.getInstance().getConnectedCount() > 0;
			}
		}));
		final MyMusicPages.Host host = MyMusicPages.host();
		MyMusicPages.show(host, new DeviceListFragment());
		tap(host, 0, 1);
		// the server's root: Music, Playlists; Music: Albums, All Tracks; All Tracks: six tracks
		tap(host, 0, 2);
		tap(host, 1, 2);
		tap(host, 2, 6);
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() throws Exception {
				String status = MyMusicPages.api(speaker.ip, "getPlayerStatus");
				// "Tin Roof Rain" in hex
				return status.contains("\"status\":\"play\"") && status.contains("\"Title\":\"54696E20526F6F66205261696E\"");
			}
		}));
	}

	/** Waits for the page on top to list this many rows, then taps the given row. */
	private static void tap(final MyMusicPages.Host host, int row, final int rows) throws Exception {
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() {
				Fragment top = MyMusicPages.top(host);
				if (top == null || top.getView() == null)
					return false;
				ListView list = (ListView) top.getView().findViewById(R.id.vlist);
				return list.getAdapter() != null && list.getAdapter().getCount() == rows;
			}
		}));
		ListView list = (ListView) MyMusicPages.top(host).getView().findViewById(R.id.vlist);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		MyMusicPages.top(host);
		assertTrue(MyMusicPages.top(host) instanceof DeviceContentFragment || rows == 6);
	}
}
