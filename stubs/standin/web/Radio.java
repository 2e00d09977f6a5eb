/*
 * Stand-in for the online music services (servers): the radio directories, answered from the "radio" part of
 * the catalogue. TuneIn (opml.radiotime.com): Browse.ashx (root, c=local|category, id=g<genre>|r0|r<location>),
 * Tune.ashx?id=s<station>, Search.ashx?query=, Describe.ashx?id=, as OPML outlines (JSON with render=json,
 * else XML). iHeartRadio (api.iheart.com): /api/v2/content/{categories,genre,markets,liveStations[/id]} with
 * genreId, marketId, q, offset and limit.
 */
package standin.web;

import static standin.web.Catalogue.arr;
import static standin.web.Catalogue.matches;
import static standin.web.Catalogue.obj;
import static standin.web.Catalogue.where;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.web.WebStandIn.Request;
import standin.web.WebStandIn.Response;

final class Radio {

	static final String TUNEIN = "opml.radiotime.com";
	static final String IHEART = "api.iheart.com";
	/** Bit rate of the stations' streams. */
	private static final int KBPS = 32;

	private final List<JSONObject> categories;
	private final List<JSONObject> genres;
	private final List<JSONObject> locations;
	private final List<JSONObject> stations;
	private final Map<String, JSONObject> genreById;
	private final Map<String, JSONObject> locationById;
	private final Map<String, JSONObject> stationById;

	Radio(Catalogue c) {
		categories = c.list("radio", "categories");
		genres = c.list("radio", "genres");
		locations = c.list("radio", "locations");
		stations = c.list("radio", "stations");
		genreById = c.byId("radio", "genres", "id");
		locationById = c.byId("radio", "locations", "id");
		stationById = c.byId("radio", "stations", "id");
	}

	// ---- TuneIn OPML

	Response tunein(Request r) {
		String path = r.path.toLowerCase(java.util.Locale.ROOT);
		String id = r.param("id", "");
		List<Object> body = new ArrayList<Object>();
		String title;
		if (path.equals("/browse.ashx")) {
			String c = r.param("c", "");
			if (c.isEmpty() && id.isEmpty()) {
				title = "Browse";
				body.add(link("Local Radio", "c=local", "local"));
				for (JSONObject cat : categories) {
					body.add(link(cat.optString("name"), "c=" + cat.optString("id"), cat.optString("id")));
				}
				body.add(link("By Location", "id=r0", "location"));
			} else if (c.equals("local")) {
				title = "Local Radio";
				for (JSONObject l : locations) {
					if (l.optBoolean("local")) {
						body.addAll(audio(where(stations, "location", l.optString("id"))));
					}
				}
			} else if (!c.isEmpty()) {
				JSONObject cat = null;
				for (JSONObject o : categories) {
					cat = o.optString("id").equals(c) ? o : cat;
				}
				if (cat == null) {
					return opml(r, "Unknown", 400, body);
				}
				title = cat.optString("name");
				// One section per genre, its stations as children.
				for (JSONObject g : where(genres, "category", c)) {
					body.add(obj("element", "outline", "text", g.optString("name"), "key", "g" + g.optLong("id"),
							"children", arr(audio(where(stations, "genre", g.optString("id"))))));
				}
			} else if (id.equals("r0")) {
				title = "By Location";
				for (JSONObject l : locations) {
					body.add(link(l.optString("name") + ", " + l.optString("state"), "id=r" + l.optLong("id"), "r" + l.optLong("id")));
				}
			} else if (id.startsWith("g") && genreById.containsKey(id.substring(1))) {
				title = genreById.get(id.substring(1)).optString("name");
				body.addAll(audio(where(stations, "genre", id.substring(1))));
			} else if (id.startsWith("r") && locationById.containsKey(id.substring(1))) {
				title = locationById.get(id.substring(1)).optString("name");
				body.addAll(audio(where(stations, "location", id.substring(1))));
			} else {
				return opml(r, "Unknown", 400, body);
			}
			return opml(r, title, 200, body);
		}
		if (path.equals("/search.ashx")) {
			for (JSONObject s : stations) {
				if (matches(r.param("query", ""), s.optString("name"), s.optString("slogan"), s.optString("call"),
						genreName(s), locationName(s))) {
					body.addAll(audio(java.util.Collections.singletonList(s)));
				}
			}
			return opml(r, "Search Results", 200, body);
		}
		JSONObject s = id.startsWith("s") ? stationById.get(id.substring(1)) : null;
		if (path.equals("/tune.ashx")) {
			if (s == null) {
				return opml(r, "Unknown", 400, body);
			}
			String url = Routes.audioUrl(TUNEIN, "station", s.optLong("id"), 0);
			if (!"json".equals(r.param("render", ""))) {
				return Response.text(url + "\n");
			}
			body.add(obj("element", "audio", "url", url, "guide_id", id, "media_type", "mp3", "bitrate", KBPS,
					"reliability", 99, "is_direct", true));
			return opml(r, "", 200, body);
		}
		if (path.equals("/describe.ashx")) {
			if (s == null) {
				return opml(r, "Unknown", 400, body);
			}
			body.add(obj("element", "station", "guide_id", id, "name", s.optString("name"), "call_sign", s.optString("call"),
					"slogan", s.optString("slogan"), "frequency", s.optString("frequency"), "band", s.optString("band"),
					"genre_id", "g" + s.optLong("genre"), "genre_name", genreName(s), "location", locationName(s),
					"logo", Routes.pic(TUNEIN, "station", s.optLong("id"), 145, 145)));
			return opml(r, s.optString("name"), 200, body);
		}
		return null;
	}

	private static JSONObject link(String text, String query, String key) {
		return obj("element", "outline", "type", "link", "text", text, "URL", "http://" + TUNEIN + "/Browse.ashx?" + query, "key", key);
	}

	private List<Object> audio(List<JSONObject> list) {
		List<Object> out = new ArrayList<Object>();
		for (JSONObject s : list) {
			String guide = "s" + s.optLong("id");
			out.add(obj("element", "outline", "type", "audio", "text", s.optString("name"), "subtext", s.optString("slogan"),
					"URL", "http://" + TUNEIN + "/Tune.ashx?id=" + guide, "guide_id", guide, "preset_id", guide, "item", "station",
					"bitrate", String.valueOf(KBPS), "formats", "mp3", "reliability", "99", "genre_id", "g" + s.optLong("genre"),
					"image", Routes.pic(TUNEIN, "station", s.optLong("id"), 145, 145)));
		}
		return out;
	}

	private Response opml(Request r, String title, int status, List<Object> body) {
		if ("json".equals(r.param("render", ""))) {
			return Response.json(obj("head", obj("title", title, "status", String.valueOf(status)), "body", arr(body)));
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<opml version=\"1\"><head><title>");
		xml.append(escape(title)).append("</title><status>").append(status).append("</status></head><body>");
		for (Object o : body) {
			outline(xml, (JSONObject) o);
		}
		xml.append("</body></opml>\n");
		return new Response(200, "text/xml; charset=utf-8", xml.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}

	private static void outline(StringBuilder xml, JSONObject o) {
		xml.append("<outline");
		for (Iterator<String> keys = o.keys(); keys.hasNext();) {
			String k = keys.next();
			if (!k.equals("element") && !k.equals("children")) {
				xml.append(' ').append(k).append("=\"").append(escape(o.optString(k))).append('"');
			}
		}
		JSONArray children = o.optJSONArray("children");
		if (children == null) {
			xml.append("/>");
			return;
		}
		xml.append('>');
		for (int i = 0; i < children.length(); i++) {
			outline(xml, children.optJSONObject(i));
		}
		xml.append("</outline>");
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private String genreName(JSONObject s) {
		JSONObject g = genreById.get(s.optString("genre"));
		return g == null ? "" : g.optString("name");
	}

	private String locationName(JSONObject s) {
		JSONObject l = locationById.get(s.optString("location"));
		return l == null ? "" : l.optString("name");
	}

	// ---- iHeartRadio

	Response iheart(Request r) {
		String prefix = "/api/v2/content/";
		if (!r.path.startsWith(prefix)) {
			return null;
		}
		String what = r.path.substring(prefix.length());
		List<Object> hits = new ArrayList<Object>();
		if (what.equals("categories")) {
			for (JSONObject c : categories) {
				if (r.param("id", "").isEmpty() || r.param("id", "").equals(c.optString("id"))) {
					List<Object> own = new ArrayList<Object>();
					for (JSONObject g : where(genres, "category", c.optString("id"))) {
						own.add(genre(g));
					}
					hits.add(obj("id", c.optString("id"), "name", c.optString("name"), "genres", arr(own)));
				}
			}
		} else if (what.equals("genre") || what.equals("genres")) {
			for (JSONObject g : genres) {
				hits.add(genre(g));
			}
		} else if (what.equals("markets")) {
			for (JSONObject l : locations) {
				hits.add(market(l));
			}
		} else if (what.equals("liveStations") || what.startsWith("liveStations/")) {
			String only = what.startsWith("liveStations/") ? what.substring("liveStations/".length()) : r.param("id", "");
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject s : stations) {
				if ((only.isEmpty() || only.equals(s.optString("id")))
						&& (r.param("genreId", "").isEmpty() || r.param("genreId", "").equals(s.optString("genre")))
						&& (r.param("marketId", "").isEmpty() || r.param("marketId", "").equals(s.optString("location")))
						&& (r.param("q", "").isEmpty() || matches(r.param("q", ""), s.optString("name"), s.optString("slogan"),
								s.optString("call"), genreName(s), locationName(s)))) {
					found.add(s);
				}
			}
			if (!only.isEmpty() && found.isEmpty()) {
				return Response.error(404, "no such station: " + only);
			}
			int offset = Math.max(0, r.intParam("offset", 0));
			int limit = Catalogue.size(r, "limit", 20);
			for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
				hits.add(station(found.get(i)));
			}
			return Response.json(obj("hits", arr(hits), "total", found.size(), "offset", offset, "limit", limit));
		} else {
			return null;
		}
		return Response.json(obj("hits", arr(hits), "total", hits.size()));
	}

	private JSONObject genre(JSONObject g) {
		return obj("id", g.optLong("id"), "genreName", g.optString("name"), "name", g.optString("name"),
				"count", where(stations, "genre", g.optString("id")).size(),
				"logo", Routes.pic(IHEART, "genre", g.optLong("id"), 200, 200));
	}

	private static JSONObject market(JSONObject l) {
		return obj("marketId", l.optLong("id"), "name", l.optString("name") + ", " + l.optString("state"),
				"city", l.optString("name"), "stateAbbreviation", l.optString("state"));
	}

	private JSONObject station(JSONObject s) {
		long id = s.optLong("id");
		JSONObject g = genreById.get(s.optString("genre"));
		JSONObject l = locationById.get(s.optString("location"));
		String url = Routes.audioUrl(IHEART, "station", id, 0);
		return obj("id", id, "name", s.optString("name"), "description", s.optString("slogan"),
				"callLetters", s.optString("call"), "frequency", s.optString("frequency"), "band", s.optString("band"),
				"logo", Routes.pic(IHEART, "station", id, 200, 200),
				"streams", obj("shoutcast_stream", url),
				"genres", arr(g == null ? new ArrayList<Object>() : java.util.Collections.<Object>singletonList(
						obj("id", g.optLong("id"), "name", g.optString("name")))),
				"markets", arr(l == null ? new ArrayList<Object>() : java.util.Collections.<Object>singletonList(market(l))));
	}
}
