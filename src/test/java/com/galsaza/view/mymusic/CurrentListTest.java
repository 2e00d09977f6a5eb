package com.galsaza.view.mymusic;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.galsaza.media.LastPlayedDao;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.PlaylistFragment;
import com.galsaza.view.pagesmsccontent.mymusic.PlayingHistoryFragment;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The current list page shows what the speaker plays, and a tapped row plays that song. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyMusicApp.class)
public class CurrentListTest {

	@Test
	public void showsTheSpeakersListAndPlaysATappedRow() throws Exception {
		final DeviceItem speaker = MyMusicPages.chooseSpeaker(MyMusicPages.LIVING_ROOM);
		String[] titles = { "Morning Road", "Rain Letter", "Umbrella" };
		for (int i = 0; i < titles.length; i++) {
			AlbumInfo song = new AlbumInfo();
			song.title = titles[i];
			song.artist = "TTPod Artist";
			song.playUri = "http://lp.music.ttpod.com/media/song/" + (3002 + i) + "_128.mp3";
			song.sourceType = "TTPod";
			new LastPlayedDao().recordPlayed(song);
		}
		// the history is played on the speaker: it becomes the speaker's current list
		MyMusicPages.Host host = MyMusicPages.host();
		PlayingHistoryFragment history = new PlayingHistoryFragment();
		MyMusicPages.show(host, history);
		ListView historyList = (ListView) history.getView().findViewById(R.id.vlist);
		historyList.getAdapter().getView(0, null, historyList).performClick();
		final int songs = new LastPlayedDao().count();
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() {
				return "SONGLIST-NETWORK".equals(speaker.player.getSourceName());
			}
		}));

		host = MyMusicPages.host();
		PlaylistFragment current = new PlaylistFragment();
		MyMusicPages.show(host, current);
		final ListView list = (ListView) current.getView().findViewById(R.id.vlist);
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() {
				return list.getAdapter() != null && list.getAdapter().getCount() == songs;
			}
		}));
		final String third = new LastPlayedDao().getAll().get(2).title;
		MyMusicPages.rowWithText(list, third);

		// a tap on the third row plays it
		list.getAdapter().getView(2, null, list).performClick();
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() throws Exception {
				String status = MyMusicPages.api(speaker.ip, "getPlayerStatus");
				return status.contains("\"status\":\"play\"") && status.contains("\"Title\":\"" + LastPlayedTest.hex(third) + "\"");
			}
		}));
		// the page leaves the app's observers, so it reaches into no later test
		host.getSupportFragmentManager().beginTransaction().remove(current).commitNow();
	}
}
