package com.galsaza.view.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.galsaza.media.FavoriteStore;
import com.galsaza.media.LastPlayedDao;
import com.galsaza.media.MusicFolderDao;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.BottomPlayFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicBarFragment;
import com.galsaza.view.pagesmsccontent.mymusic.PlayingHistoryFragment;
import com.galsaza.view.pagesmsccontent.mymusic.TabAdd2PlayListMgtActivity;
import com.galsaza.view.pagesmsccontent.mymusic.TabMusicRecentlyMgtActivity;
import com.galsaza.youzhuan.R;

import org.almenex.server.MediaLibrary;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Last played lists the songs played; a tapped one plays again, and the batch manager opened
 * from its menu removes the selected songs from the history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyMusicApp.class)
public class LastPlayedTest {

	@Test
	public void playsFromTheHistoryAndRemovesSongsInTheBatchManager() throws Exception {
		// The speaker is found and made current first, because every tap below sends playback to
		// it.
		final DeviceItem speaker = MyMusicPages.chooseSpeaker(MyMusicPages.LIVING_ROOM);
		// songs played from the phone's list on the main screen (whose player panel slides up) are recorded
		PhoneSongsTest.Audio.rows.clear();
		// Row ids come out as 21 and 22, from the list size before each add; the values follow the
		// provider's column order.
		for (String song : new String[] { "Amber Road", "Birch Lane" })
			PhoneSongsTest.Audio.rows.add(new Object[] { 21 + PhoneSongsTest.Audio.rows.size(), song,
					File.createTempFile("song", ".mp3").getPath(), "Ada Lind", "audio/mpeg", 0L, 180000L, "Field Notes", 9 });
		Robolectric.setupContentProvider(PhoneSongsTest.Audio.class, "media");
		// Loads the provider's rows into the media library, as the app does when the network comes
		// up, before the main screen reads them.
		MediaLibrary.loadAudio(null);
		MusicContentPagersActivity main = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
		MyMusicBarFragment hub = new MyMusicBarFragment();
		main.getSupportFragmentManager().beginTransaction().replace(R.id.vfrag, hub).commitNow();
		ListView hubRows = (ListView) hub.getView().findViewById(R.id.vlist);
		// Row 0 of the hub is the phone row; after its click the list is looked up again from
		// whatever fragment R.id.vfrag then holds.
		hubRows.getAdapter().getView(0, null, hubRows).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView phone = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.vfrag).getView().findViewById(R.id.vlist);
		// Played in reverse title order, so newest-first ordering can be told apart from insertion
		// order.
		for (final String song : new String[] { "Birch Lane", "Amber Road" }) {
			phone.getAdapter().getView(MyMusicPages.rowWithText(phone, song), null, phone).performClick();
			// the speaker answers while the player panel slides up (for the first song: it is down until then)
			while (BottomPlayFragment.panelCollapsed && !BottomPlayFragment.panelDragging)
				shadowOf(Looper.getMainLooper()).runOneTask();
			// A soft wait of at most 100 × 50 ms = 5 s for the speaker to report the song; the
			// store check below is what fails.
			for (int i = 0; i < 100 && !song.equals(speaker.player.currentAlbum.title); i++)
				Thread.sleep(50);
			assertTrue(song, MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
				public boolean holds() {
					// The newest entry sits at index 0, so after each play it must be that song.
					return new LastPlayedDao().count() > 0 && new LastPlayedDao().getAll().get(0).title.equals(song);
				}
			}));
		}
		// After Birch Lane then Amber Road, index 0 is Amber Road and index 1 is Birch Lane.
		assertEquals("Birch Lane", new LastPlayedDao().getAll().get(1).title);

		String[] titles = { "Morning Road", "Rain Letter", "Umbrella" };
		for (int i = 0; i < titles.length; i++) {
			AlbumInfo song = new AlbumInfo();
			song.title = titles[i];
			song.artist = "TTPod Artist";
			song.playUri = "http://lp.music.ttpod.com/media/song/" + (3002 + i) + "_128.mp3";
			song.sourceType = "TTPod";
			new LastPlayedDao().recordPlayed(song);
		}
		// The count includes every row recorded so far, not only the three added here, so the page
		// must list them all.
		final int before = new LastPlayedDao().count();
		MyMusicPages.Host host = MyMusicPages.host();
		PlayingHistoryFragment history = new PlayingHistoryFragment();
		MyMusicPages.show(host, history);
		ListView list = (ListView) history.getView().findViewById(R.id.vlist);
		assertEquals(before, list.getAdapter().getCount());

		// a tap plays the history from that song
		list.getAdapter().getView(0, null, list).performClick();
		// Row 0 is the newest entry, so its title is the one the speaker must play.
		final String first = new LastPlayedDao().getAll().get(0).title;
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() throws Exception {
				String status = MyMusicPages.api(speaker.ip, "getPlayerStatus");
				// The speaker reports the title hex-encoded, so the expected value goes through
				// hex first.
				return status.contains("\"status\":\"play\"") && status.contains("\"Title\":\"" + hex(first) + "\"");
			}
		}));

		// the menu's first entry opens the batch manager with the history
		final int inHistory = new LastPlayedDao().count();
		// The dialog's vmusiclayout entry starts the batch manager; its intent is taken from the
		// host and built into an activity.
		history.getView().findViewById(R.id.vmore).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.vmusiclayout).performClick();
		Intent started = shadowOf(host).getNextStartedActivity();
		TabMusicRecentlyMgtActivity manager = Robolectric.buildActivity(TabMusicRecentlyMgtActivity.class, started).setup().get();
		ListView rows = (ListView) manager.findViewById(R.id.vlist);
		assertEquals(inHistory, rows.getAdapter().getCount());
		// Clicking row 1 selects it, and remove deletes the selection, so the store and the list
		// each drop by exactly one.
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		manager.findViewById(R.id.vbtnremove).performClick();
		assertEquals(inHistory - 1, new LastPlayedDao().count());
		assertEquals(inHistory - 1, rows.getAdapter().getCount());

		// "add to" sends the selected song to a folder: favourites first, then the folders
		new MusicFolderDao().addFolder("Commute");
		// Read before the add so the check holds however many tracks the folder kept from earlier.
		int commuteBefore = new FavoriteStore().countTracks("Commute");
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		manager.findViewById(R.id.vbtnadded).performClick();
		TabAdd2PlayListMgtActivity pick = Robolectric.buildActivity(TabAdd2PlayListMgtActivity.class,
				shadowOf(manager).getNextStartedActivity()).setup().get();
		ListView targets = (ListView) pick.findViewById(R.id.vlist);
		int commute = MyMusicPages.rowWithText(targets, "Commute");
		targets.performItemClick(targets.getAdapter().getView(commute, null, targets), commute, commute);
		assertEquals(commuteBefore + 1, new FavoriteStore().countTracks("Commute"));
		assertTrue(pick.isFinishing());
	}

	/**
	 * Uppercase two-digit hex of the UTF-8 bytes, the speaker's title format; "Ab" gives 41 and
	 * 62, so "4162".
	 */
	static String hex(String text) throws Exception {
		StringBuilder s = new StringBuilder();
		for (byte b : text.getBytes("UTF-8"))
			s.append(String.format("%02X", b));
		return s.toString();
	}
}
