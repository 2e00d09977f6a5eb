/*
 * Drives the radio clients end to end through callbacks. For NetRadioApi it goes from the root
 * menu through "link" entries to an "audio" station and its resolved AlbumInfo. For IHeartRadioApi
 * it goes from categories to genres to stations, which are then turned into AlbumInfo. Every call
 * answers asynchronously, so each step stores its result in a one-slot array and polls with
 * waitFor while idling the main looper. Error callbacks store the Throwable in the same slot,
 * which ends the wait and then fails the cast that follows.
 */
package com.galsaza.media.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.media.MediaTestApp;
import com.galsaza.media.iheartradio.CategoriesLoadCallback;
import com.galsaza.media.iheartradio.IHeartRadioApi;
import com.galsaza.media.iheartradio.ItemsLoadCallback;
import com.galsaza.media.iheartradio.model.Category;
import com.galsaza.media.iheartradio.model.Item;
import com.galsaza.media.iheartradio.model.StationGroup;
import com.galsaza.media.radio.menu.LoadType;
import com.galsaza.media.radio.menu.MenuItem;
import com.galsaza.media.radio.model.RadioCategory;
import com.galsaza.model.AlbumInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The TuneIn and iHeartRadio pages' clients (NetRadioApi, IHeartRadioApi) against the web
 * stand-in: from the top menu to a station's stream.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MediaTestApp.class)
public class RadioDirectoriesTest {

	interface Check {
		boolean ok();
	}

	/**
	 * Does not fail by itself. After 15 s it simply returns, and the slot the caller reads next is
	 * still null.
	 */
	private static void waitFor(Check check) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!check.ok() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
	}

	private static MenuItem fetch(String url) throws Exception {
		// A one-element array lets the anonymous listener write a result that the enclosing method
		// can read.
		final MenuItem[] got = new MenuItem[1];
		NetRadioApi.fetchItems(url, new ItemsListener() {
			public void onItems(MenuItem item) {
				got[0] = item;
			}

			public void onStart() {
			}
		});
		waitFor(() -> got[0] != null);
		return got[0];
	}

	/**
	 * Depth-first search: returns the first child typed "audio", otherwise the first match inside
	 * that child's own children, otherwise null.
	 */
	private static MenuItem firstStation(MenuItem menu) {
		for (MenuItem m : menu.children) {
			if ("audio".equals(m.type)) {
				return m;
			}
			MenuItem inner = firstStation(m);
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	@Test
	public void tuneInMenusLeadToAPlayableStation() throws Exception {
		final MenuItem[] root = new MenuItem[1];
		// hideLoading also ends the wait, with an empty menu that then fails the children check.
		NetRadioApi.load(LoadType.ROOT, new com.galsaza.media.netradio.ItemsListener() {
			public void onDataLoaded(MenuItem item) {
				root[0] = item;
			}

			public void hideLoading() {
				root[0] = new MenuItem();
			}
		});
		waitFor(() -> root[0] != null);
		assertFalse(root[0].children.isEmpty());

		MenuItem station = null;
		// Links are fetched in order until one of them holds a station, and the remaining links
		// are then skipped.
		for (MenuItem link : root[0].children) {
			if ("link".equals(link.type) && station == null) {
				station = firstStation(fetch(link.url));
			}
		}
		assertNotNull("a station under the top menu", station);

		final AlbumInfo[] resolved = new AlbumInfo[1];
		NetRadioApi.resolveLink(station, new ResolveCallback() {
			public void onResolved(String content, AlbumInfo albumInfo) {
				resolved[0] = albumInfo;
			}
		});
		waitFor(() -> resolved[0] != null);
		assertNotNull(resolved[0]);
		// The resolved album takes the station's menu text as its title and is tagged TuneIn as
		// its source.
		assertEquals(station.text, resolved[0].title);
		assertTrue(resolved[0].playUri.startsWith("http"));
		assertEquals("TuneIn", resolved[0].sourceType);
	}

	@Test
	public void iHeartCategoryGenresFindLiveStationsWithStreams() throws Exception {
		final Object[] categories = new Object[1];
		IHeartRadioApi.loadCategories(new CategoriesLoadCallback() {
			public void onLoaded(List<Category> list) {
				categories[0] = list;
			}

			public void onError(Throwable error) {
				categories[0] = error;
			}
		});
		waitFor(() -> categories[0] != null);
		// Only the first category is used, and within it the first genre, whose name becomes the
		// query for loadItems.
		@SuppressWarnings("unchecked")
		Category first = ((List<Category>) categories[0]).get(0);

		final Object[] genres = new Object[1];
		IHeartRadioApi.loadCategories(first.id, new CategoryListCallback() {
			public void onSuccess(List<RadioCategory> list) {
				genres[0] = list;
			}

			public void onFailure(Throwable error) {
				genres[0] = error;
			}
		});
		waitFor(() -> genres[0] != null);
		@SuppressWarnings("unchecked")
		RadioCategory genre = ((List<RadioCategory>) genres[0]).get(0);

		final Object[] stations = new Object[1];
		IHeartRadioApi.loadItems(genre.name, new ItemsLoadCallback() {
			public void onLoaded(List<StationGroup> list) {
				stations[0] = list;
			}

			public void onError(Throwable error) {
				stations[0] = error;
			}
		});
		waitFor(() -> stations[0] != null);
		@SuppressWarnings("unchecked")
		List<StationGroup> live = (List<StationGroup>) stations[0];
		assertFalse(live.isEmpty());
		// The first live station is converted with Item.toAlbumInfo, which must give an http play
		// URI and the iHeartRadio source type.
		AlbumInfo play = Item.toAlbumInfo(live.get(0));
		assertTrue(play.playUri.startsWith("http"));
		assertEquals("iHeartRadio", play.sourceType);
	}
}
