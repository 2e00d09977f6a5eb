package com.galsaza.view.mymusic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galsaza.media.FavoriteStore;
import com.galsaza.media.MusicFolderDao;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicFragment;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.support.c.a.b.b;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A folder's preset button saves the folder into the chosen preset key of the speaker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyMusicApp.class)
public class PresetSaveTest {

	@Test
	public void savesAFolderIntoTheChosenPresetKey() throws Exception {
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
		int row = MyMusicPages.rowWithText(list, "Evening");
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		MyMusicPages.top(host).getView().findViewById(R.id.vpreset).performClick();

		// the popup shows the speaker's keys; the second key is chosen
		final AtomicReference<GridView> keys = new AtomicReference<GridView>();
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() {
				PopupWindow popup = shadowOf(host.getApplication()).getLatestPopupWindow();
				if (!(popup instanceof PresetPopupWindow) || !popup.isShowing())
					return false;
				keys.set((GridView) popup.getContentView().findViewById(R.id.vgrid));
				return keys.get().getAdapter().getCount() > 1;
			}
		}));
		keys.get().getAdapter().getView(1, null, keys.get()).performClick();

		// the speaker's key mapping now names the folder in that key
		assertTrue(MyMusicPages.runUntil(15000, new MyMusicPages.Condition() {
			public boolean holds() throws Exception {
				List<b> mapping = MyMusicPages.presetKeys();
				return mapping != null && mapping.size() > 1 && "WiimuCustomList_Evening".equals(mapping.get(1).a);
			}
		}));
	}
}
