/*
 * Stand-in for the speaker (a device): its MCU pass-through TCP port (<ip>:8899, getStatusEx
 * "uart_pass_port"), here driving the speaker's light. Frames both ways: a 20-byte header (magic
 * 0x20189618 little-endian at 0, payload length little-endian at 4, zeros to 20) and the text.
 * Commands read: MCU+PAS+light-on&, MCU+PAS+light-off&, MCU+PAS+light++& / light--& (brightness
 * +/-10), MCU+PAS+lightstyle-00N& (N 0..2), MCU+PAS+lightlevel-NNN& (also brightness-NNN,
 * lightness-NNN, light-NNN; 0..100) and MCU+PAS+lightstate& (asks for the reports).
 * Reports sent (one frame each, 50 ms apart, and on connect):
 * MCU+PAS+lightlevel-NNN& (the brightness, 000 while the light is off), MCU+PAS+lightpower-on& or
 * -off&, MCU+PAS+lightstyle-00N&.
 */
package standin.speaker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Mcu implements Runnable {
	static final int PORT = 8899;
	static final int MAGIC = 0x20189618;

	private final Speaker sp;
	private final ServerSocket server;
	private final List<Socket> clients = new CopyOnWriteArrayList<Socket>();
	private volatile boolean running = true;

	Mcu(Speaker speaker) throws IOException {
		this.sp = speaker;
		server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(InetAddress.getByName(speaker.ip), PORT));
		Thread t = new Thread(this, "standin-mcu-" + speaker.ip);
		t.setDaemon(true);
		t.start();
	}

	@Override
	public void run() {
		while (running) {
			try {
				final Socket s = server.accept();
				clients.add(s);
				Thread t = new Thread(new Runnable() {
					@Override
					public void run() {
						serve(s);
					}
				}, "standin-mcu-client-" + sp.ip);
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				if (!running)
					return;
			}
		}
	}

	private void serve(Socket s) {
		try {
			InputStream in = s.getInputStream();
			send(s, reports());
			byte[] header = new byte[20];
			while (true) {
				if (!readFully(in, header))
					break;
				int magic = readInt(header, 0);
				int len = readInt(header, 4);
				if (magic != MAGIC || len < 0 || len > 4096)
					break;
				byte[] body = new byte[len];
				if (!readFully(in, body))
					break;
				List<String> replies;
				synchronized (Speakers.LOCK) {
					replies = command(new String(body, StandardCharsets.UTF_8).trim());
				}
				if (!replies.isEmpty())
					for (Socket c : clients)
						send(c, replies);
			}
		} catch (IOException e) {
			// the app went away
		} finally {
			clients.remove(s);
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}

	/** Applies one command; returns the reports to send to every connected client. */
	List<String> command(String cmd) {
		List<String> out = new ArrayList<String>();
		if (!cmd.startsWith("MCU+PAS+"))
			return out;
		String c = cmd.substring(8);
		if (c.endsWith("&"))
			c = c.substring(0, c.length() - 1);
		c = c.toLowerCase(Locale.ROOT);
		Matcher level = Pattern.compile("(?:lightlevel|brightness|lightness|light)-(\\d{1,3})").matcher(c);
		Matcher style = Pattern.compile("lightstyle-(\\d{1,3})").matcher(c);
		if (c.equals("light-on")) {
			sp.lightOn = true;
			if (sp.brightness == 0)
				sp.brightness = 50;
		} else if (c.equals("light-off")) {
			sp.lightOn = false;
		} else if (c.equals("light++")) {
			sp.brightness = sp.lightOn ? Math.min(100, sp.brightness + 10) : Math.max(10, sp.brightness);
			sp.lightOn = true;
		} else if (c.equals("light--")) {
			sp.brightness = Math.max(0, sp.brightness - 10);
			if (sp.brightness == 0)
				sp.lightOn = false;
		} else if (style.matches()) {
			int n = Integer.parseInt(style.group(1));
			if (n > 2)
				return out;
			sp.lightStyle = String.format("%03d", n);
			out.add("MCU+PAS+lightstyle-" + sp.lightStyle + "&");
			return out;
		} else if (level.matches()) {
			int b = Math.min(100, Integer.parseInt(level.group(1)));
			sp.brightness = b;
			sp.lightOn = b > 0;
		} else if (c.equals("lightstate") || c.endsWith("-get")) {
			return reports();
		} else {
			return out;
		}
		out.add(level());
		out.add("MCU+PAS+lightpower-" + (sp.lightOn ? "on" : "off") + "&");
		return out;
	}

	private String level() {
		return String.format("MCU+PAS+lightlevel-%03d&", sp.lightOn ? sp.brightness : 0);
	}

	private List<String> reports() {
		List<String> r = new ArrayList<String>();
		synchronized (Speakers.LOCK) {
			r.add(level());
			r.add("MCU+PAS+lightpower-" + (sp.lightOn ? "on" : "off") + "&");
			r.add("MCU+PAS+lightstyle-" + sp.lightStyle + "&");
		}
		return r;
	}

	/** Sends each text as its own frame; the app reads one frame per read, so they are spaced. */
	private static void send(Socket s, List<String> texts) {
		synchronized (s) {
			try {
				OutputStream out = s.getOutputStream();
				for (String t : texts) {
					out.write(frame(t));
					out.flush();
					Thread.sleep(50);
				}
			} catch (IOException e) {
				// closed
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	static byte[] frame(String text) {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		byte[] f = new byte[20 + body.length];
		writeInt(f, 0, MAGIC);
		writeInt(f, 4, body.length);
		System.arraycopy(body, 0, f, 20, body.length);
		return f;
	}

	private static void writeInt(byte[] b, int at, int v) {
		b[at] = (byte) v;
		b[at + 1] = (byte) (v >> 8);
		b[at + 2] = (byte) (v >> 16);
		b[at + 3] = (byte) (v >> 24);
	}

	private static int readInt(byte[] b, int at) {
		return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
	}

	private static boolean readFully(InputStream in, byte[] buf) throws IOException {
		int off = 0;
		while (off < buf.length) {
			int r = in.read(buf, off, buf.length - off);
			if (r < 0)
				return false;
			off += r;
		}
		return true;
	}

	void close() {
		running = false;
		try {
			server.close();
		} catch (IOException e) {
		}
		for (Socket s : clients) {
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}
}
