// Stand-in for the UPnP library (org.teleal.cling): the small HTTP server that receives GENA
// NOTIFY requests. One ServerSocket per local address (the address that routes to the device),
// each on a free port; a callback path per subscription. Each NOTIFY propertyset is read into
// state variable values and handed to its subscription.
package org.teleal.cling.controlpoint;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import org.teleal.cling.model.meta.StateVariable;
import org.teleal.cling.model.types.Datatype;
import org.w3c.dom.Element;

final class GenaServer {

	private static final Logger log = Logger.getLogger(GenaServer.class.getName());

	private final ControlPoint controlPoint;
	private final Map<InetAddress, ServerSocket> servers = new HashMap<InetAddress, ServerSocket>();
	private final Map<String, GenaClient.Active> byPath = new ConcurrentHashMap<String, GenaClient.Active>();
	private final AtomicInteger nextId = new AtomicInteger();
	private volatile boolean closed;

	GenaServer(ControlPoint controlPoint) {
		this.controlPoint = controlPoint;
	}

	/** The local address this host uses to reach the given remote host. */
	static InetAddress localAddressFor(URL remote) throws IOException {
		InetAddress to = InetAddress.getByName(remote.getHost());
		if (to.isLoopbackAddress()) return InetAddress.getByName("127.0.0.1");
		DatagramSocket probe = new DatagramSocket();
		try {
			probe.connect(new InetSocketAddress(to, remote.getPort() == -1 ? 80 : remote.getPort()));
			InetAddress local = probe.getLocalAddress();
			if (local == null || local.isAnyLocalAddress()) throw new IOException("No route to " + to);
			return local;
		} finally {
			probe.close();
		}
	}

	/** Registers a subscription and returns the callback URL the device must NOTIFY. */
	synchronized String register(GenaClient.Active active, URL eventURL) throws IOException {
		if (closed) throw new IOException("Callback server closed");
		InetAddress local = localAddressFor(eventURL);
		ServerSocket server = servers.get(local);
		if (server == null) {
			final ServerSocket s = new ServerSocket();
			s.setReuseAddress(true);
			s.bind(new InetSocketAddress(local, 0));
			servers.put(local, s);
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					accept(s);
				}
			}, "cling-gena-" + local.getHostAddress());
			t.setDaemon(true);
			t.start();
			server = s;
		}
		String path = "/cling-event/" + nextId.incrementAndGet();
		active.path = path;
		byPath.put(path, active);
		return "http://" + local.getHostAddress() + ":" + server.getLocalPort() + path;
	}

	void unregister(GenaClient.Active active) {
		if (active.path != null) byPath.remove(active.path);
	}

	private void accept(ServerSocket s) {
		while (!closed) {
			final Socket conn;
			try {
				conn = s.accept();
			} catch (IOException e) {
				if (!closed) log.warning("Callback server stopped: " + e);
				return;
			}
			try {
				controlPoint.getExecutor().execute(new Runnable() {
					@Override
					public void run() {
						serve(conn);
					}
				});
			} catch (RuntimeException e) {
				closeQuietly(conn);
			}
		}
	}

	private static void closeQuietly(Socket s) {
		try {
			s.close();
		} catch (IOException e) {
			// nothing left to do
		}
	}

	private static void respond(Socket s, int code, String reason) throws IOException {
		OutputStream out = s.getOutputStream();
		out.write(("HTTP/1.1 " + code + " " + reason + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(RawHttp.UTF8));
		out.flush();
	}

	private void serve(Socket s) {
		try {
			s.setSoTimeout(10000);
			RawHttp.Message req = RawHttp.read(s.getInputStream(), false);
			String[] start = req.startLine.split(" ");
			if (start.length < 2 || !start[0].equals("NOTIFY")) {
				respond(s, 405, "Method Not Allowed");
				return;
			}
			GenaClient.Active active = byPath.get(start[1]);
			if (active == null) {
				respond(s, 412, "Precondition Failed");
				return;
			}
			if (!"upnp:event".equals(req.header("NT")) || !"upnp:propchange".equals(req.header("NTS"))) {
				respond(s, 400, "Bad Request");
				return;
			}
			String sid = req.header("SID");
			if (sid == null || (active.sid() != null && !sid.equals(active.sid()))) {
				respond(s, 412, "Precondition Failed");
				return;
			}
			long seq;
			try {
				seq = Long.parseLong(req.header("SEQ").trim());
			} catch (RuntimeException e) {
				respond(s, 400, "Bad Request");
				return;
			}
			Map<String, org.teleal.cling.model.f.a> values;
			try {
				values = readPropertySet(req.body, active);
			} catch (Exception e) {
				respond(s, 400, "Bad Request");
				log.warning("Bad NOTIFY body from " + s.getInetAddress() + ": " + e);
				return;
			}
			respond(s, 200, "OK");
			closeQuietly(s);
			active.deliver(sid, seq, values);
		} catch (IOException e) {
			log.fine("NOTIFY connection failed: " + e);
		} finally {
			closeQuietly(s);
		}
	}

	/** Reads <e:propertyset><e:property><Name>value</Name></e:property>...</e:propertyset>. */
	static Map<String, org.teleal.cling.model.f.a> readPropertySet(byte[] body, GenaClient.Active active) throws Exception {
		Map<String, org.teleal.cling.model.f.a> values = new LinkedHashMap<String, org.teleal.cling.model.f.a>();
		Element root = DescriptorReader.parse(body).getDocumentElement();
		for (Element property : DescriptorReader.children(root, "property")) {
			for (Element var : DescriptorReader.children(property, null)) {
				String name = DescriptorReader.localName(var);
				StateVariable sv = active.callback.getService().b(name);
				Datatype type = sv.b().a();
				values.put(name, new org.teleal.cling.model.f.a(name, type, var.getTextContent()));
			}
		}
		return values;
	}

	/** The subscriptions still registered. */
	java.util.List<GenaClient.Active> actives() {
		return new java.util.ArrayList<GenaClient.Active>(byPath.values());
	}

	synchronized void close() {
		closed = true;
		for (ServerSocket s : servers.values()) {
			try {
				s.close();
			} catch (IOException e) {
				// already closed
			}
		}
		servers.clear();
		byPath.clear();
	}
}
