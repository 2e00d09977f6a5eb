/*
 * Saves a folder into a speaker preset key through the pages: the folder gets one song, is opened
 * from the folders page, and its preset popup picks the second key. The test then polls the
 * speaker's key mapping, read through the app's own call, until that key holds the folder.
 */
package com.galsaza.view.mymusic;

import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListView;

import com.galsaza.media.FavoriteStore;
import com.galsaza.media.MusicFolderDao;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicFragment;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.support.c.a.b.PresetKey;

import java.util.List;

/** A folder's preset button saves the folder into the chosen preset key of the speaker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyMusicApp.class)
public class PresetSaveTest {

	@Test
	public void savesAFolderIntoTheChosenPresetKey() throws Exception {
		// The speaker must be current before the popup, which shows its keys.
		MyMusicPages.chooseSpeaker(MyMusicPages.LIVING_ROOM);
		new MusicFolderDao().addFolder("Evening");
		AlbumInfo song = new AlbumInfo();
		song.title = "Rain Letter";
		song.artist = "林小雨";
		song.album = "Rain Letters";
		song.playUri = "http://lp.music.ttpod.com/media/song/3004_128.mp3";
		song.sourceType = "TTPod";
		new FavoriteStore().addSong(song, "Evening");

		final MyMusicPages.Host host = MyMusicPages.host();
		MyMusicFragment folders = new MyMusicFragment();
		MyMusicPages.show(host, folders);
		ListView list = (ListView) folders.getView().findViewById(R.id.vlist);
		// Found by text since the shared database may hold other folders.
		int row = MyMusicPages.rowWithText(list, "Evening");
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		MyMusicPages.top(host).getView().findViewById(R.id.vpreset).performClick();

		// the popup shows the speaker's keys; the second key is chosen
		GridView keys = FavouritesPresetTest.presetKeysShown(host);
		// Index 1 is the second key; the check below reads the same index.
		keys.getAdapter().getView(1, null, keys).performClick();

		// the speaker's key mapping now names the folder in that key
		assertTrue(MyMusicPages.runUntil(15000, new MyMusicPages.Condition() {
			public boolean holds() throws Exception {
				// presetKeys returns null when the speaker does not answer within its 3 s wait, so
				// the condition counts null as not yet.
				List<PresetKey> mapping = MyMusicPages.presetKeys();
				// The size check keeps get(1) from throwing while the mapping still has fewer than
				// two entries.
				return mapping != null && mapping.size() > 1 && "WiimuCustomList_Evening".equals(mapping.get(1).a);
			}
		}));
	}
}
