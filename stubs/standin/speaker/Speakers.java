/*
 * Stand-in for the speaker (a device): starts and stops the stand-in speakers and the stand-in
 * media server listed in stubs/speakers.properties (path from -Dstandin.speakers=..., else
 * ./stubs/speakers.properties, else the same defaults built in), and holds what they share: the
 * lock over all speaker state, the clock that moves playing tracks on, and the fake access points
 * the speakers "see" (wlanGetApListEx). The music-service accounts and Douban channels of the same
 * file go to Services.
 *
 * Use: Speakers.startAll() (idempotent; returns the started addresses), Speakers.stopAll(),
 * Speakers.resetAll() (back to the settings' state, servers kept running),
 * System.setProperty("upnp.search.targets", Speakers.searchTargets()),
 * Speakers.easylink(ssid, password) for the Easylink SDK stand-in (returns {"UUID","IP"}).
 */
package standin.speaker;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Speakers {
	/** Guards the state of every speaker (multiroom changes touch several). */
	static final Object LOCK = new Object();

	private static final List<Speaker> speakers = new ArrayList<Speaker>();
	private static final List<MediaServer> servers = new ArrayList<MediaServer>();
	/** Access points: ssid, auth, encry, channel, rssi, password. */
	private static final List<String[]> accessPoints = new ArrayList<String[]>();
	private static ScheduledExecutorService clock;
	private static Properties settings;

	private Speakers() {
	}

	/** Starts every speaker and the media server once; returns their IP addresses. */
	public static synchronized List<String> startAll() {
		List<String> ips = new ArrayList<String>();
		if (clock == null) {
			Properties p = settings();
			try {
				loadAccessPoints(p);
				Services.load(p);
				for (String id : p.getProperty("speakers", "").split(",")) {
					id = id.trim();
					if (id.isEmpty())
						continue;
					Speaker s = create(p, id);
					synchronized (LOCK) {
						speakers.add(s);
					}
					s.start();
				}
				if (p.getProperty("mediaserver.ip") != null) {
					MediaServer m = new MediaServer(p.getProperty("mediaserver.ip"), p.getProperty("mediaserver.uuid"),
							p.getProperty("mediaserver.name", "Media Server"));
					servers.add(m);
					m.start();
				}
			} catch (IOException e) {
				stopAll();
				throw new IllegalStateException("stand-in speakers could not start: " + e, e);
			}
			clock = Executors.newSingleThreadScheduledExecutor(daemonThreads("standin-speaker-clock"));
			clock.scheduleWithFixedDelay(new Runnable() {
				@Override
				public void run() {
					try {
						synchronized (LOCK) {
							for (Speaker s : speakers)
								s.advance();
						}
						fireAll();
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}, 500, 500, TimeUnit.MILLISECONDS);
		}
		for (Speaker s : running())
			ips.add(s.ip);
		for (MediaServer m : servers)
			ips.add(m.ip);
		return ips;
	}

	/**
	 * Puts every running speaker back to the state it started with from the settings file (name,
	 * router, volume, queues, presets, accounts, multiroom, light, ...) without stopping its servers;
	 * event subscriptions are dropped. For tests that each start from the same speakers. Does
	 * nothing when the speakers do not run.
	 */
	public static synchronized void resetAll() {
		if (clock == null)
			return;
		Properties p = settings();
		synchronized (LOCK) {
			loadAccessPoints(p);
			Services.load(p);
			for (Speaker s : speakers)
				s.resetTo(create(p, idOf(p, s.ip)));
		}
		for (Speaker s : running())
			s.forgetSubscribers();
	}

	private static Speaker create(Properties p, String id) {
		String k = "speaker." + id + ".";
		Speaker s = new Speaker(p.getProperty(k + "ip"), p.getProperty(k + "uuid"), p.getProperty(k + "name"),
				p.getProperty(k + "model", "StandIn One"), p.getProperty(k + "ssid"), p.getProperty(k + "router", ""),
				Boolean.parseBoolean(p.getProperty(k + "configured", "true")));
		s.newVersion = p.getProperty(k + "newVersion", "");
		s.build = p.getProperty(k + "build", "release");
		s.volume = Integer.parseInt(p.getProperty(k + "volume", "30"));
		return s;
	}

	/** The settings id ("speaker.<id>.ip") of the speaker on this address. */
	private static String idOf(Properties p, String ip) {
		for (String id : p.getProperty("speakers", "").split(","))
			if (ip.equals(p.getProperty("speaker." + id.trim() + ".ip")))
				return id.trim();
		throw new IllegalStateException("no settings for the speaker at " + ip);
	}

	private static void loadAccessPoints(Properties p) {
		accessPoints.clear();
		for (int i = 1; p.getProperty("ap." + i) != null; i++)
			accessPoints.add(p.getProperty("ap." + i).split(",", 6));
	}

	public static synchronized void stopAll() {
		if (clock != null) {
			clock.shutdownNow();
			clock = null;
		}
		for (Speaker s : running())
			s.stop();
		for (MediaServer m : servers)
			m.stop();
		synchronized (LOCK) {
			speakers.clear();
		}
		servers.clear();
	}

	/** The value for upnp.search.targets: every speaker's and media server's ip:1900. */
	public static String searchTargets() {
		Properties p = settings();
		StringBuilder b = new StringBuilder();
		for (String id : p.getProperty("speakers", "").split(",")) {
			String ip = p.getProperty("speaker." + id.trim() + ".ip");
			if (ip != null)
				b.append(b.length() > 0 ? "," : "").append(ip).append(":1900");
		}
		if (p.getProperty("mediaserver.ip") != null)
			b.append(b.length() > 0 ? "," : "").append(p.getProperty("mediaserver.ip")).append(":1900");
		return b.toString();
	}

	/**
	 * The Easylink provisioning hand-over: the first speaker not yet set up joins the router with
	 * these credentials and answers searches again. Returns its "UUID" and "IP", as the Easylink SDK
	 * reports them, or null when no speaker waits or the password is not the router's (ap.N): such a
	 * speaker does not reach the router and is never found.
	 */
	public static Map<String, String> easylink(String ssid, String password) {
		Speaker chosen = null;
		synchronized (LOCK) {
			for (Speaker s : speakers)
				if (!s.configured) {
					chosen = s;
					break;
				}
			String[] ap = accessPoint(Speaker.hex(ssid));
			if (chosen == null || ap == null || !ap[2].equals("NONE") && !ap[5].equals(password))
				return null;
			chosen.essid = Speaker.hex(ssid);
			chosen.routerPsk = password == null ? "" : password;
			chosen.configured = true;
			chosen.easylinkAnswering = true;
			chosen.netstat = 2;
		}
		Map<String, String> m = new HashMap<String, String>();
		m.put("UUID", chosen.udn);
		m.put("IP", chosen.ip);
		return m;
	}

	/**
	 * The SSID the phone's Wi-Fi is joined to, as a speaker's access point sees its clients: from
	 * the running app's WifiManager ("" without one).
	 */
	static String phoneSsid() {
		try {
			android.app.Application app = android.app.ActivityThread.currentApplication();
			android.net.wifi.WifiInfo info = app == null ? null
					: ((android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).getConnectionInfo();
			return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
		} catch (RuntimeException e) {
			return "";
		}
	}

	static List<Speaker> running() {
		synchronized (LOCK) {
			return new ArrayList<Speaker>(speakers);
		}
	}

	static Speaker byIp(String ip) {
		for (Speaker s : running())
			if (s.ip.equals(ip))
				return s;
		return null;
	}

	static void fireAll() {
		for (Speaker s : running())
			s.fireEvents();
	}

	static String[] accessPoint(String ssidHex) {
		for (String[] ap : accessPoints)
			if (Speaker.hex(ap[0]).equalsIgnoreCase(ssidHex))
				return ap;
		return null;
	}

	static String apListJson() {
		try {
			JSONArray list = new JSONArray();
			for (int i = 0; i < accessPoints.size(); i++) {
				String[] ap = accessPoints.get(i);
				JSONObject o = new JSONObject();
				o.put("ssid", Speaker.hex(ap[0]));
				o.put("bssid", String.format("a4:5e:60:1c:%02x:%02x", 16 + i, 32 + i));
				o.put("rssi", ap[4]);
				o.put("channel", ap[3]);
				o.put("auth", ap[1]);
				o.put("encry", ap[2]);
				o.put("extch", "0");
				list.put(o);
			}
			JSONObject o = new JSONObject();
			o.put("res", String.valueOf(list.length()));
			o.put("aplist", list);
			return o.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static ThreadFactory daemonThreads(final String name) {
		final AtomicInteger n = new AtomicInteger();
		return new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, name + "-" + n.incrementAndGet());
				t.setDaemon(true);
				return t;
			}
		};
	}

	private static synchronized Properties settings() {
		if (settings != null)
			return settings;
		Properties p = new Properties();
		String path = System.getProperty("standin.speakers", "stubs/speakers.properties");
		File f = new File(path);
		try {
			InputStream in = f.isFile() ? new FileInputStream(f) : Speakers.class.getResourceAsStream("/speakers.properties");
			if (in != null) {
				try {
					p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
				} finally {
					in.close();
				}
			}
		} catch (IOException e) {
			p.clear();
		}
		if (p.getProperty("speakers") == null)
			defaults(p);
		settings = p;
		return p;
	}

	/** The same set as stubs/speakers.properties, for runs from another working directory. */
	private static void defaults(Properties p) {
		p.setProperty("speakers", "1,2,3");
		String[][] s = { { "127.0.0.2", "uuid:FF31F0A1-5E2B-4C7D-9A11-00226C0A0001", "Living Room", "SoundBox_0A01", "" },
				{ "127.0.0.3", "uuid:FF31F0A1-5E2B-4C7D-9A11-00226C0A0002", "Kitchen", "SoundBox_0A02", "4.2.9000" },
				{ "127.0.0.4", "uuid:FF31F0A1-5E2B-4C7D-9A11-00226C0A0003", "Bedroom", "SoundBox_0A03", "" } };
		for (int i = 0; i < s.length; i++) {
			String k = "speaker." + (i + 1) + ".";
			p.setProperty(k + "ip", s[i][0]);
			p.setProperty(k + "uuid", s[i][1]);
			p.setProperty(k + "name", s[i][2]);
			p.setProperty(k + "ssid", s[i][3]);
			p.setProperty(k + "router", "HomeNet");
			p.setProperty(k + "newVersion", s[i][4]);
		}
		p.setProperty("mediaserver.ip", "127.0.0.5");
		p.setProperty("mediaserver.uuid", "uuid:5A1E0C4D-7B21-4E8F-8C3D-0000000A0005");
		p.setProperty("mediaserver.name", "Home Media");
		p.setProperty("ap.1", "HomeNet,WPA2PSK,AES,6,92,homenet123");
		p.setProperty("ap.2", "Office-5G,WPA2PSK,AES,36,70,office2024");
		p.setProperty("ap.3", "CafeGuest,OPEN,NONE,11,55,");
		p.setProperty("ap.4", "Neighbour,WPAPSKWPA2PSK,TKIPAES,1,31,letmein99");
		p.setProperty("douban.account.1", "ann,pw1234,Ann");
		p.setProperty("pandora.account.1", "ann@example.com,secret");
		p.setProperty("pandora.station.1", "4021,ann@example.com,Indie Folk Radio");
		p.setProperty("pandora.station.1.tracks", "Willow Creek/The Hollow Pines;North Wind/Ada Marsh;Small Hours/The Hollow Pines");
		p.setProperty("pandora.station.2", "4022,ann@example.com,Piano Jazz Radio");
		p.setProperty("pandora.station.2.tracks", "Night Cafe/Theo Lund;Rainy Keys/Nora Vale");
		String[][] c = { { "1,Languages,Mandarin Hits", "Moon Harbour/Lin Yue;Spring Rain/Chen Qi;Lantern Walk/Lin Yue" },
				{ "2,Languages,Cantonese Classics", "Harbour Night/Wong Kar;Tram Bells/Lau Mei" },
				{ "61,Styles,Folk", "Open Road/The Pines;Cedar Song/Mara Holt;Last Ferry/The Pines" },
				{ "8,Styles,Jazz", "Blue Hour/Sam Keller;Late Set/Ida Crane" } };
		for (int i = 0; i < c.length; i++) {
			p.setProperty("douban.channel." + (i + 1), c[i][0]);
			p.setProperty("douban.channel." + (i + 1) + ".tracks", c[i][1]);
		}
	}
}
