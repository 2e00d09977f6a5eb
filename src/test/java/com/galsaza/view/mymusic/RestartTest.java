package com.galsaza.view.mymusic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.galsaza.app.WAApplication;
import com.galsaza.media.FavoriteStore;
import com.galsaza.media.LastPlayedDao;
import com.galsaza.media.MusicFolderDao;
import com.galsaza.model.AlbumInfo;
import com.galsaza.storage.DatabaseHelper;
import com.galsaza.view.pagesmsccontent.FavoriteFragment;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicFragment;
import com.galsaza.view.pagesmsccontent.mymusic.PlayingHistoryFragment;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The folders, the favourites and last played come back after a restart: the app's database is
 * closed, opened again from its file as WAApplication.onCreate does, and the pages are built anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyMusicApp.class)
public class RestartTest {

	@Test
	public void theListsSurviveARestart() throws Exception {
		AlbumInfo song = new AlbumInfo();
		song.title = "Harbour Lights";
		song.artist = "TTPod Artist";
		song.playUri = "http://lp.music.ttpod.com/media/song/3003_128.mp3";
		song.sourceType = "TTPod";
		new MusicFolderDao().addFolder("Weekend");
		new FavoriteStore().addSong(song, "Weekend");
		new FavoriteStore().addSong(song, FavoriteStore.FAVORITE);
		new LastPlayedDao().recordPlayed(song);

		// restart: the old handle is closed, a new one is opened on the same file
		SQLiteDatabase old = WAApplication.instance.database;
		old.close();
		assertTrue(WAApplication.instance.getDatabasePath("SavedConfig.db").exists());
		WAApplication.instance.database = DatabaseHelper.getDatabase(WAApplication.instance.getApplicationContext());
		assertFalse(old == WAApplication.instance.database);

		MyMusicPages.Host host = MyMusicPages.host();
		MyMusicFragment folders = new MyMusicFragment();
		MyMusicPages.show(host, folders);
		MyMusicPages.rowWithText((ListView) folders.getView().findViewById(R.id.vlist), "Weekend");

		host = MyMusicPages.host();
		FavoriteFragment favourites = new FavoriteFragment();
		MyMusicPages.show(host, favourites);
		MyMusicPages.rowWithText((ListView) favourites.getView().findViewById(R.id.vlist), "Harbour Lights");

		// the page leaves the app's observers, so it reaches into no later test
		host.getSupportFragmentManager().beginTransaction().remove(favourites).commitNow();

		host = MyMusicPages.host();
		PlayingHistoryFragment history = new PlayingHistoryFragment();
		MyMusicPages.show(host, history);
		MyMusicPages.rowWithText((ListView) history.getView().findViewById(R.id.vlist), "Harbour Lights");
	}
}
