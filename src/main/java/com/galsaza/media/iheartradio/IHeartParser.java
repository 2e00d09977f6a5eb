package com.galsaza.media.iheartradio;

import com.galsaza.media.iheartradio.model.Category;
import com.galsaza.media.iheartradio.model.StationGroup;
import com.galsaza.media.radio.model.RadioCategory;
import com.galsaza.media.radio.model.RadioGenre;
import com.galsaza.media.radio.model.RadioStation;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the iHeartRadio content API lists ({"hits":[...]}): categories {id, name, genres[]},
 * genres {id, genreName} and live stations {id, name, description, logo, streams{...}}. A reply
 * without "hits" is an error.
 */
public final class IHeartParser {

	private IHeartParser() {
	}

	public static List<Category> parseCategories(String text) throws Exception {
		return each(hits(text), o -> {
			Category c = new Category();
			c.id = o.optString("id", "");
			c.name = o.optString("name", "");
			return c;
		});
	}

	/** The genres of the category with the given id, from a categories reply. */
	public static List<RadioCategory> parseCategoryGenres(String text, String categoryId) throws Exception {
		List<RadioCategory> list = new ArrayList<RadioCategory>();
		JSONArray hits = hits(text);
		for (int i = 0; i < hits.length(); i++) {
			JSONObject c = hits.getJSONObject(i);
			if (categoryId != null && categoryId.length() > 0 && !categoryId.equals(c.optString("id"))) {
				continue;
			}
			JSONArray genres = c.optJSONArray("genres");
			if (genres == null) {
				continue;
			}
			list.addAll(each(genres, g -> {
				RadioCategory r = new RadioCategory();
				r.id = g.optString("id", "");
				r.name = g.optString("genreName", g.optString("name", ""));
				return r;
			}));
		}
		return list;
	}

	public static List<RadioGenre> parseGenres(String text) throws Exception {
		return each(hits(text), o -> {
			RadioGenre g = new RadioGenre();
			g.id = o.optString("id", "");
			g.name = o.optString("genreName", "");
			return g;
		});
	}

	public static List<RadioStation> parseStations(String text) throws Exception {
		return each(hits(text), o -> {
			RadioStation s = new RadioStation();
			s.id = o.optString("id", "");
			s.name = o.optString("name", "");
			s.description = o.optString("description", "");
			s.logo = o.optString("logo", "");
			s.streamUrl = stream(o);
			return s;
		});
	}

	/** Live stations, each tagged with the name they were looked up by. */
	public static List<StationGroup> parseGroupStations(String text, String group) throws Exception {
		List<StationGroup> list = new ArrayList<StationGroup>();
		for (RadioStation r : parseStations(text)) {
			StationGroup s = new StationGroup();
			s.id = r.id;
			s.title = r.name;
			s.description = r.description;
			s.imageUrl = r.logo;
			s.playUrl = r.streamUrl;
			s.group = group == null ? "" : group;
			list.add(s);
		}
		return list;
	}

	/** The first stream the station offers, plain shoutcast first; "" when it has none. */
	public static String stream(JSONObject station) {
		JSONObject streams = station.optJSONObject("streams");
		if (streams == null) {
			return "";
		}
		String[] kinds = { "shoutcast_stream", "secure_shoutcast_stream", "hls_stream", "pls_stream" };
		for (String kind : kinds) {
			String url = streams.optString(kind, "");
			if (url.length() > 0) {
				return url;
			}
		}
		return "";
	}

	/** Reads one object of a list. */
	private interface Row<T> {
		T read(JSONObject o) throws Exception;
	}

	/** Every object of the array, read in order. */
	private static <T> List<T> each(JSONArray array, Row<T> row) throws Exception {
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < array.length(); i++) {
			list.add(row.read(array.getJSONObject(i)));
		}
		return list;
	}

	private static JSONArray hits(String text) throws Exception {
		return new JSONObject(text).getJSONArray("hits");
	}
}
