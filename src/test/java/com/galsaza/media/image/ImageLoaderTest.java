/*
 * Runs ImageLoader under Robolectric against a local HttpServer on a free port, serving PNGs that
 * ImageIO builds in memory. Each test calls display with a URL or an AlbumInfo, an ImageView, a
 * fallback drawable and a Recorder. It then drives the main looper in real time so that background
 * downloads can post their results. The cases are a reused view that gets two requests, a song
 * whose artwork is looked up online, and a 404 that leaves the fallback resource in place.
 */
package com.galsaza.media.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageLoaderTest {

	private HttpServer server;
	private String base;

	/**
	 * Encodes a blank w-by-h RGB image as PNG bytes. The tests tell these pictures apart only by
	 * their width.
	 */
	private static byte[] png(int w, int h) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	private void serve(String path, final byte[] body, final int status, final long delayMs) {
		// Sleeps before answering so that one request can be made slower than another. An
		// interrupt ends the sleep early and restores the thread's interrupt flag.
		server.createContext(path, exchange -> {
			try {
				Thread.sleep(delayMs);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			// For an empty body the length is -1, which the JDK server sends as a response with no
			// body, so the zero-byte write that follows adds nothing.
			exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			OutputStream os = exchange.getResponseBody();
			os.write(body);
			os.close();
		});
	}

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into base after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The slow image is 10 wide and delayed 400 ms, and the fast one is 20 wide, so the width
		// shows which download reached the view.
		serve("/slow.png", png(10, 10), 200, 400);
		serve("/fast.png", png(20, 20), 200, 0);
		serve("/missing.png", new byte[0], 404, 0);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	static final class Recorder implements LoadCallback {
		Bitmap loaded;
		/**
		 * -1 marks that no fallback resource has been reported yet.
		 */
		int resource = -1;

		public void onImageResource(ImageView view, int resId) {
			resource = resId;
		}

		public void onImageLoaded(ImageView view, Bitmap bitmap) {
			loaded = bitmap;
		}
	}

	/**
	 * Idles the main looper every 20 ms until ms of wall time have passed, then once more, so that
	 * results posted near the end still run.
	 */
	private static void idleFor(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aRecycledViewShowsOnlyItsLatestPicture() throws Exception {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());
		Recorder first = new Recorder();
		Recorder second = new Recorder();

		loader.display(base + "/slow.png", view, android.R.drawable.ic_menu_gallery, first);
		// Both requests target the same view before either finishes. The later request must win,
		// even though the earlier answer arrives last.
		loader.display(base + "/fast.png", view, android.R.drawable.ic_menu_gallery, second);
		idleFor(1200);

		assertEquals(20, second.loaded.getWidth());
		// The superseded request's callback must never receive a bitmap.
		assertEquals(null, first.loaded);
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		assertEquals(20, shown.getWidth());
	}

	@Test
	public void aSongWithoutArtworkGetsItsCoverLookedUpOnline() throws Exception {
		standin.web.WebStandIn.start();
		com.galsaza.model.AlbumInfo song = new com.galsaza.model.AlbumInfo();
		song.title = "Rain Letter";
		song.artist = "\u6797\u5c0f\u96e8";
		song.albumId = 2002;
		song.singerId = 1002;
		song.albumArtUri = "";
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		Recorder rec = new Recorder();

		new ImageLoader(RuntimeEnvironment.getApplication()).display(song, view, android.R.drawable.ic_menu_gallery, rec);
		// Waits up to 20 s of real time for the online lookup, idling the looper in 100 ms slices.
		long end = System.currentTimeMillis() + 20000;
		while (rec.loaded == null && System.currentTimeMillis() < end) {
			idleFor(100);
		}

		// The cover found online is expected to be 200 pixels wide.
		assertEquals(200, rec.loaded.getWidth());
	}

	@Test
	public void aFailedDownloadLeavesTheDefaultPicture() throws Exception {
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());
		Recorder rec = new Recorder();

		loader.display(base + "/missing.png", view, android.R.drawable.ic_menu_gallery, rec);
		idleFor(600);

		// On the 404, the callback reports the fallback resource and no bitmap, and the view shows
		// that same resource.
		assertEquals(android.R.drawable.ic_menu_gallery, rec.resource);
		assertFalse(rec.loaded != null);
		assertTrue(shadowOf(view.getDrawable()).getCreatedFromResId() == android.R.drawable.ic_menu_gallery);
	}
}
