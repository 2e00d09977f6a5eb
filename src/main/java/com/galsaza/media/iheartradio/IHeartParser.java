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
 * Reads the iHeartRadio content API lists ({"hits":[...]}): states {id, name}, markets
 * {marketId, name}, genres {id, genreName} and live stations {id, name, description, logo,
 * streams{...}}. A reply without "hits" is an error.
 */
public final class IHeartParser {

	private IHeartParser() {
	}

	public static List<Category> parseStates(String text) throws Exception {
		List<Category> list = new ArrayList<Category>();
		JSONArray hits = hits(text);
		for (int i = 0; i < hits.length(); i++) {
			JSONObject o = hits.getJSONObject(i);
			Category c = new Category();
			c.id = o.optString("id", "");
			c.name = o.optString("name", "");
			list.add(c);
		}
		return list;
	}

	public static List<RadioCategory> parseMarkets(String text) throws Exception {
		List<RadioCategory> list = new ArrayList<RadioCategory>();
		JSONArray hits = hits(text);
		for (int i = 0; i < hits.length(); i++) {
			JSONObject o = hits.getJSONObject(i);
			RadioCategory c = new RadioCategory();
			c.id = o.optString("marketId", "");
			c.name = o.optString("name", "");
			list.add(c);
		}
		return list;
	}

	public static List<RadioGenre> parseGenres(String text) throws Exception {
		List<RadioGenre> list = new ArrayList<RadioGenre>();
		JSONArray hits = hits(text);
		for (int i = 0; i < hits.length(); i++) {
			JSONObject o = hits.getJSONObject(i);
			RadioGenre g = new RadioGenre();
			g.id = o.optString("id", "");
			g.name = o.optString("genreName", "");
			list.add(g);
		}
		return list;
	}

	public static List<RadioStation> parseStations(String text) throws Exception {
		List<RadioStation> list = new ArrayList<RadioStation>();
		JSONArray hits = hits(text);
		for (int i = 0; i < hits.length(); i++) {
			JSONObject o = hits.getJSONObject(i);
			RadioStation s = new RadioStation();
			s.id = o.optString("id", "");
			s.name = o.optString("name", "");
			s.description = o.optString("description", "");
			s.logo = o.optString("logo", "");
			s.streamUrl = stream(o);
			list.add(s);
		}
		return list;
	}

	/** The live stations of a market, each tagged with the market's name. */
	public static List<StationGroup> parseMarketStations(String text, String market) throws Exception {
		List<StationGroup> list = new ArrayList<StationGroup>();
		for (RadioStation r : parseStations(text)) {
			StationGroup s = new StationGroup();
			s.id = r.id;
			s.title = r.name;
			s.description = r.description;
			s.imageUrl = r.logo;
			s.playUrl = r.streamUrl;
			s.group = market == null ? "" : market;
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

	private static JSONArray hits(String text) throws Exception {
		return new JSONObject(text).getJSONArray("hits");
	}
}
