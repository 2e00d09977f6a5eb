/*
 * Stand-in for the speaker (a device): its HTTP API, GET http://<ip>/httpapi.asp?command=...
 * Commands and replies:
 *  getStatusEx | getStatus -> the status JSON (as GetControlDeviceInfo's Status)
 *  getPlayerStatus -> {"type","ch","mode","loop","eq","status","curpos","offset_pts","totlen",
 *    "Title","Artist","Album" (hex),"alarmflag","plicount","plicurr","vol","mute",
 *    "fetched" (bytes:SHA-1 of the playing track's http URL as fetched, or "")}
 *  wlanGetApListEx -> {"res":"n","aplist":[{"ssid":hex,"bssid","rssi","channel","auth","encry","extch"}]}
 *  wlanConnectApEx:ssid=<hex>:ch=n:auth=..:encry=..:pwd=<hex>:chext=1 -> "OK" (joins that router
 *    when the password is right; getStatusEx then shows essid and netstat 2, else netstat 0)
 *  ConnectMasterAp:ssid=<hex of the master's "ssid">:ch=..:auth=..:encry=..:pwd=<hex>:chext=1 ->
 *    "OK" (this speaker becomes that master's slave) or "failed"
 *  multiroom:ConnnectAP:<slaveIp>:ConnectMasterAp:... -> passes ConnectMasterAp:... to <slaveIp>
 *  multiroom:getSlaveList -> {"slaves":n,"slave_list":[...]}
 *  multiroom:SlaveKickout:<ip> | multiroom:SlaveMask:<ip> | multiroom:SlaveUnMask:<ip> |
 *  multiroom:SlaveVolume:<ip>:<0-100> | multiroom:SlaveMute:<ip>:<0|1> |
 *  multiroom:SlaveChannel:<ip>:<0|1|2> | multiroom:SlaveSetDeviceName:<ip>:<name> |
 *  multiroom:Ungroup -> "OK" (or "failed" for an ip that is not its slave)
 *  setPlayerCmd:switchmode:<wifi|line-in|bluetooth|udisk|optical> | setPlayerCmd:pause |
 *  :resume | :onepause | :stop | :prev | :next | :play:<url> | :seek:<seconds> | :vol:<0-100> |
 *  :mute:<0|1> | :loopmode:<0-3> | :channel:<0|1|2> -> "OK"
 *  MCUKeyShortClick:<1-10> -> "OK" (plays that preset) or "failed" (empty key)
 *  setDeviceName:<name> | setSSID:<hex> | setNetwork:<0|1>:<password> | setLanguage:<lang> |
 *  restoreToDefault | reboot | EasyLinkResponseStop -> "OK"
 *  getMvRemoteUpdateStartCheck -> "OK"; getMvRemoteUpdateStart -> "OK" (a new version is offered)
 *    or "failed"; getMvRemoteUpdateStatus -> {"status":"idle|download|burn|done","download":n,
 *    "burn":n} (percent, 1 % per 100 ms); getMvRomBurnPrecent -> the burn percent as text
 */
package standin.speaker;

import java.net.URLDecoder;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

final class HttpApi implements Http.Handler {
	private final Speaker sp;

	HttpApi(Speaker speaker) {
		this.sp = speaker;
	}

	@Override
	public Http.Response handle(Http.Request r) throws Exception {
		if (!r.path.equals("/httpapi.asp"))
			return null;
		int at = r.query.indexOf("command=");
		String command = at < 0 ? "" : r.query.substring(at + 8);
		try {
			command = URLDecoder.decode(command.replace("+", "%2B"), "UTF-8");
		} catch (IllegalArgumentException e) {
			// keep the raw text
		}
		String reply;
		synchronized (Speakers.LOCK) {
			reply = command(command);
		}
		Speakers.fireAll();
		return Http.Response.ok(reply.startsWith("{") ? "application/json" : "text/html", reply);
	}

	private String command(String c) throws JSONException {
		String lc = c.toLowerCase(Locale.ROOT);
		if (lc.equals("getstatusex") || lc.equals("getstatus"))
			return sp.statusJson();
		if (lc.equals("getplayerstatus"))
			return playerStatus();
		if (lc.equals("wlangetaplistex"))
			return Speakers.apListJson();
		if (c.startsWith("wlanConnectApEx:"))
			return connectRouter(c);
		if (c.startsWith("ConnectMasterAp:"))
			return connectMaster(c);
		if (c.startsWith("multiroom:"))
			return multiroom(c.substring(10));
		if (c.startsWith("setPlayerCmd:"))
			return player(c.substring(13));
		if (c.startsWith("MCUKeyShortClick:")) {
			try {
				return sp.src().playPreset(Integer.parseInt(c.substring(17).trim())) ? "OK" : "failed";
			} catch (NumberFormatException e) {
				return "failed";
			}
		}
		if (c.startsWith("setDeviceName:")) {
			sp.name = c.substring(14);
			return "OK";
		}
		if (c.startsWith("setSSID:")) {
			sp.apSsid = Speaker.unhex(c.substring(8));
			return "OK";
		}
		if (c.startsWith("setNetwork:")) {
			// setNetwork:<1 secured|0 open>:<password of its own access point>
			String[] p = c.split(":", 3);
			boolean secure = p.length > 2 && p[1].equals("1") && !p[2].isEmpty();
			sp.securemode = secure ? "1" : "0";
			sp.psk = secure ? p[2] : "";
			return "OK";
		}
		if (c.startsWith("setLanguage:")) {
			sp.language = c.substring(12);
			return "OK";
		}
		if (c.equals("restoreToDefault")) {
			sp.factoryReset();
			return "OK";
		}
		if (c.equals("reboot"))
			return "OK";
		if (c.equals("EasyLinkResponseStop")) {
			sp.easylinkAnswering = false;
			return "OK";
		}
		if (c.equals("getMvRemoteUpdateStartCheck"))
			return "OK";
		if (c.equals("getMvRemoteUpdateStart")) {
			// A speaker on its backup firmware with internet restores its own version when none is offered.
			boolean restore = sp.build.contains("backup") && sp.configured && sp.netstat == 2;
			if (sp.newVersion.isEmpty() && !restore || sp.upgradeStage != 0)
				return "failed";
			sp.upgradeStage = 1;
			sp.upgradeStartedAt = System.currentTimeMillis();
			return "OK";
		}
		if (c.equals("getMvRemoteUpdateStatus")) {
			int[] p = upgrade();
			JSONObject o = new JSONObject();
			o.put("status", p[0] == 0 ? (p[1] == 100 && p[2] == 100 ? "done" : "idle") : p[0] == 1 ? "download" : "burn");
			o.put("download", p[1]);
			o.put("burn", p[2]);
			return o.toString();
		}
		if (c.equals("getMvRomBurnPrecent"))
			return String.valueOf(upgrade()[2]);
		return "unknown command";
	}

	/** Stage, download percent, burn percent; finishing installs the new version. */
	private int[] upgrade() {
		if (sp.upgradeStage == 0)
			return new int[] { 0, sp.newVersion.isEmpty() && sp.upgradeStartedAt > 0 ? 100 : 0,
					sp.newVersion.isEmpty() && sp.upgradeStartedAt > 0 ? 100 : 0 };
		int pct = (int) ((System.currentTimeMillis() - sp.upgradeStartedAt) / 100);
		if (pct < 100)
			return new int[] { 1, pct, 0 };
		if (pct < 200)
			return new int[] { 2, 100, pct - 100 };
		sp.firmware = sp.newVersion.isEmpty() ? sp.firmware : sp.newVersion;
		sp.newVersion = "";
		sp.build = "release";
		sp.upgradeStage = 0;
		return new int[] { 0, 100, 100 };
	}

	private String playerStatus() throws JSONException {
		Speaker p = sp.src();
		Queues.Track t = p.track();
		JSONObject o = new JSONObject();
		o.put("type", sp.master == null ? "0" : "1");
		o.put("ch", String.valueOf(sp.channel));
		o.put("mode", p.playMedium.equals("SONGLIST-NETWORK") ? "10" : p.playMedium);
		o.put("loop", String.valueOf(p.loopMode));
		o.put("eq", "0");
		o.put("status", p.state.equals(Speaker.PLAYING) ? "play" : p.state.equals(Speaker.PAUSED) ? "pause" : "stop");
		o.put("curpos", String.valueOf(p.position()));
		o.put("offset_pts", String.valueOf(p.position()));
		o.put("totlen", String.valueOf(t == null ? 0 : t.seconds * 1000L));
		o.put("Title", Speaker.hex(t == null ? "" : t.title));
		o.put("Artist", Speaker.hex(t == null ? "" : t.artist));
		o.put("Album", Speaker.hex(t == null ? "" : t.album));
		o.put("alarmflag", "0");
		o.put("plicount", String.valueOf(p.tracks().size()));
		o.put("plicurr", String.valueOf(p.index));
		o.put("vol", String.valueOf(sp.volume));
		o.put("mute", sp.mute ? "1" : "0");
		o.put("fetched", p.fetched);
		return o.toString();
	}

	/** The value of key=... in a colon list such as ssid=..:ch=..:pwd=.. */
	static String field(String c, String key) {
		for (String part : c.split(":")) {
			if (part.startsWith(key + "="))
				return part.substring(key.length() + 1);
		}
		return "";
	}

	private String connectRouter(String c) {
		String ssidHex = field(c, "ssid");
		String pwd = Speaker.unhex(field(c, "pwd"));
		String[] ap = Speakers.accessPoint(ssidHex);
		sp.essid = ssidHex;
		sp.configured = true;
		if (ap == null) {
			sp.netstat = 0;
			return "OK";
		}
		boolean open = ap[2].equals("NONE");
		sp.netstat = open || ap[5].equals(pwd) ? 2 : 0;
		sp.routerPsk = pwd;
		try {
			sp.wifiChannel = Integer.parseInt(ap[3]);
		} catch (NumberFormatException e) {
			// keep the channel
		}
		if (sp.master != null)
			sp.leave();
		return "OK";
	}

	private String connectMaster(String c) {
		String ssid = Speaker.unhex(field(c, "ssid"));
		for (Speaker m : Speakers.running()) {
			if (m != sp && m.apSsid.equals(ssid)) {
				if (m.securemode.equals("1") && !m.psk.equals(Speaker.unhex(field(c, "pwd"))))
					return "failed";
				return sp.join(m) ? "OK" : "failed";
			}
		}
		return "failed";
	}

	private String multiroom(String c) {
		if (c.startsWith("ConnnectAP:") || c.startsWith("ConnectAP:")) {
			String rest = c.substring(c.indexOf(':') + 1);
			int colon = rest.indexOf(':');
			if (colon < 0)
				return "failed";
			Speaker slave = Speakers.byIp(rest.substring(0, colon));
			String cmd = rest.substring(colon + 1);
			if (slave == null || !cmd.startsWith("ConnectMasterAp:"))
				return "failed";
			return new HttpApi(slave).connectMaster(cmd);
		}
		if (c.equals("getSlaveList"))
			return sp.slaveList();
		if (c.equals("Ungroup")) {
			if (sp.master != null)
				sp.leave();
			for (Speaker s : sp.slaves())
				s.leave();
			return "OK";
		}
		String[] p = c.split(":", 3);
		if (p.length < 2)
			return "unknown command";
		Speaker s = Speakers.byIp(p[1]);
		if (s == null || s.master != sp)
			return "failed";
		String arg = p.length > 2 ? p[2] : "";
		try {
			if (p[0].equals("SlaveKickout")) {
				s.leave();
			} else if (p[0].equals("SlaveMask")) {
				s.masked = true;
			} else if (p[0].equals("SlaveUnMask")) {
				s.masked = false;
			} else if (p[0].equals("SlaveVolume")) {
				s.setVolume(Integer.parseInt(arg));
			} else if (p[0].equals("SlaveMute")) {
				s.mute = arg.equals("1");
			} else if (p[0].equals("SlaveChannel")) {
				int ch = Integer.parseInt(arg);
				if (ch < 0 || ch > 2)
					return "failed";
				s.channel = ch;
			} else if (p[0].equals("SlaveSetDeviceName")) {
				s.name = arg;
			} else {
				return "unknown command";
			}
		} catch (NumberFormatException e) {
			return "failed";
		} catch (Upnp.Fault f) {
			return "failed";
		}
		return "OK";
	}

	private String player(String c) {
		Speaker p = sp.src();
		String[] a = c.split(":", 2);
		String arg = a.length > 1 ? a[1] : "";
		try {
			if (a[0].equals("switchmode")) {
				String m = arg.toLowerCase(Locale.ROOT);
				if (m.equals("wifi")) {
					p.playMedium = "SONGLIST-NETWORK";
				} else if (m.equals("line-in") || m.equals("bluetooth") || m.equals("udisk") || m.equals("optical")) {
					p.pause();
					p.playMedium = m.equals("line-in") ? "LINE-IN" : m.equals("udisk") ? "UDISK" : m.toUpperCase(Locale.ROOT);
					p.trackSource = "";
				} else {
					return "failed";
				}
			} else if (a[0].equals("pause")) {
				p.pause();
			} else if (a[0].equals("resume")) {
				p.play();
			} else if (a[0].equals("onepause")) {
				if (p.state.equals(Speaker.PLAYING))
					p.pause();
				else
					p.play();
			} else if (a[0].equals("stop")) {
				p.stopPlaying();
			} else if (a[0].equals("prev")) {
				p.previous();
			} else if (a[0].equals("next")) {
				p.next();
			} else if (a[0].equals("play")) {
				p.playUrl(arg, "", true);
			} else if (a[0].equals("seek")) {
				p.seek(Long.parseLong(arg) * 1000L);
			} else if (a[0].equals("vol")) {
				sp.setVolume(Integer.parseInt(arg));
			} else if (a[0].equals("mute")) {
				sp.mute = arg.equals("1");
			} else if (a[0].equals("loopmode")) {
				int m = Integer.parseInt(arg);
				if (m < 0 || m > 3)
					return "failed";
				p.loopMode = m;
			} else if (a[0].equals("channel")) {
				int ch = Integer.parseInt(arg);
				if (ch < 0 || ch > 2)
					return "failed";
				sp.channel = ch;
			} else {
				return "unknown command";
			}
		} catch (NumberFormatException e) {
			return "failed";
		} catch (Upnp.Fault f) {
			return "failed";
		}
		return "OK";
	}
}
