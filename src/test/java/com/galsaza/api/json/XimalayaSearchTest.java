/*
 * Runs a Ximalaya track search through XimalayaSearchApi, waits for its callback on the main
 * looper, and checks that the first track converts into a playable AlbumInfo.
 */
package com.galsaza.api.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.media.MediaTestApp;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.ximalaya.PagedResults;
import com.galsaza.model.ximalaya.Track;
import com.galsaza.model.ximalaya.TrackConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Ximalaya track search (search page, "xmly_search"), against the web stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MediaTestApp.class)
public class XimalayaSearchTest {

	@Test
	public void aChineseTrackSearchFindsPlayableTracks() throws Exception {
		// The one-slot array lets the anonymous callback store either the page or the string
		// failure; null means no answer has come yet.
		final Object[] got = new Object[1];
		XimalayaSearchApi.searchTracks("长安夜话", 1, 20, new PageResultCallback<Track>() {
			public void onSuccess(PagedResults<Track> result) {
				got[0] = result;
			}

			public void onFailure() {
				got[0] = "failure";
			}
		});
		// The reply is delivered on the main looper, so it is idled every 25 ms until an answer
		// arrives or 15 seconds pass.
		long end = System.currentTimeMillis() + 15000;
		while (got[0] == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(25);
		}
		assertTrue("answer: " + got[0], got[0] instanceof PagedResults);
		@SuppressWarnings("unchecked")
		PagedResults<Track> page = (PagedResults<Track>) got[0];
		// Exactly two tracks are expected to match this title.
		assertEquals(2, page.resultList.size());
		AlbumInfo first = TrackConverter.toPlayItem(page.resultList.get(0));
		assertTrue(first.title.startsWith("长安夜话"));
		assertTrue(first.playUri.startsWith("http"));
		// TrackConverter is expected to tag the item with Ximalaya as its source.
		assertEquals("Ximalaya", first.sourceType);
		assertTrue(first.duration > 0);
	}
}
