/*
 * Stand-in for the speaker (a device): the UPnP plumbing shared by the stand-in speakers and the
 * stand-in media server: a service with its action table (from which the SCPD is written), SOAP
 * request parsing, SOAP responses and faults, and GENA subscriptions with LastChange NOTIFY.
 */
package standin.speaker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves a device's UPnP endpoints. DeviceHandler sends each request to the matching Service:
 * description, SCPD, SOAP control, or GENA SUBSCRIBE and UNSUBSCRIBE. A Service's action table
 * produces its SCPD and the input check that runs before Actions.invoke. Service.changed compares
 * the current EventState lines with those last sent and NOTIFYs each Subscription that has not
 * expired. A single sender thread per device handler delivers these, in order.
 */
final class Upnp {

	/** A failed action: answered as a SOAP fault with this UPnP error code. */
	static final class Fault extends Exception {
		final int code;

		Fault(int code, String description) {
			super(description);
			this.code = code;
		}
	}

	interface Actions {
		/** Runs the action; returns the outputs by name (missing outputs are sent empty). */
		Map<String, String> invoke(Service service, String action, Map<String, String> in) throws Fault;
	}

	/** Values that a service's LastChange carries: element name to a whole element line. */
	interface EventState {
		LinkedHashMap<String, String> lines();
	}

	static final class Service {
		final String name;
		final String type;
		final String id;
		final String lastChangeNs;
		final LinkedHashMap<String, String[][]> actions = new LinkedHashMap<String, String[][]>();
		final Map<String, String> argTypes = new HashMap<String, String>();
		final Map<String, Subscription> subscriptions = new LinkedHashMap<String, Subscription>();
		EventState events;
		/** Variables sent all together when any of them changes (e.g. the current track's). */
		final List<String> together = new ArrayList<String>();
		private Map<String, String> evented = new HashMap<String, String>();

		Service(String name, String type, String id, String lastChangeNs) {
			this.name = name;
			this.type = type;
			this.id = id;
			this.lastChangeNs = lastChangeNs;
		}

		/** Declares an action with comma lists of input and output argument names. */
		Service action(String action, String inputs, String outputs) {
			actions.put(action, new String[][] { split(inputs), split(outputs) });
			return this;
		}

		Service types(String dataType, String... args) {
			for (String a : args)
				argTypes.put(a, dataType);
			return this;
		}

		String scpdUrl() {
			return "/upnp/" + name + ".xml";
		}

		String controlUrl() {
			return "/upnp/control/" + name;
		}

		String eventUrl() {
			return "/upnp/event/" + name;
		}

		String descriptionEntry() {
			return "<service><serviceType>" + type + "</serviceType><serviceId>" + id + "</serviceId><SCPDURL>"
					+ scpdUrl() + "</SCPDURL><controlURL>" + controlUrl() + "</controlURL><eventSubURL>" + eventUrl()
					+ "</eventSubURL></service>";
		}

		String scpd() {
			StringBuilder b = new StringBuilder();
			b.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<scpd xmlns=\"urn:schemas-upnp-org:service-1-0\">")
					.append("<specVersion><major>1</major><minor>0</minor></specVersion><actionList>");
			LinkedHashMap<String, String> vars = new LinkedHashMap<String, String>();
			for (Map.Entry<String, String[][]> a : actions.entrySet()) {
				b.append("<action><name>").append(a.getKey()).append("</name><argumentList>");
				for (int dir = 0; dir < 2; dir++) {
					for (String arg : a.getValue()[dir]) {
						String var = "A_ARG_TYPE_" + arg;
						String t = argTypes.get(arg);
						vars.put(var, t == null ? "string" : t);
						b.append("<argument><name>").append(arg).append("</name><direction>")
								.append(dir == 0 ? "in" : "out").append("</direction><relatedStateVariable>").append(var)
								.append("</relatedStateVariable></argument>");
					}
				}
				b.append("</argumentList></action>");
			}
			b.append("</actionList><serviceStateTable>");
			if (events != null)
				b.append("<stateVariable sendEvents=\"yes\"><name>LastChange</name><dataType>string</dataType></stateVariable>");
			for (Map.Entry<String, String> v : vars.entrySet())
				b.append("<stateVariable sendEvents=\"no\"><name>").append(v.getKey()).append("</name><dataType>")
						.append(v.getValue()).append("</dataType></stateVariable>");
			b.append("</serviceStateTable></scpd>");
			return b.toString();
		}

		/** The LastChange text of the given element lines, one element per line. */
		String lastChange(Iterable<String> lines) {
			StringBuilder b = new StringBuilder();
			b.append("<Event xmlns=\"").append(lastChangeNs).append("\">\n<InstanceID val=\"0\">\n");
			for (String l : lines)
				b.append(l).append('\n');
			b.append("</InstanceID>\n</Event>");
			return b.toString();
		}

		/**
		 * Sends what changed since the last event (plus one-off lines such as a Slave add) to every
		 * subscriber.
		 */
		synchronized void changed(String... extra) {
			if (events == null)
				return;
			LinkedHashMap<String, String> now = events.lines();
			boolean groupChanged = false;
			for (String k : together)
				if (now.containsKey(k) && !now.get(k).equals(evented.get(k)))
					groupChanged = true;
			List<String> diff = new ArrayList<String>();
			for (Map.Entry<String, String> e : now.entrySet())
				if (!e.getValue().equals(evented.get(e.getKey())) || (groupChanged && together.contains(e.getKey())))
					diff.add(e.getValue());
			for (String x : extra)
				diff.add(x);
			evented = now;
			if (diff.isEmpty())
				return;
			String body = propertySet(lastChange(diff));
			for (Iterator<Subscription> it = subscriptions.values().iterator(); it.hasNext();) {
				Subscription s = it.next();
				if (s.expired()) {
					it.remove();
					continue;
				}
				s.notify(body);
			}
		}

		/** Drops every subscription and what was last sent (the state the service started with). */
		synchronized void forget() {
			subscriptions.clear();
			evented = new HashMap<String, String>();
		}

		/** The first event of a new subscription carries the whole state. */
		synchronized void initialEvent(Subscription s) {
			if (events == null)
				return;
			LinkedHashMap<String, String> now = events.lines();
			if (evented.isEmpty())
				evented = now;
			s.notify(propertySet(lastChange(now.values())));
		}
	}

	static String propertySet(String lastChange) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<e:propertyset xmlns:e=\"urn:schemas-upnp-org:event-1-0\">"
				+ "<e:property><LastChange>" + Http.esc(lastChange) + "</LastChange></e:property></e:propertyset>";
	}

	static String[] split(String list) {
		if (list == null || list.trim().isEmpty())
			return new String[0];
		String[] p = list.split(",");
		for (int i = 0; i < p.length; i++)
			p[i] = p[i].trim();
		return p;
	}

	static String var(String name, String value) {
		return "<" + name + " val=\"" + Http.esc(value) + "\"/>";
	}

	static final class Subscription {
		final String sid = "uuid:" + UUID.randomUUID();
		final List<String> callbacks = new ArrayList<String>();
		long expiresAt;
		private long seq = 0;
		private final ExecutorService sender;

		Subscription(ExecutorService sender) {
			this.sender = sender;
		}

		boolean expired() {
			return System.currentTimeMillis() > expiresAt;
		}

		void notify(final String body) {
			final long n = seq++;
			if (seq > 0xFFFFFFFFL)
				seq = 1;
			sender.execute(new Runnable() {
				@Override
				public void run() {
					// The initial event is held back by a 200 ms sleep rather than waiting for the
					// SUBSCRIBE reply to be sent, so a slow reply can still arrive after the
					// initial event.
					if (n == 0) {
						// the first event waits a moment so that the SUBSCRIBE reply arrives first
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
							return;
						}
					}
					Map<String, String> h = new LinkedHashMap<String, String>();
					h.put("CONTENT-TYPE", "text/xml; charset=\"utf-8\"");
					h.put("NT", "upnp:event");
					h.put("NTS", "upnp:propchange");
					h.put("SID", sid);
					h.put("SEQ", String.valueOf(n));
					for (String cb : callbacks)
						if (Http.send("NOTIFY", cb, h, body) >= 200)
							break;
				}
			});
		}
	}

	/** Serves one device's description, SCPDs, control and event URLs. */
	static final class DeviceHandler implements Http.Handler {
		final String description;
		final List<Service> services;
		final Actions actions;
		final ExecutorService sender;

		DeviceHandler(String description, List<Service> services, Actions actions, String name) {
			this.description = description;
			this.services = services;
			this.actions = actions;
			this.sender = Executors.newSingleThreadExecutor(Speakers.daemonThreads("gena-" + name));
		}

		@Override
		public Http.Response handle(Http.Request r) {
			if (r.path.equals("/description.xml") && (r.method.equals("GET") || r.method.equals("HEAD")))
				return Http.Response.xml(description);
			for (Service s : services) {
				if (r.path.equals(s.scpdUrl()))
					return Http.Response.xml(s.scpd());
				if (r.path.equals(s.controlUrl()) && r.method.equals("POST"))
					return control(s, r);
				if (r.path.equals(s.eventUrl())) {
					if (r.method.equals("SUBSCRIBE"))
						return subscribe(s, r);
					if (r.method.equals("UNSUBSCRIBE"))
						return unsubscribe(s, r);
				}
			}
			return null;
		}

		private Http.Response control(Service s, Http.Request r) {
			String body = r.text();
			String action = r.header("soapaction").replace("\"", "");
			int hash = action.indexOf('#');
			action = hash < 0 ? "" : action.substring(hash + 1);
			Matcher m = Pattern.compile("<(?:[\\w.-]+:)?Body[^>]*>\\s*<(?:([\\w.-]+):)?([\\w.-]+)[^>]*>(.*)</(?:[\\w.-]+:)?\\2\\s*>",
					Pattern.DOTALL).matcher(body);
			String args = "";
			if (m.find()) {
				if (action.isEmpty())
					action = m.group(2);
				args = m.group(3);
			}
			String[][] sig = s.actions.get(action);
			if (sig == null)
				return fault(401, "Invalid Action");
			Map<String, String> in = new LinkedHashMap<String, String>();
			Matcher a = Pattern.compile("<([\\w.-]+)(?:\\s[^>]*)?(?:/>|>(.*?)</\\1\\s*>)", Pattern.DOTALL).matcher(args);
			while (a.find())
				in.put(a.group(1), a.group(2) == null ? "" : Http.unesc(a.group(2)));
			// Only missing inputs get fault 402 here. Argument order and data types, which UPnP
			// also answers with 402, are not checked, and unknown arguments still reach invoke.
			for (String need : sig[0])
				if (!in.containsKey(need))
					return fault(402, "Invalid Args: missing " + need);
			Map<String, String> out;
			try {
				out = actions.invoke(s, action, in);
			} catch (Fault f) {
				return fault(f.code, f.getMessage());
			} catch (RuntimeException e) {
				e.printStackTrace();
				return fault(501, "Action Failed: " + e);
			}
			StringBuilder b = new StringBuilder();
			b.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" ")
					.append("s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:").append(action)
					.append("Response xmlns:u=\"").append(s.type).append("\">");
			for (String o : sig[1]) {
				String v = out == null ? null : out.get(o);
				b.append('<').append(o).append('>').append(Http.esc(v == null ? "" : v)).append("</").append(o).append('>');
			}
			b.append("</u:").append(action).append("Response></s:Body></s:Envelope>");
			return Http.Response.xml(b.toString()).header("EXT", "");
		}

		static Http.Response fault(int code, String description) {
			String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
					+ "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><s:Fault><faultcode>s:Client</faultcode>"
					+ "<faultstring>UPnPError</faultstring><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>"
					+ code + "</errorCode><errorDescription>" + Http.esc(description)
					+ "</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>";
			return new Http.Response(500, "Internal Server Error", "text/xml; charset=\"utf-8\"", body);
		}

		private Http.Response subscribe(Service s, Http.Request r) {
			int seconds = 1800;
			Matcher t = Pattern.compile("Second-(\\d+)", Pattern.CASE_INSENSITIVE).matcher(r.header("timeout"));
			if (t.find())
				seconds = Math.max(60, Math.min(86400, Integer.parseInt(t.group(1))));
			String sid = r.header("sid");
			Subscription sub;
			boolean fresh = false;
			synchronized (s) {
				if (!sid.isEmpty()) {
					if (!r.header("callback").isEmpty() || !r.header("nt").isEmpty())
						return Http.Response.status(400, "Incompatible header fields");
					sub = s.subscriptions.get(sid);
					if (sub == null)
						return Http.Response.status(412, "Precondition Failed");
				} else {
					if (!"upnp:event".equals(r.header("nt")))
						return Http.Response.status(412, "Precondition Failed");
					Matcher cb = Pattern.compile("<([^>]+)>").matcher(r.header("callback"));
					sub = new Subscription(sender);
					while (cb.find())
						if (cb.group(1).startsWith("http://"))
							sub.callbacks.add(cb.group(1));
					if (sub.callbacks.isEmpty())
						return Http.Response.status(412, "Precondition Failed");
					s.subscriptions.put(sub.sid, sub);
					fresh = true;
				}
				sub.expiresAt = System.currentTimeMillis() + seconds * 1000L;
			}
			if (fresh)
				s.initialEvent(sub);
			return Http.Response.status(200, "OK").header("SID", sub.sid).header("TIMEOUT", "Second-" + seconds)
					.header("DATE", new java.util.Date().toString());
		}

		private Http.Response unsubscribe(Service s, Http.Request r) {
			synchronized (s) {
				if (s.subscriptions.remove(r.header("sid")) == null)
					return Http.Response.status(412, "Precondition Failed");
			}
			return Http.Response.status(200, "OK");
		}
	}

	private Upnp() {
	}
}
