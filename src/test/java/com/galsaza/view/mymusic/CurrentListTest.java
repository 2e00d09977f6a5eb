/*
 * Plays a TTPod chart on the Living Room speaker, then checks that the current list page mirrors
 * it. The chart's songs are read from the adapter wrapped under the pull-to-refresh list's header
 * adapter. Tapping row 0 must make the speaker report the first song's title as encoded by
 * LastPlayedTest.hex. A second host shows PlaylistFragment, which must reach eight rows, include
 * the fourth song's name and leave no wait dialog showing. Tapping its fourth row must then play
 * that song.
 */
package com.galsaza.view.mymusic;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.PlaylistFragment;
import com.galsaza.view.pagesmsccontent.ttpod.TtpodFragment;
import com.galsaza.youzhuan.R;
import com.pulltorefresh.library.view.PTRListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The current list page shows what the speaker plays, and a tapped row plays that song. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyMusicApp.class)
public class CurrentListTest {

	@Test
	public void showsTheSpeakersListAndPlaysATappedRow() throws Exception {
		final DeviceItem speaker = MyMusicPages.chooseSpeaker(MyMusicPages.LIVING_ROOM);
		// a TTPod chart (catalogue.json: 5002, 8 songs) is played on the speaker: it becomes the speaker's
		// current list, whose name ("Hot 100") differs from its source name
		MyMusicPages.Host host = MyMusicPages.host();
		TtpodFragment chart = new TtpodFragment();
		chart.setChannelId(5002);
		chart.setTitle("Hot 100");
		MyMusicPages.show(host, chart);
		// PTRListView wraps the real ListView, whose adapter adds header rows, so the song count
		// is taken from the wrapped adapter.
		final ListView chartList = ((PTRListView) chart.getView().findViewById(R.id.vlist)).getRefreshableView();
		final ListAdapter songs = ((HeaderViewListAdapter) chartList.getAdapter()).getWrappedAdapter();
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() {
				return songs.getCount() == 8;
			}
		}));
		// Names are read from the page before any tap, so the title checks compare against what
		// the chart showed.
		final String first = ((TextView) songs.getView(0, null, chartList).findViewById(R.id.vsong_name)).getText().toString();
		final String fourth = ((TextView) songs.getView(3, null, chartList).findViewById(R.id.vsong_name)).getText().toString();
		songs.getView(0, null, chartList).performClick();
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() throws Exception {
				return MyMusicPages.api(speaker.ip, "getPlayerStatus").contains("\"Title\":\"" + LastPlayedTest.hex(first) + "\"");
			}
		}));

		// A fresh host is made for the current list page.
		host = MyMusicPages.host();
		PlaylistFragment current = new PlaylistFragment();
		MyMusicPages.show(host, current);
		final ListView list = (ListView) current.getView().findViewById(R.id.vlist);
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() {
				return list.getAdapter() != null && list.getAdapter().getCount() == 8;
			}
		}));
		MyMusicPages.rowWithText(list, fourth);
		// a loaded list leaves no wait dialog over the page
		Dialog wait = ShadowDialog.getLatestDialog();
		// A null latest dialog means none was ever shown; that and a dismissed dialog both pass.
		assertTrue(wait == null || !wait.isShowing());

		// a tap on the fourth row plays it
		list.getAdapter().getView(3, null, list).performClick();
		// Row index 3 is the fourth song, the same position as in the chart, so the list keeps the
		// chart's order.
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() throws Exception {
				String status = MyMusicPages.api(speaker.ip, "getPlayerStatus");
				return status.contains("\"status\":\"play\"") && status.contains("\"Title\":\"" + LastPlayedTest.hex(fourth) + "\"");
			}
		}));
	}
}
