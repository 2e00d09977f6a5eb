// Stand-in for the UPnP library (org.teleal.cling): a minimal HTTP/1.1 message reader and a
// one-request client over a plain socket, for the methods HttpURLConnection refuses (SUBSCRIBE,
// UNSUBSCRIBE) and for the NOTIFY requests the callback server receives.
package org.teleal.cling.controlpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class RawHttp {

	static final Charset UTF8 = Charset.forName("UTF-8");

	/** One parsed message: the start line, the headers (names lower-cased) and the body. */
	static final class Message {
		String startLine;
		final Map<String, String> headers = new LinkedHashMap<String, String>();
		byte[] body = new byte[0];

		String header(String name) {
			return headers.get(name.toLowerCase(Locale.ROOT));
		}

		String bodyText() {
			return new String(body, UTF8);
		}

		/** The status code of a response start line, or -1. */
		int status() {
			String[] parts = startLine == null ? new String[0] : startLine.split(" ", 3);
			if (parts.length >= 2 && parts[0].startsWith("HTTP/")) {
				try {
					return Integer.parseInt(parts[1].trim());
				} catch (NumberFormatException e) {
					return -1;
				}
			}
			return -1;
		}

		String reason() {
			String[] parts = startLine == null ? new String[0] : startLine.split(" ", 3);
			return parts.length >= 3 ? parts[2] : "";
		}
	}

	private RawHttp() {
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1) {
			if (c == '\n') break;
			if (c != '\r') buf.write(c);
		}
		if (c == -1 && buf.size() == 0) return null;
		return new String(buf.toByteArray(), UTF8);
	}

	/** Reads one message; the body by Content-Length, chunked, or (responses only) up to the end. */
	static Message read(InputStream in, boolean isResponse) throws IOException {
		Message m = new Message();
		m.startLine = readLine(in);
		if (m.startLine == null) throw new IOException("Connection closed before a message");
		String line;
		while ((line = readLine(in)) != null && line.length() > 0) {
			int colon = line.indexOf(':');
			if (colon > 0) {
				m.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
			}
		}
		String te = m.header("Transfer-Encoding");
		String cl = m.header("Content-Length");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (te != null && te.toLowerCase(Locale.ROOT).contains("chunked")) {
			while (true) {
				String size = readLine(in);
				if (size == null) break;
				int semi = size.indexOf(';');
				if (semi >= 0) size = size.substring(0, semi);
				int n = Integer.parseInt(size.trim(), 16);
				if (n == 0) {
					while ((line = readLine(in)) != null && line.length() > 0) {
						// trailers are dropped
					}
					break;
				}
				copy(in, body, n);
				readLine(in);
			}
		} else if (cl != null) {
			copy(in, body, Integer.parseInt(cl.trim()));
		} else if (isResponse && m.status() != 204 && m.status() != 304) {
			byte[] b = new byte[4096];
			int r;
			while ((r = in.read(b)) != -1) body.write(b, 0, r);
		}
		m.body = body.toByteArray();
		return m;
	}

	private static void copy(InputStream in, ByteArrayOutputStream out, int n) throws IOException {
		byte[] b = new byte[4096];
		while (n > 0) {
			int r = in.read(b, 0, Math.min(b.length, n));
			if (r == -1) throw new IOException("Connection closed inside a message body");
			out.write(b, 0, r);
			n -= r;
		}
	}

	/** Sends one request (no body) and reads the response; the connection is closed after. */
	static Message request(String method, URL url, Map<String, String> headers, int timeoutMs) throws IOException {
		int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
		Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress(url.getHost(), port), timeoutMs);
			s.setSoTimeout(timeoutMs);
			StringBuilder req = new StringBuilder();
			String path = url.getFile().length() == 0 ? "/" : url.getFile();
			req.append(method).append(' ').append(path).append(" HTTP/1.1\r\n");
			req.append("HOST: ").append(url.getHost()).append(':').append(port).append("\r\n");
			for (Map.Entry<String, String> h : headers.entrySet()) {
				req.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
			}
			req.append("Content-Length: 0\r\nConnection: close\r\n\r\n");
			OutputStream out = s.getOutputStream();
			out.write(req.toString().getBytes(UTF8));
			out.flush();
			return read(s.getInputStream(), true);
		} finally {
			s.close();
		}
	}
}
