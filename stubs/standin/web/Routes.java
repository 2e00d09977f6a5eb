/*
 * Stand-in for the online music services (servers): sends each request of the web stand-in to the service of
 * its host, and serves the media files (/media/...) and pictures (/pic/...) that the catalogue's URLs name.
 */
package standin.web;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import standin.web.WebStandIn.Request;
import standin.web.WebStandIn.Response;

final class Routes {

	/** Length of the silent audio a radio station streams. */
	static final int STATION_SECONDS = 300;

	private static final Pattern MEDIA = Pattern.compile("/media/(song|track|station)/(\\d+)(?:_(\\d+))?\\.(mp3|wav)");
	private static final Pattern PIC = Pattern.compile("/pic/([a-z]+)/(\\w+?)(?:_(\\d+)x(\\d+))?\\.png");

	private final Catalogue catalogue;
	private final Ttpod ttpod;
	private final Ximalaya ximalaya;
	private final Radio radio;
	private final Map<String, byte[]> audio = new ConcurrentHashMap<String, byte[]>();

	Routes(Catalogue catalogue) {
		this.catalogue = catalogue;
		this.ttpod = new Ttpod(catalogue);
		this.ximalaya = new Ximalaya(catalogue);
		this.radio = new Radio(catalogue);
	}

	Response handle(Request r) {
		if (r.path.equals("/standin/ping")) {
			return Response.text(WebStandIn.PING);
		}
		if (r.path.startsWith("/media/")) {
			// Media is answered the same way for every host, and it is always silence: a song or
			// track lasts as many seconds as its catalogue entry gives, and a station lasts
			// STATION_SECONDS. The real services play the actual recording or broadcast.
			return media(r.path);
		}
		if (r.path.startsWith("/pic/")) {
			// Pictures are answered for every host as one-colour PNGs, with the colour worked out
			// from the kind and the id, in place of the services' real artwork.
			return picture(r.path);
		}
		Response answer = null;
		if (r.host.equals(Ttpod.DONGTING)) {
			answer = ttpod.dongting(r);
		} else if (r.host.equals(Ttpod.SEARCH)) {
			answer = ttpod.search(r);
		} else if (r.host.equals(Ttpod.ITLILY)) {
			answer = ttpod.itlily(r);
		} else if (r.host.equals(Ttpod.FM)) {
			answer = ttpod.fm(r);
		} else if (r.host.equals(Ttpod.HOTCHANSON)) {
			answer = ttpod.hotchanson(r);
		} else if (r.host.equals(Ttpod.LP)) {
			answer = ttpod.lp(r);
		} else if (r.host.equals(Ttpod.BAIDU)) {
			answer = ttpod.baidu(r);
		} else if (r.host.equals(Ximalaya.HOST)) {
			answer = ximalaya.handle(r);
		} else if (r.host.equals(Radio.TUNEIN)) {
			answer = radio.tunein(r);
		} else if (r.host.equals(Radio.IHEART)) {
			answer = radio.iheart(r);
		}
		return answer != null ? answer : Response.error(404, "no such path: " + r.host + r.path);
	}

	private Response media(String path) {
		Matcher m = MEDIA.matcher(path);
		if (!m.matches()) {
			return Response.error(404, "no such media: " + path);
		}
		String kind = m.group(1);
		JSONObject item;
		int seconds;
		if (kind.equals("song")) {
			item = catalogue.byId("ttpod", "songs", "id").get(m.group(2));
			seconds = item == null ? 0 : item.optInt("seconds");
		} else if (kind.equals("track")) {
			item = catalogue.byId("ximalaya", "tracks", "id").get(m.group(2));
			seconds = item == null ? 0 : item.optInt("seconds");
		} else {
			item = catalogue.byId("radio", "stations", "id").get(m.group(2));
			seconds = STATION_SECONDS;
		}
		if (item == null) {
			return Response.error(404, "no such " + kind + ": " + m.group(2));
		}
		if (m.group(4).equals("wav")) {
			return new Response(200, "audio/wav", audio("wav" + seconds, seconds, 0));
		}
		int kbps = m.group(3) == null ? 32 : Integer.parseInt(m.group(3));
		if (kbps != 32 && kbps != 64 && kbps != 128) {
			return Response.error(404, "no such bit rate: " + kbps);
		}
		return new Response(200, "audio/mpeg", audio("mp3" + seconds + "_" + kbps, seconds, kbps));
	}

	private byte[] audio(String key, int seconds, int kbps) {
		byte[] data = audio.get(key);
		if (data == null) {
			data = kbps == 0 ? Media.wav(seconds) : Media.mp3(seconds, kbps);
			audio.put(key, data);
		}
		return data;
	}

	private static Response picture(String path) {
		Matcher m = PIC.matcher(path);
		if (!m.matches()) {
			return Response.error(404, "no such picture: " + path);
		}
		int w = m.group(3) == null ? 120 : Math.min(Integer.parseInt(m.group(3)), 1000);
		int h = m.group(4) == null ? 120 : Math.min(Integer.parseInt(m.group(4)), 1000);
		return new Response(200, "image/png", Media.png(m.group(1) + "/" + m.group(2), Math.max(w, 1), Math.max(h, 1)));
	}

	/** URL of a picture served here. */
	static String pic(String host, String kind, Object id, int w, int h) {
		return "http://" + host + "/pic/" + kind + "/" + id + "_" + w + "x" + h + ".png";
	}

	/** URL of the silent audio of a song, track or station served here. */
	static String audioUrl(String host, String kind, Object id, int kbps) {
		return "http://" + host + "/media/" + kind + "/" + id + (kbps > 0 ? "_" + kbps : "") + ".mp3";
	}
}
