/*
 * Runs a small blocking HTTP/1.1 server. One daemon thread accepts sockets and hands each one to a
 * daemon pool thread, which reads the request, maps its path to a file through resolve and streams
 * the file with send. Every response closes its connection, so each request uses one socket. stop
 * closes the listening socket, which ends the accept loop, and interrupts the workers.
 */
package org.almenex.server;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The phone's HTTP file server for its local songs and pictures: GET or HEAD /&lt;id&gt; sends the
 * file of MediaRegistry entry id (e.g. /audio-item-12, /image-item-3), /albumart/&lt;track id&gt;
 * the track's album art from AlbumArtCache. Byte ranges ("Range: bytes=a-b") are honoured, as
 * speakers seek with them. It listens on every interface of the given port from construction
 * on; each connection is served on a pool thread.
 */
public final class ContentServer {

	private final ServerSocket serverSocket;
	private final ExecutorService workers;

	public ContentServer(int port) throws IOException {
		// Binding here means a port already in use fails the constructor with IOException before
		// any thread starts.
		serverSocket = new ServerSocket(port);
		workers = Executors.newCachedThreadPool(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "ContentServer");
				t.setDaemon(true);
				return t;
			}
		});
		Thread acceptor = new Thread(new Runnable() {
			public void run() {
				acceptLoop();
			}
		}, "ContentServer-" + port);
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public int getPort() {
		// Gives the actual port when 0 was passed and the system chose one.
		return serverSocket.getLocalPort();
	}

	public void stop() {
		try {
			serverSocket.close();
		} catch (IOException e) {
			// already closed
		}
		workers.shutdownNow();
	}

	void acceptLoop() {
		// A failed accept on an open socket is skipped and accepting goes on; closing the socket
		// in stop makes accept throw, and the loop returns.
		while (!serverSocket.isClosed()) {
			try {
				final Socket socket = serverSocket.accept();
				workers.execute(new Runnable() {
					public void run() {
						serve(socket);
					}
				});
			} catch (IOException e) {
				if (serverSocket.isClosed())
					return;
			}
		}
	}

	void serve(Socket socket) {
		try {
			// A client that stops sending for 30 seconds makes a read throw, which ends the
			// request through the IOException catch.
			socket.setSoTimeout(30000);
			InputStream in = new BufferedInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			String requestLine = readLine(in);
			if (requestLine == null)
				return;
			String range = null;
			String line;
			// Headers are read up to the empty line. Only Range is kept, its name matched without
			// regard to case, and the last one wins.
			while ((line = readLine(in)) != null && line.length() > 0) {
				int colon = line.indexOf(':');
				if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Range"))
					range = line.substring(colon + 1).trim();
			}
			String[] parts = requestLine.split(" ");
			if (parts.length < 2) {
				status(out, 400, "Bad Request");
				return;
			}
			String method = parts[0];
			if (!method.equals("GET") && !method.equals("HEAD")) {
				status(out, 405, "Method Not Allowed");
				return;
			}
			String path = parts[1];
			int query = path.indexOf('?');
			// The query is dropped before decoding, so an encoded '?' stays part of the path.
			if (query >= 0)
				path = path.substring(0, query);
			path = URLDecoder.decode(path, "UTF-8");
			File file = resolve(path);
			if (file == null || !file.isFile() || !file.canRead()) {
				status(out, 404, "Not Found");
				return;
			}
			send(out, file, range, method.equals("HEAD"));
		} catch (IOException e) {
			// the speaker went away
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				// nothing to do
			}
		}
	}

	/** The file a request path names, or null. */
	static File resolve(String path) {
		if (path.startsWith("/albumart/")) {
			String art = AlbumArtCache.get(path.substring("/albumart/".length()));
			return art == null ? null : new File(art);
		}
		String id = path.startsWith("/") ? path.substring(1) : path;
		MediaEntry entry = MediaRegistry.get(id);
		if (entry == null || entry.getPath() == null)
			return null;
		return new File(entry.getPath());
	}

	static void send(OutputStream out, File file, String range, boolean headOnly) throws IOException {
		long length = file.length();
		long start = 0;
		long end = length - 1;
		boolean partial = false;
		if (range != null && range.startsWith("bytes=")) {
			// Only the first range of a list is served.
			String spec = range.substring(6).split(",")[0].trim();
			int dash = spec.indexOf('-');
			try {
				if (dash == 0) {
					// A suffix range counts back from the end: bytes=-500 of a 1000 byte file
					// gives 500..999.
					start = Math.max(0, length - Long.parseLong(spec.substring(1)));
				} else if (dash > 0) {
					start = Long.parseLong(spec.substring(0, dash));
					// An open end (bytes=100-) keeps end at the last byte, and a larger end is
					// capped to it, so bytes=0-5000 of 1000 bytes sends 0..999.
					if (dash < spec.length() - 1)
						end = Math.min(end, Long.parseLong(spec.substring(dash + 1)));
				}
				partial = true;
			} catch (NumberFormatException e) {
				// A malformed number falls back to a plain 200 with the whole file.
				partial = false;
				start = 0;
				end = length - 1;
			}
			// A start at or past the end, or after end, cannot be served; for an empty file every
			// range lands here, since length is 0.
			if (partial && (start >= length || start > end)) {
				out.write(("HTTP/1.1 416 Range Not Satisfiable\r\nContent-Range: bytes */" + length
						+ "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes("ISO-8859-1"));
				out.flush();
				return;
			}
		}
		long count = end - start + 1;
		StringBuilder head = new StringBuilder();
		head.append(partial ? "HTTP/1.1 206 Partial Content\r\n" : "HTTP/1.1 200 OK\r\n");
		head.append("Content-Type: ").append(contentType(file.getName())).append("\r\n");
		// For an empty file with no range, end is -1, so count is 0 and no body is read.
		head.append("Content-Length: ").append(Math.max(0, count)).append("\r\n");
		head.append("Accept-Ranges: bytes\r\n");
		if (partial)
			head.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(length).append("\r\n");
		head.append("Connection: close\r\n\r\n");
		out.write(head.toString().getBytes("ISO-8859-1"));
		if (!headOnly && count > 0) {
			RandomAccessFile raf = new RandomAccessFile(file, "r");
			try {
				raf.seek(start);
				byte[] buffer = new byte[16384];
				long left = count;
				while (left > 0) {
					// Each read is capped at what the range still needs, and an early end of file
					// stops the body short.
					int n = raf.read(buffer, 0, (int) Math.min(buffer.length, left));
					if (n < 0)
						break;
					out.write(buffer, 0, n);
					left -= n;
				}
			} finally {
				raf.close();
			}
		}
		out.flush();
	}

	static String contentType(String name) {
		String lower = name.toLowerCase(Locale.US);
		if (lower.endsWith(".mp3"))
			return "audio/mpeg";
		if (lower.endsWith(".flac"))
			return "audio/flac";
		if (lower.endsWith(".m4a") || lower.endsWith(".aac") || lower.endsWith(".mp4"))
			return "audio/mp4";
		if (lower.endsWith(".wav"))
			return "audio/wav";
		if (lower.endsWith(".ogg"))
			return "audio/ogg";
		if (lower.endsWith(".ape"))
			return "audio/ape";
		if (lower.endsWith(".wma"))
			return "audio/x-ms-wma";
		// Audio types are fixed first; other names fall to the platform's guess, then to a generic
		// binary type.
		String guessed = URLConnection.guessContentTypeFromName(name);
		return guessed != null ? guessed : "application/octet-stream";
	}

	private static void status(OutputStream out, int code, String reason) throws IOException {
		out.write(("HTTP/1.1 " + code + " " + reason + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
				.getBytes("ISO-8859-1"));
		out.flush();
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		int c;
		// Each byte becomes one char, so header text is read as ISO-8859-1. CR is dropped and LF
		// ends the line, and a line over 8192 chars aborts the request.
		while ((c = in.read()) != -1) {
			if (c == '\n')
				return sb.toString();
			if (c != '\r')
				sb.append((char) c);
			if (sb.length() > 8192)
				throw new IOException("header line too long");
		}
		// At end of stream a partial last line is still returned; null means nothing was left.
		return sb.length() > 0 ? sb.toString() : null;
	}
}
