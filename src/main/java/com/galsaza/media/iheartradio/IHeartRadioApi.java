package com.galsaza.media.iheartradio;

import com.galsaza.http.HttpHelper;
import com.galsaza.http.StringResponseHandler;
import com.galsaza.media.iheartradio.model.Category;
import com.galsaza.media.iheartradio.model.StationGroup;
import com.galsaza.media.radio.CategoryListCallback;
import com.galsaza.media.radio.GenreListCallback;
import com.galsaza.media.radio.StationListCallback;
import com.galsaza.media.radio.model.RadioCategory;
import com.galsaza.media.radio.model.RadioGenre;
import com.galsaza.media.radio.model.RadioStation;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Client of the iHeartRadio content API (v2). Every list comes as {"hits":[...]}:
 * states {id, name}, markets {marketId, name}, genres {id, genreName} and live stations
 * {id, name, description, logo, streams{shoutcast_stream, secure_shoutcast_stream, hls_stream,
 * pls_stream}}. Two ways lead to stations: region (state, then market) and genre.
 */
public final class IHeartRadioApi {

	static final String BASE = "http://api.iheart.com/api/v2/content/";

	private IHeartRadioApi() {
	}

	/** The regions (US states). */
	public static void loadCategories(final CategoriesLoadCallback callback) {
		HttpHelper.get(BASE + "states?countryCode=US&limit=100", new StringResponseHandler() {
			@Override
			public void onTextSuccess(String text) {
				List<Category> list = new ArrayList<Category>();
				try {
					JSONArray hits = hits(text);
					for (int i = 0; i < hits.length(); i++) {
						JSONObject o = hits.getJSONObject(i);
						Category c = new Category();
						c.id = o.optString("id", "");
						c.name = o.optString("name", "");
						list.add(c);
					}
				} catch (Exception e) {
					callback.onError(e);
					return;
				}
				callback.onLoaded(list);
			}

			@Override
			public void onTextFailure(Throwable error) {
				callback.onError(error);
			}
		});
	}

	/** The markets of a region. */
	public static void loadCategories(String stateId, final CategoryListCallback callback) {
		HttpHelper.get(BASE + "markets?stateId=" + encode(stateId) + "&limit=100", new StringResponseHandler() {
			@Override
			public void onTextSuccess(String text) {
				List<RadioCategory> list = new ArrayList<RadioCategory>();
				try {
					JSONArray hits = hits(text);
					for (int i = 0; i < hits.length(); i++) {
						JSONObject o = hits.getJSONObject(i);
						RadioCategory c = new RadioCategory();
						c.id = o.optString("marketId", "");
						c.name = o.optString("name", "");
						list.add(c);
					}
				} catch (Exception e) {
					callback.onFailure(e);
					return;
				}
				callback.onSuccess(list);
			}

			@Override
			public void onTextFailure(Throwable error) {
				callback.onFailure(error);
			}
		});
	}

	/** The live stations of a market, by the market's name. */
	public static void loadItems(final String marketName, final ItemsLoadCallback callback) {
		HttpHelper.get(BASE + "liveStations?limit=100&marketName=" + encode(marketName), new StringResponseHandler() {
			@Override
			public void onTextSuccess(String text) {
				List<StationGroup> list = new ArrayList<StationGroup>();
				try {
					JSONArray hits = hits(text);
					for (int i = 0; i < hits.length(); i++) {
						JSONObject o = hits.getJSONObject(i);
						StationGroup s = new StationGroup();
						s.id = o.optString("id", "");
						s.title = o.optString("name", "");
						s.description = o.optString("description", "");
						s.imageUrl = o.optString("logo", "");
						s.playUrl = stream(o);
						s.group = marketName == null ? "" : marketName;
						list.add(s);
					}
				} catch (Exception e) {
					callback.onError(e);
					return;
				}
				callback.onLoaded(list);
			}

			@Override
			public void onTextFailure(Throwable error) {
				callback.onError(error);
			}
		});
	}

	/** The genres. */
	public static void loadStations(final GenreListCallback callback) {
		HttpHelper.get(BASE + "genre?limit=100", new StringResponseHandler() {
			@Override
			public void onTextSuccess(String text) {
				List<RadioGenre> list = new ArrayList<RadioGenre>();
				try {
					JSONArray hits = hits(text);
					for (int i = 0; i < hits.length(); i++) {
						JSONObject o = hits.getJSONObject(i);
						RadioGenre g = new RadioGenre();
						g.id = o.optString("id", "");
						g.name = o.optString("genreName", "");
						list.add(g);
					}
				} catch (Exception e) {
					callback.onFailure(e);
					return;
				}
				callback.onSuccess(list);
			}

			@Override
			public void onTextFailure(Throwable error) {
				callback.onFailure(error);
			}
		});
	}

	/** The live stations of a genre, by the genre's name. */
	public static void loadStations(String genreName, final StationListCallback callback) {
		HttpHelper.get(BASE + "liveStations?limit=100&genreName=" + encode(genreName), new StringResponseHandler() {
			@Override
			public void onTextSuccess(String text) {
				List<RadioStation> list;
				try {
					list = parseStations(text);
				} catch (Exception e) {
					callback.onFailure(e);
					return;
				}
				callback.onSuccess(list);
			}

			@Override
			public void onTextFailure(Throwable error) {
				callback.onFailure(error);
			}
		});
	}

	static List<RadioStation> parseStations(String text) throws Exception {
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

	/** The first stream the station offers, plain shoutcast first; "" when it has none. */
	static String stream(JSONObject station) {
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

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
