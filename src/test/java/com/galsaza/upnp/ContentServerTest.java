/*
 * Starts the app's ContentServer on a free local port and fetches a file registered in
 * MediaRegistry the way a speaker would: whole with its audio type, by byte range with a 206
 * reply, and under an unregistered name for a 404.
 */
package com.galsaza.upnp;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import org.almenex.server.ContentServer;
import org.almenex.server.MediaEntry;
import org.almenex.server.MediaRegistry;
import org.junit.Test;
import org.teleal.cling.support.model.item.Item;

/** The phone's file server: a speaker fetches /audio-item-N whole or by byte range. */
public class ContentServerTest {

	/**
	 * Copies the body in 1 KB chunks until the stream ends, so the assertions compare the full
	 * decoded body.
	 */
	private static byte[] read(HttpURLConnection c) throws Exception {
		InputStream in = c.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		int n;
		while ((n = in.read(b)) > 0)
			out.write(b, 0, n);
		in.close();
		return out.toByteArray();
	}

	@Test
	public void servesRegisteredFilesWholeAndByRange() throws Exception {
		File f = File.createTempFile("song", ".mp3");
		f.deleteOnExit();
		FileOutputStream o = new FileOutputStream(f);
		o.write("0123456789".getBytes("US-ASCII"));
		o.close();
		MediaRegistry.put("audio-item-7", new MediaEntry("audio-item-7", new Item(), f.getPath()));

		// Binding port 0 lets the system pick a free port, and closing the probe releases it so
		// ContentServer can bind the same number.
		ServerSocket probe = new ServerSocket(0);
		int port = probe.getLocalPort();
		probe.close();
		ContentServer server = new ContentServer(port);
		try {
			HttpURLConnection whole = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/audio-item-7").openConnection();
			assertEquals(200, whole.getResponseCode());
			assertEquals("audio/mpeg", whole.getContentType());
			assertEquals("0123456789", new String(read(whole), "US-ASCII"));

			HttpURLConnection part = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/audio-item-7").openConnection();
			// The range 3-5 is inclusive: offsets 3, 4 and 5 of the 10-byte file, hence
			// Content-Range bytes 3-5/10 and the body 345.
			part.setRequestProperty("Range", "bytes=3-5");
			assertEquals(206, part.getResponseCode());
			assertEquals("bytes 3-5/10", part.getHeaderField("Content-Range"));
			assertEquals("345", new String(read(part), "US-ASCII"));

			HttpURLConnection missing = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/audio-item-8").openConnection();
			assertEquals(404, missing.getResponseCode());
		} finally {
			server.stop();
		}
	}
}
