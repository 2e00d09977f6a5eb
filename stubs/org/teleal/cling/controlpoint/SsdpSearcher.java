// Stand-in for the UPnP library (org.teleal.cling): SSDP search. Sends M-SEARCH from one UDP
// socket, unicast to each host:port of system property upnp.search.targets when it is set,
// otherwise multicast to 239.255.255.250:1900. A daemon thread reads the replies; each new
// LOCATION is fetched on the control point's executor and the device added to the registry.
package org.teleal.cling.controlpoint;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Logger;

import org.teleal.cling.model.meta.RemoteDevice;

final class SsdpSearcher {

	private static final Logger log = Logger.getLogger(SsdpSearcher.class.getName());

	static final String TARGETS_PROPERTY = "upnp.search.targets";
	static final String MULTICAST_ADDRESS = "239.255.255.250";
	static final int MULTICAST_PORT = 1900;

	private final ControlPoint controlPoint;
	private final Set<String> pendingLocations = Collections.synchronizedSet(new HashSet<String>());
	private MulticastSocket socket;
	private Thread receiver;
	private volatile boolean closed;

	SsdpSearcher(ControlPoint controlPoint) {
		this.controlPoint = controlPoint;
	}

	/** The addresses a search goes to: the configured targets, else the SSDP multicast group. */
	static List<InetSocketAddress> targets() {
		List<InetSocketAddress> list = new ArrayList<InetSocketAddress>();
		String prop = System.getProperty(TARGETS_PROPERTY);
		if (prop != null && prop.trim().length() > 0) {
			for (String t : prop.split(",")) {
				t = t.trim();
				if (t.length() == 0) continue;
				int colon = t.lastIndexOf(':');
				String host = colon > 0 ? t.substring(0, colon) : t;
				int port = MULTICAST_PORT;
				if (colon > 0) {
					try {
						port = Integer.parseInt(t.substring(colon + 1).trim());
					} catch (NumberFormatException e) {
						log.warning("Bad port in " + TARGETS_PROPERTY + ": " + t);
						continue;
					}
				}
				list.add(new InetSocketAddress(host, port));
			}
		} else {
			list.add(new InetSocketAddress(MULTICAST_ADDRESS, MULTICAST_PORT));
		}
		return list;
	}

	private synchronized MulticastSocket socket() throws IOException {
		if (closed) throw new SocketException("Searcher closed");
		if (socket == null) {
			socket = new MulticastSocket(0);
			socket.setTimeToLive(4);
			receiver = new Thread(new Runnable() {
				@Override
				public void run() {
					receive();
				}
			}, "cling-ssdp-receiver");
			receiver.setDaemon(true);
			receiver.start();
		}
		return socket;
	}

	/** Sends one M-SEARCH for the target to every search address (twice for multicast). */
	void search(String target, int mx) {
		try {
			MulticastSocket s = socket();
			for (InetSocketAddress to : targets()) {
				String msg = "M-SEARCH * HTTP/1.1\r\n"
						+ "HOST: " + to.getHostString() + ":" + to.getPort() + "\r\n"
						+ "MAN: \"ssdp:discover\"\r\n"
						+ "MX: " + mx + "\r\n"
						+ "ST: " + target + "\r\n\r\n";
				byte[] data = msg.getBytes(RawHttp.UTF8);
				int copies = to.getAddress() != null && to.getAddress().isMulticastAddress() ? 2 : 1;
				for (int i = 0; i < copies; i++) {
					try {
						s.send(new DatagramPacket(data, data.length, to));
					} catch (IOException e) {
						log.warning("M-SEARCH to " + to + " failed: " + e);
					}
				}
			}
		} catch (IOException e) {
			log.warning("SSDP search failed: " + e);
		}
	}

	private void receive() {
		byte[] buf = new byte[8192];
		while (!closed) {
			DatagramPacket p = new DatagramPacket(buf, buf.length);
			try {
				MulticastSocket s;
				synchronized (this) {
					s = socket;
				}
				if (s == null) return;
				s.receive(p);
			} catch (IOException e) {
				if (!closed) log.warning("SSDP receive failed: " + e);
				return;
			}
			try {
				handle(new String(p.getData(), p.getOffset(), p.getLength(), RawHttp.UTF8), p.getAddress());
			} catch (RuntimeException e) {
				log.warning("Bad SSDP datagram from " + p.getAddress() + ": " + e);
			}
		}
	}

	/** Reads a search reply (or an alive notification) and fetches the device if it is new. */
	void handle(String datagram, InetAddress from) {
		String[] lines = datagram.split("\r?\n");
		if (lines.length == 0) return;
		String first = lines[0].trim().toUpperCase(Locale.ROOT);
		boolean reply = first.startsWith("HTTP/1.") && first.contains(" 200");
		boolean notify = first.startsWith("NOTIFY");
		if (!reply && !notify) return;
		String location = null, usn = null, nts = null, cache = null;
		for (int i = 1; i < lines.length; i++) {
			int colon = lines[i].indexOf(':');
			if (colon <= 0) continue;
			String name = lines[i].substring(0, colon).trim().toUpperCase(Locale.ROOT);
			String value = lines[i].substring(colon + 1).trim();
			if (name.equals("LOCATION")) location = value;
			else if (name.equals("USN")) usn = value;
			else if (name.equals("NTS")) nts = value;
			else if (name.equals("CACHE-CONTROL")) cache = value;
		}
		// Only ssdp:alive notifications go further here, so an ssdp:byebye is dropped and its
		// device stays in the registry, whereas Cling's own control point removes a remote device
		// when its byebye arrives.
		if (notify && (nts == null || !nts.equals("ssdp:alive"))) return;
		if (location == null || usn == null) return;
		int maxAge = 1800;
		if (cache != null) {
			int eq = cache.indexOf("max-age");
			if (eq >= 0) {
				try {
					maxAge = Integer.parseInt(cache.substring(cache.indexOf('=', eq) + 1).trim());
				} catch (RuntimeException e) {
					maxAge = 1800;
				}
			}
		}
		final URL url;
		try {
			url = new URL(location);
		} catch (IOException e) {
			log.warning("Bad LOCATION " + location);
			return;
		}
		// A device counts as known here only when a registered device has the same descriptor URL,
		// and the USN is only checked for being present, whereas Cling's registry tells remote
		// devices apart by their UDN.
		if (isKnown(url)) return;
		if (!pendingLocations.add(url.toString())) return;
		final int age = maxAge;
		try {
			controlPoint.getExecutor().execute(new Runnable() {
				@Override
				public void run() {
					try {
						RemoteDevice device = DescriptorReader.read(url, age);
						controlPoint.getRegistry().addDevice(device);
					} catch (Exception e) {
						log.warning("Can't read device description " + url + ": " + e);
					} finally {
						pendingLocations.remove(url.toString());
					}
				}
			});
		} catch (RuntimeException e) {
			pendingLocations.remove(url.toString());
		}
	}

	private boolean isKnown(URL location) {
		for (RemoteDevice d : controlPoint.getRegistry().getRemoteDevices()) {
			URL u = d.a().getDescriptorURL();
			if (u != null && u.toString().equals(location.toString())) return true;
		}
		return false;
	}

	synchronized void close() {
		closed = true;
		if (socket != null) socket.close();
		socket = null;
	}
}
