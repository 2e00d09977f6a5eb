package com.galsaza.view.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galsaza.media.FavoriteStore;
import com.galsaza.media.MusicFolderDao;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.MetadataListener;
import com.galsaza.upnp.QueueController;
import com.galsaza.view.pagesmsccontent.mymusic.FavouriteQueueFragment;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicFragment;
import com.galsaza.view.pagesmsccontent.preset.album.AlbumFragment;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The song options not tried elsewhere: add to favourites, add to a playlist (the folders in pick
 * mode), append to the play queue after the playing song, and the album page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyMusicApp.class)
public class SongOptionsTest {

	@Test
	public void eachSongOptionDoesItsJob() throws Exception {
		final DeviceItem speaker = MyMusicPages.chooseSpeaker(MyMusicPages.LIVING_ROOM);
		new MusicFolderDao().addFolder("Options");
		new FavoriteStore().addSong(song("Morning Road", 3002, "清晨"), "Options");
		new FavoriteStore().addSong(song("Harbour Lights", 3003, "Second Wind"), "Options");
		final MyMusicPages.Host host = MyMusicPages.host();
		MyMusicFragment folders = new MyMusicFragment();
		MyMusicPages.show(host, folders);
		FavouriteQueueFragment page = openFolder(host, folders);
		page.getView().findViewById(R.id.vplay).performClick();
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() throws Exception {
				String status = MyMusicPages.api(speaker.ip, "getPlayerStatus");
				return status.contains("\"status\":\"play\"") && status.contains("\"Title\":\"" + LastPlayedTest.hex("Morning Road") + "\"")
						&& speaker.player.getTrackSource().contains("SONGLIST-NETWORK");
			}
		}));

		// a third song joins the folder after the folder began to play; the folder is opened again
		final AlbumInfo third = song("Umbrella", 3004, "Harbor Lights");
		third.artist = "Blue Harbor";
		new FavoriteStore().addSong(third, "Options");
		host.getSupportFragmentManager().popBackStackImmediate();
		page = openFolder(host, folders);
		ListView songs = (ListView) page.getView().findViewById(R.id.vlist);
		ListAdapter rows = ((HeaderViewListAdapter) songs.getAdapter()).getWrappedAdapter();
		int row = MyMusicPages.rowWithText(songs, "Umbrella") - 1;

		// "Add to favourites"
		option(host, rows, songs, row, 0);
		assertTrue(new FavoriteStore().isFavorite(third));

		// "Add to a playlist": the folders in pick mode
		option(host, rows, songs, row, 2);
		Fragment top = MyMusicPages.top(host);
		assertTrue(top instanceof MyMusicFragment && top != folders);
		host.getSupportFragmentManager().popBackStackImmediate();

		// "Add to the play queue": right after the playing song
		option(host, rows, songs, row, 3);
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() throws Exception {
				List<AlbumInfo> queue = currentQueue();
				return queue != null && queue.size() == 3 && "Umbrella".equals(queue.get(1).title);
			}
		}));

		// "Album": the album page, found by the album's name
		option(host, rows, songs, row, 5);
		assertTrue(MyMusicPages.runUntil(15000, new MyMusicPages.Condition() {
			public boolean holds() {
				return MyMusicPages.top(host) instanceof AlbumFragment;
			}
		}));
		host.getSupportFragmentManager().beginTransaction().remove(MyMusicPages.top(host)).commitNow();
	}

	/** A song of the web stand-in's catalogue albums (folders keep the album's name, not its id). */
	static AlbumInfo song(String title, long id, String album) {
		AlbumInfo song = new AlbumInfo();
		song.title = title;
		song.artist = "TTPod Artist";
		song.album = album;
		song.songId = id;
		song.playUri = "http://lp.music.ttpod.com/media/song/" + id + "_128.mp3";
		song.sourceType = "TTPod";
		return song;
	}

	static FavouriteQueueFragment openFolder(MyMusicPages.Host host, MyMusicFragment folders) {
		ListView list = (ListView) folders.getView().findViewById(R.id.vlist);
		int row = MyMusicPages.rowWithText(list, "Options");
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		return (FavouriteQueueFragment) MyMusicPages.top(host);
	}

	/** "more" on the row, then the option in that place of the popup (after its header). */
	static void option(MyMusicPages.Host host, ListAdapter rows, ListView songs, int row, int option) {
		FoldersTest.moreButton((ViewGroup) rows.getView(row, null, songs)).performClick();
		PopupWindow options = shadowOf(host.getApplication()).getLatestPopupWindow();
		ListView optionList = (ListView) options.getContentView().findViewById(R.id.vlist);
		assertEquals(6, ((HeaderViewListAdapter) optionList.getAdapter()).getWrappedAdapter().getCount());
		optionList.performItemClick(optionList.getAdapter().getView(option + 1, null, optionList), option + 1, option + 1);
		MyMusicPages.top(host);
	}

	static List<AlbumInfo> currentQueue() throws InterruptedException {
		final AtomicReference<List<AlbumInfo>> queue = new AtomicReference<List<AlbumInfo>>();
		QueueController.browseCurrentQueue(new MetadataListener() {
			public void onResult(org.teleal.cling.support.c.a.a.a.PlayQueueInfo result) {
				queue.set(result.a);
			}

			public void onError(Throwable error) {
			}
		});
		long end = System.currentTimeMillis() + 3000;
		while (queue.get() == null && System.currentTimeMillis() < end)
			Thread.sleep(50);
		return queue.get();
	}
}
