package com.galsaza.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.model.AlbumInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.support.search.SearchSourceNames;

import java.util.List;

/** The TTPod song search of the search page, against the web stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MediaTestApp.class)
public class TtpodSearchTest {

	@Test
	public void aSongSearchGivesPlayableSongsMarkedAsTtpod() throws Exception {
		final Object[] got = new Object[1];
		SearchApi.searchSongsOrSingers("Harbor", 1, new SearchListener() {
			public void onResult(List<AlbumInfo> results) {
				got[0] = results;
			}

			public void onPagedResult(List<AlbumInfo> results, int pages) {
				got[0] = results;
			}

			public void onError() {
				got[0] = "error";
			}
		});
		long end = System.currentTimeMillis() + 15000;
		while (got[0] == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue("search answer: " + got[0], got[0] instanceof List);
		@SuppressWarnings("unchecked")
		List<AlbumInfo> songs = (List<AlbumInfo>) got[0];
		AlbumInfo harbor = null;
		for (AlbumInfo a : songs) {
			if (a.title.equals("Harbor Lights")) {
				harbor = a;
			}
		}
		assertNotNull(harbor);
		assertEquals("Blue Harbor", harbor.artist);
		assertTrue(harbor.playUri.startsWith("http"));
		assertEquals(SearchSourceNames.SECONDARY_SEARCH_SOURCE, harbor.sourceType);
		assertTrue("duration in ms, read from m:ss", harbor.duration >= 1000);
	}
}
