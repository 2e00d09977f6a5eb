/*
 * Checks two TTPod paths of SearchApi: a song search whose results must be playable and tagged
 * with the secondary search source, and an album page whose songs lacking a urlList are skipped.
 * Each call reports to an Answer, whose await idles the main looper until a result or error
 * arrives; the album case serves its JSON from a local HttpServer on a free port.
 */
package com.galsaza.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.model.AlbumInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.teleal.cling.support.search.SearchSourceNames;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

/** The TTPod song search of the search page, against the web stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MediaTestApp.class)
public class TtpodSearchTest {

	@Test
	public void aSongSearchGivesPlayableSongsMarkedAsTtpod() throws Exception {
		Answer answer = new Answer();
		// Page 1 of a search for Harbor; the match is picked by exact title, since other results
		// may also contain the word.
		SearchApi.searchSongsOrSingers("Harbor", 1, answer);
		Object got = answer.await();
		assertTrue("search answer: " + got, got instanceof List);
		@SuppressWarnings("unchecked")
		List<AlbumInfo> songs = (List<AlbumInfo>) got;
		AlbumInfo harbor = null;
		for (AlbumInfo a : songs) {
			if (a.title.equals("Harbor Lights")) {
				harbor = a;
			}
		}
		assertNotNull(harbor);
		assertEquals("Blue Harbor", harbor.artist);
		assertTrue(harbor.playUri.startsWith("http"));
		// The source tag must equal SearchSourceNames.SECONDARY_SEARCH_SOURCE.
		assertEquals(SearchSourceNames.SECONDARY_SEARCH_SOURCE, harbor.sourceType);
		// A duration of 3:20 is 200 seconds or 200000 ms; requiring at least 1000 shows it was
		// turned into milliseconds and not left in seconds.
		assertTrue("duration in ms, read from m:ss", harbor.duration >= 1000);
	}

	@Test
	public void anAlbumSongWithoutAddressesIsSkippedAndTheLaterSongsKept() throws Exception {
		// an album page (Dongting form) whose first song has no urlList
		final byte[] album = ("{\"code\":1,\"data\":{\"albumId\":7,\"songList\":["
				+ "{\"songId\":3001,\"name\":\"Silent Pier\",\"singerName\":\"Blue Harbor\"},"
				+ "{\"songId\":3002,\"name\":\"Harbor Lights\",\"singerName\":\"Blue Harbor\",\"urlList\":"
				+ "[{\"url\":\"http://lp.music.ttpod.com/media/song/3002_128.mp3\",\"bitRate\":128,\"duration\":\"3:20\"}]}]}}")
				.getBytes("UTF-8");
		// Port 0 lets the system choose a free port, read back through getAddress, so runs do not
		// clash on a fixed one.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/song/album/7", exchange -> {
			// The length is the byte count of the UTF-8 body, which the Chinese-free text here
			// keeps equal to its character count only by chance.
			exchange.sendResponseHeaders(200, album.length);
			OutputStream os = exchange.getResponseBody();
			os.write(album);
			os.close();
		});
		server.start();
		Answer answer = new Answer();
		SearchApi.fetchSongList("http://127.0.0.1:" + server.getAddress().getPort() + "/song/album/7", answer);
		Object got = answer.await();
		// The server is stopped before the assertions, so a failing check still releases the port.
		server.stop(0);
		assertTrue("album answer: " + got, got instanceof List);
		@SuppressWarnings("unchecked")
		List<AlbumInfo> songs = (List<AlbumInfo>) got;
		// Silent Pier has no urlList and is dropped; only Harbor Lights, which comes after it,
		// must remain.
		assertEquals(1, songs.size());
		assertEquals("Harbor Lights", songs.get(0).title);
	}

	/** What a search answers; await idles the main looper until it comes, 15 s at most. */
	private static final class Answer implements SearchListener {
		/**
		 * volatile so a value written by a callback on any thread is seen by the polling loop in
		 * await.
		 */
		volatile Object got;

		public void onResult(List<AlbumInfo> results) {
			got = results;
		}

		/**
		 * Paged and plain results are stored alike; the page count is not kept.
		 */
		public void onPagedResult(List<AlbumInfo> results, int pages) {
			got = results;
		}

		/**
		 * An error is stored as the string error, so await returns at once and the caller's
		 * instanceof List check fails with it in the message.
		 */
		public void onError() {
			got = "error";
		}

		Object await() throws InterruptedException {
			long end = System.currentTimeMillis() + 15000;
			// got stays null until a callback runs; after 15 seconds without one, await returns
			// null.
			while (got == null && System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(25);
			}
			return got;
		}
	}
}
