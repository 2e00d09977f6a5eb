/*
 * Stand-in for the speaker (a device): its SSDP responder. It listens on UDP <ip>:1900 for
 * M-SEARCH requests (sent there by unicast, see upnp.search.targets) and answers each matching
 * search target with a standard "HTTP/1.1 200 OK" reply to the searcher's address and port.
 */
package standin.speaker;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

final class Ssdp implements Runnable {

	interface Device {
		/** False while the device stays silent (e.g. a speaker not yet set up by Easylink). */
		boolean answersSearch();

		String udn();

		String deviceType();

		List<String> serviceTypes();

		String location();

		/** Extra search targets this device answers as its own device type (e.g. Easylink). */
		boolean answersExtra(String st);
	}

	private final DatagramSocket socket;
	private final Device device;
	private volatile boolean running = true;

	Ssdp(String ip, Device device) throws IOException {
		this.device = device;
		socket = new DatagramSocket(null);
		socket.setReuseAddress(true);
		socket.bind(new InetSocketAddress(InetAddress.getByName(ip), 1900));
		Thread t = new Thread(this, "standin-ssdp-" + ip);
		t.setDaemon(true);
		t.start();
	}

	@Override
	public void run() {
		byte[] buf = new byte[4096];
		while (running) {
			try {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				socket.receive(p);
				String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
				if (!msg.toUpperCase(Locale.ROOT).startsWith("M-SEARCH") || !device.answersSearch())
					continue;
				String st = header(msg, "ST");
				if (!header(msg, "MAN").contains("ssdp:discover"))
					continue;
				for (String[] reply : replies(st))
					send(p, reply[0], reply[1]);
			} catch (IOException e) {
				if (!running)
					return;
			}
		}
	}

	/** Pairs of (ST, USN) this device answers for the search target. */
	private List<String[]> replies(String st) {
		String udn = device.udn();
		List<String[]> r = new ArrayList<String[]>();
		if (st.equals("ssdp:all")) {
			r.add(new String[] { "upnp:rootdevice", udn + "::upnp:rootdevice" });
			r.add(new String[] { udn, udn });
			r.add(new String[] { device.deviceType(), udn + "::" + device.deviceType() });
			for (String s : device.serviceTypes())
				r.add(new String[] { s, udn + "::" + s });
		} else if (st.equals("upnp:rootdevice")) {
			r.add(new String[] { st, udn + "::upnp:rootdevice" });
		} else if (st.equalsIgnoreCase(udn)) {
			r.add(new String[] { udn, udn });
		} else if (st.equals(device.deviceType()) || device.serviceTypes().contains(st) || device.answersExtra(st)) {
			r.add(new String[] { st, udn + "::" + st });
		} else if (typeMatches(st, device.deviceType()) || anyTypeMatches(st)) {
			// a search for an older version of a type we have
			r.add(new String[] { st, udn + "::" + st });
		}
		return r;
	}

	private boolean anyTypeMatches(String st) {
		for (String s : device.serviceTypes())
			if (typeMatches(st, s))
				return true;
		return false;
	}

	/** urn:...:Name:1 matches urn:...:Name:2 (a device answers searches for lower versions). */
	private static boolean typeMatches(String st, String own) {
		int a = st.lastIndexOf(':');
		int b = own.lastIndexOf(':');
		if (a < 0 || b < 0 || !st.substring(0, a).equals(own.substring(0, b)))
			return false;
		try {
			return Integer.parseInt(st.substring(a + 1)) <= Integer.parseInt(own.substring(b + 1));
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private void send(DatagramPacket to, String st, String usn) throws IOException {
		SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("GMT"));
		String reply = "HTTP/1.1 200 OK\r\n" + "CACHE-CONTROL: max-age=1800\r\n" + "DATE: " + f.format(new Date()) + "\r\n"
				+ "EXT:\r\n" + "LOCATION: " + device.location() + "\r\n" + "SERVER: Linux/3.x UPnP/1.0 StandInSpeaker/1.0\r\n"
				+ "ST: " + st + "\r\n" + "USN: " + usn + "\r\n" + "Content-Length: 0\r\n\r\n";
		byte[] data = reply.getBytes(StandardCharsets.UTF_8);
		socket.send(new DatagramPacket(data, data.length, to.getAddress(), to.getPort()));
	}

	static String header(String msg, String name) {
		for (String line : msg.split("\r?\n")) {
			int c = line.indexOf(':');
			if (c > 0 && line.substring(0, c).trim().equalsIgnoreCase(name))
				return line.substring(c + 1).trim().replace("\"", "");
		}
		return "";
	}

	void close() {
		running = false;
		socket.close();
	}
}
