/*
 * Checks FavoriteStore's favourites and named folders in one run: duplicate adds are refused,
 * renaming a folder moves its songs, and removing a favourite leaves copies in other folders.
 */
package com.galsaza.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsaza.model.AlbumInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Favourites and user folders kept in the app's database (the heart on the player page, My Music). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MediaTestApp.class)
public class FavoriteStoreTest {

	/**
	 * playUri is built from the title, so two songs with the same title and artist also get the
	 * same address.
	 */
	private static AlbumInfo song(String title, String artist) {
		AlbumInfo a = new AlbumInfo();
		a.title = title;
		a.artist = artist;
		a.playUri = "http://music.example/" + title + ".mp3";
		return a;
	}

	@Test
	public void aSongIsKeptOncePerFolderAndFoldersCanBeRenamed() {
		FavoriteStore store = new FavoriteStore();
		AlbumInfo rain = song("Rain Letter", "Lin");

		assertFalse(store.isFavorite(rain));
		assertTrue(store.addToList(rain, FavoriteStore.FAVORITE));
		// A fresh object with the same title and artist counts as the same song, so the second add
		// returns false.
		assertFalse("a second add of the same song", store.addToList(song("Rain Letter", "Lin"), FavoriteStore.FAVORITE));
		assertTrue(store.isFavorite(rain));
		assertFalse("favourites are not TuneIn stations", store.isStationFavorite(rain));

		store.addSong(song("Harbor Lights", "Blue Harbor"), "Road trip");
		store.addSong(rain, "Road trip");
		assertEquals(2, store.countTracks("Road trip"));
		store.renameFolder("Road trip", "Summer");
		// After the rename the old name must count no songs, and Summer keeps the order of adds,
		// Harbor Lights first.
		assertEquals(0, store.getSongCount("Road trip"));
		assertEquals("Harbor Lights", FavoriteStore.load("Summer").get(0).title);

		store.removeFavorite(rain);
		assertFalse(store.isFavorite(rain));
		// Removing the favourite must not touch the copy in the Summer folder.
		assertTrue("the other folder keeps it", store.containsSong(rain, "Summer"));
	}
}
