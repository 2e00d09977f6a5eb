/*
 * Stand-in for the speaker (a device): the small HTTP/1.1 server and client that the stand-in
 * speakers and the stand-in media server use (device description, SOAP, GENA, the httpapi.asp
 * API), plus XML text helpers. Plain sockets only, so it also runs inside Robolectric.
 */
package standin.speaker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {

	interface Handler {
		Response handle(Request request) throws Exception;
	}

	static final class Request {
		String method;
		String path;
		String query = "";
		final Map<String, String> headers = new LinkedHashMap<String, String>();
		byte[] body = new byte[0];

		String header(String name) {
			String v = headers.get(name.toLowerCase(Locale.ROOT));
			return v == null ? "" : v.trim();
		}

		String text() {
			return new String(body, StandardCharsets.UTF_8);
		}
	}

	static final class Response {
		final int status;
		final String reason;
		final Map<String, String> headers = new LinkedHashMap<String, String>();
		final byte[] body;

		Response(int status, String reason, String contentType, String body) {
			this.status = status;
			this.reason = reason;
			this.body = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
			if (contentType != null)
				headers.put("Content-Type", contentType);
		}

		static Response ok(String contentType, String body) {
			return new Response(200, "OK", contentType, body);
		}

		static Response xml(String body) {
			return ok("text/xml; charset=\"utf-8\"", body);
		}

		static Response status(int status, String reason) {
			return new Response(status, reason, null, null);
		}

		Response header(String name, String value) {
			headers.put(name, value);
			return this;
		}
	}

	/** A server on one address and port; each connection is served on a pooled thread. */
	static final class Server implements Runnable {
		private final ServerSocket socket;
		private final Handler handler;
		private final ExecutorService pool;
		/** The open connections: closed with the server, so no client keeps talking to a stopped one. */
		private final Set<Socket> open = Collections.newSetFromMap(new ConcurrentHashMap<Socket, Boolean>());
		private volatile boolean running = true;

		Server(String ip, int port, Handler handler) throws IOException {
			this.handler = handler;
			socket = new ServerSocket();
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(InetAddress.getByName(ip), port), 50);
			pool = Executors.newCachedThreadPool(Speakers.daemonThreads("http-" + ip + ":" + port));
			Thread t = new Thread(this, "standin-http-" + ip + ":" + port);
			t.setDaemon(true);
			t.start();
		}

		@Override
		public void run() {
			while (running) {
				try {
					final Socket s = socket.accept();
					open.add(s);
					if (!running) {
						s.close();
						return;
					}
					pool.execute(new Runnable() {
						@Override
						public void run() {
							serve(s);
						}
					});
				} catch (IOException e) {
					if (!running)
						return;
				}
			}
		}

		private void serve(Socket s) {
			try {
				s.setSoTimeout(15000);
				InputStream in = s.getInputStream();
				OutputStream out = s.getOutputStream();
				while (true) {
					Request req = read(in);
					if (req == null)
						break;
					Response res;
					try {
						res = handler.handle(req);
					} catch (Exception e) {
						e.printStackTrace();
						res = Response.status(500, "Internal Server Error");
					}
					if (res == null)
						res = Response.status(404, "Not Found");
					boolean keep = !"close".equalsIgnoreCase(req.header("connection"))
							&& !req.header("x-http-version").equals("HTTP/1.0");
					write(out, res, keep, !"HEAD".equals(req.method));
					if (!keep)
						break;
				}
			} catch (IOException e) {
				// the client went away
			} finally {
				open.remove(s);
				try {
					s.close();
				} catch (IOException e) {
				}
			}
		}

		void close() {
			running = false;
			try {
				socket.close();
			} catch (IOException e) {
			}
			for (Socket s : open) {
				try {
					s.close();
				} catch (IOException e) {
				}
			}
			pool.shutdownNow();
		}
	}

	static Request read(InputStream in) throws IOException {
		String line = readLine(in);
		while (line != null && line.isEmpty())
			line = readLine(in);
		if (line == null)
			return null;
		String[] parts = line.split(" ");
		if (parts.length < 2)
			return null;
		Request req = new Request();
		req.method = parts[0].toUpperCase(Locale.ROOT);
		String target = parts[1];
		int q = target.indexOf('?');
		req.path = q < 0 ? target : target.substring(0, q);
		req.query = q < 0 ? "" : target.substring(q + 1);
		if (req.path.startsWith("http://")) {
			int slash = req.path.indexOf('/', 7);
			req.path = slash < 0 ? "/" : req.path.substring(slash);
		}
		req.headers.put("x-http-version", parts.length > 2 ? parts[2] : "HTTP/1.0");
		readHeaders(in, req.headers);
		if (req.header("transfer-encoding").toLowerCase(Locale.ROOT).contains("chunked")) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			while (true) {
				String size = readLine(in);
				if (size == null)
					break;
				int semi = size.indexOf(';');
				int n = Integer.parseInt((semi < 0 ? size : size.substring(0, semi)).trim(), 16);
				if (n == 0) {
					readHeaders(in, new LinkedHashMap<String, String>());
					break;
				}
				body.write(readFully(in, n));
				readLine(in);
			}
			req.body = body.toByteArray();
		} else if (!req.header("content-length").isEmpty()) {
			req.body = readFully(in, Integer.parseInt(req.header("content-length")));
		}
		return req;
	}

	private static void readHeaders(InputStream in, Map<String, String> headers) throws IOException {
		String h;
		while ((h = readLine(in)) != null && !h.isEmpty()) {
			int c = h.indexOf(':');
			if (c > 0)
				headers.put(h.substring(0, c).trim().toLowerCase(Locale.ROOT), h.substring(c + 1).trim());
		}
	}

	static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1) {
			if (c == '\n')
				break;
			if (c != '\r')
				b.write(c);
		}
		if (c == -1 && b.size() == 0)
			return null;
		return new String(b.toByteArray(), StandardCharsets.UTF_8);
	}

	private static byte[] readFully(InputStream in, int n) throws IOException {
		byte[] buf = new byte[n];
		int off = 0;
		while (off < n) {
			int r = in.read(buf, off, n - off);
			if (r < 0)
				throw new IOException("short body");
			off += r;
		}
		return buf;
	}

	static void write(OutputStream out, Response res, boolean keepAlive, boolean withBody) throws IOException {
		StringBuilder sb = new StringBuilder();
		sb.append("HTTP/1.1 ").append(res.status).append(' ').append(res.reason).append("\r\n");
		for (Map.Entry<String, String> e : res.headers.entrySet())
			sb.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
		sb.append("Server: Linux/3.x UPnP/1.0 StandInSpeaker/1.0\r\n");
		sb.append("Content-Length: ").append(res.body.length).append("\r\n");
		sb.append("Connection: ").append(keepAlive ? "keep-alive" : "close").append("\r\n\r\n");
		out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
		if (withBody)
			out.write(res.body);
		out.flush();
	}

	/** Sends one request (any method, e.g. NOTIFY) and returns the status code, or -1. */
	static int send(String method, String url, Map<String, String> headers, String body) {
		Socket s = new Socket();
		try {
			URL u = new URL(url);
			int port = u.getPort() < 0 ? 80 : u.getPort();
			s.connect(new InetSocketAddress(u.getHost(), port), 3000);
			s.setSoTimeout(5000);
			byte[] data = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
			StringBuilder sb = new StringBuilder();
			String path = u.getFile().isEmpty() ? "/" : u.getFile();
			sb.append(method).append(' ').append(path).append(" HTTP/1.1\r\n");
			sb.append("HOST: ").append(u.getHost()).append(':').append(port).append("\r\n");
			for (Map.Entry<String, String> e : headers.entrySet())
				sb.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
			sb.append("Content-Length: ").append(data.length).append("\r\n");
			sb.append("Connection: close\r\n\r\n");
			OutputStream out = s.getOutputStream();
			out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
			out.write(data);
			out.flush();
			String status = readLine(s.getInputStream());
			if (status == null)
				return -1;
			String[] p = status.split(" ");
			return p.length > 1 ? Integer.parseInt(p[1]) : -1;
		} catch (Exception e) {
			return -1;
		} finally {
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}

	// ---- XML text helpers ----

	static String esc(String s) {
		if (s == null)
			return "";
		StringBuilder b = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': b.append("&amp;"); break;
			case '<': b.append("&lt;"); break;
			case '>': b.append("&gt;"); break;
			case '"': b.append("&quot;"); break;
			case '\'': b.append("&apos;"); break;
			default: b.append(c);
			}
		}
		return b.toString();
	}

	static String unesc(String s) {
		if (s == null)
			return "";
		if (s.startsWith("<![CDATA[") && s.endsWith("]]>"))
			return s.substring(9, s.length() - 3);
		if (s.indexOf('&') < 0)
			return s;
		Matcher m = Pattern.compile("&(lt|gt|quot|apos|amp|#(\\d+)|#x([0-9a-fA-F]+));").matcher(s);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String r;
			String n = m.group(1);
			if (n.equals("lt")) r = "<";
			else if (n.equals("gt")) r = ">";
			else if (n.equals("quot")) r = "\"";
			else if (n.equals("apos")) r = "'";
			else if (n.equals("amp")) r = "&";
			else if (m.group(2) != null) r = String.valueOf((char) Integer.parseInt(m.group(2)));
			else r = String.valueOf((char) Integer.parseInt(m.group(3), 16));
			m.appendReplacement(sb, Matcher.quoteReplacement(r));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/** The raw (still escaped) text of the first element of that name (any prefix), or null. */
	static String inner(String xml, String name) {
		if (xml == null)
			return null;
		Matcher m = Pattern.compile("<(?:\\w+:)?" + Pattern.quote(name) + "(?:\\s[^>]*)?(?:/>|>(.*?)</(?:\\w+:)?"
				+ Pattern.quote(name) + "\\s*>)", Pattern.DOTALL).matcher(xml);
		if (!m.find())
			return null;
		return m.group(1) == null ? "" : m.group(1);
	}

	/** The unescaped text of the first element of that name, or "" when absent. */
	static String text(String xml, String name) {
		String v = inner(xml, name);
		return v == null ? "" : unesc(v.trim());
	}

	private Http() {
	}
}
