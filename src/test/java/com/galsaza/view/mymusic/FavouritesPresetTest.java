/*
 * Adds a song to the favourites, opens FavoriteFragment, taps its preset button and picks the
 * third key in the popup grid. The test polls MyMusicPages.presetKeys until key index 2 carries a
 * non-empty name. It then reopens the popup and expects that cell to read "3\n" followed by
 * PresetPopupWindow.displayNameOf of that name. presetKeysShown is the shared wait: it returns the
 * grid of the latest popup once that popup is a showing PresetPopupWindow with more than two
 * cells, so index 2 exists.
 */
package com.galsaza.view.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.media.FavoriteStore;
import com.galsaza.model.AlbumInfo;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.view.pagesmsccontent.FavoriteFragment;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.support.c.a.b.PresetKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The favourites' preset button saves them into the chosen key; opened again, the preset keys
 * show what the speaker's key mapping holds in that key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyMusicApp.class)
public class FavouritesPresetTest {

	@Test
	public void savesTheFavouritesIntoTheChosenKey() throws Exception {
		MyMusicPages.chooseSpeaker(MyMusicPages.LIVING_ROOM);
		AlbumInfo song = new AlbumInfo();
		song.title = "Harbour Lights";
		song.artist = "TTPod Artist";
		song.playUri = "http://lp.music.ttpod.com/media/song/3003_128.mp3";
		song.sourceType = "TTPod";
		// The song is stored before the page is shown, so the favourites have something to save.
		new FavoriteStore().addSong(song, FavoriteStore.FAVORITE);

		final MyMusicPages.Host host = MyMusicPages.host();
		FavoriteFragment favourites = new FavoriteFragment();
		MyMusicPages.show(host, favourites);
		favourites.getView().findViewById(R.id.vpreset).performClick();
		GridView keys = presetKeysShown(host);
		keys.getAdapter().getView(2, null, keys).performClick();

		// The name found in the mapping is not compared with the song title; whatever non-empty
		// name it holds is carried out for the later check.
		final AtomicReference<String> saved = new AtomicReference<String>();
		assertTrue(MyMusicPages.runUntil(15000, new MyMusicPages.Condition() {
			public boolean holds() throws Exception {
				List<PresetKey> mapping = MyMusicPages.presetKeys();
				// A null mapping, fewer than three keys, or a null or empty name at index 2 all
				// mean the save has not landed yet.
				if (mapping == null || mapping.size() < 3 || mapping.get(2).a == null || mapping.get(2).a.length() == 0)
					return false;
				saved.set(mapping.get(2).a);
				return true;
			}
		}));

		// the preset keys, opened again, show that name in the third key
		shadowOf(host.getApplication()).getLatestPopupWindow().dismiss();
		// The earlier popup was dismissed just before, so the popup found as latest after this
		// click is the reopened one.
		favourites.getView().findViewById(R.id.vpreset).performClick();
		final GridView shown = presetKeysShown(host);
		// Key index 2 shows as number 3, e.g. a saved name N gives "3\n" + displayNameOf(N).
		final String expected = "3\n" + PresetPopupWindow.displayNameOf(saved.get());
		// This poll's result is ignored; the assertEquals after it reports the expected and actual
		// text on failure.
		MyMusicPages.runUntil(5000, new MyMusicPages.Condition() {
			public boolean holds() {
				return expected.equals(((TextView) shown.getAdapter().getView(2, null, shown)).getText().toString());
			}
		});
		assertEquals(expected, ((TextView) shown.getAdapter().getView(2, null, shown)).getText().toString());
		// the page leaves the app's observers, so it reaches into no later test
		host.getSupportFragmentManager().beginTransaction().remove(favourites).commitNow();
	}

	static GridView presetKeysShown(final MyMusicPages.Host host) throws Exception {
		final AtomicReference<GridView> keys = new AtomicReference<GridView>();
		assertTrue(MyMusicPages.runUntil(10000, new MyMusicPages.Condition() {
			public boolean holds() {
				// Only the application's latest popup is checked, so an older popup does not
				// match.
				PopupWindow popup = shadowOf(host.getApplication()).getLatestPopupWindow();
				if (!(popup instanceof PresetPopupWindow) || !popup.isShowing())
					return false;
				keys.set((GridView) popup.getContentView().findViewById(R.id.vgrid));
				return keys.get().getAdapter() != null && keys.get().getAdapter().getCount() > 2;
			}
		}));
		return keys.get();
	}
}
