package com.galsaza.media.radio;

import android.util.Log;

import com.galsaza.http.HttpHelper;
import com.galsaza.http.StringResponseHandler;
import com.galsaza.media.radio.menu.LoadType;
import com.galsaza.media.radio.menu.MenuItem;
import com.galsaza.model.AlbumInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Client of the TuneIn directory (RadioTime OPML, asked for JSON with render=json). A menu is
 * {"head":{..},"body":[outline,...]}; an outline has element "outline", text, URL, type
 * ("link" or "audio"), subtext, image, guide_id, key, and sections hold children. A station's
 * Tune link answers with its stream URLs, one per line.
 */
public final class NetRadioApi {

	public static final String ROOT_URL = "http://opml.radiotime.com/Browse.ashx";

	private NetRadioApi() {
	}

	public static void load(LoadType type, final com.galsaza.media.netradio.ItemsListener listener) {
		HttpHelper.get(jsonUrl(ROOT_URL), new StringResponseHandler() {
			@Override
			public void onTextSuccess(String text) {
				MenuItem menu;
				try {
					menu = parseMenu(text);
				} catch (Exception e) {
					Log.v("TuneIn", "bad menu: " + e);
					if (listener != null) {
						listener.hideLoading();
					}
					return;
				}
				if (listener != null) {
					listener.onDataLoaded(menu);
				}
			}

			@Override
			public void onTextFailure(Throwable error) {
				if (listener != null) {
					listener.hideLoading();
				}
			}
		});
	}

	public static void fetchItems(String url, final ItemsListener listener) {
		if (listener != null) {
			listener.onStart();
		}
		HttpHelper.get(jsonUrl(url), new StringResponseHandler() {
			@Override
			public void onTextSuccess(String text) {
				MenuItem menu;
				try {
					menu = parseMenu(text);
				} catch (Exception e) {
					menu = new MenuItem();
				}
				if (listener != null) {
					listener.onItems(menu);
				}
			}

			@Override
			public void onTextFailure(Throwable error) {
				if (listener != null) {
					listener.onItems(new MenuItem());
				}
			}
		});
	}

	/** Asks the station's Tune link for its streams; nothing is reported when none is found. */
	public static void resolveLink(final MenuItem item, final ResolveCallback callback) {
		HttpHelper.get(item.url, new StringResponseHandler() {
			@Override
			public void onTextSuccess(String text) {
				String stream = firstStream(text);
				if (stream == null) {
					Log.v("TuneIn", "no stream for " + item.url);
					return;
				}
				AlbumInfo info = toAlbumInfo(item);
				info.playUri = stream;
				if (callback != null) {
					callback.onResolved(text, info);
				}
			}
		});
	}

	public static AlbumInfo toAlbumInfo(MenuItem item) {
		AlbumInfo info = new AlbumInfo();
		info.title = item.text == null ? "" : item.text;
		info.artist = item.subtext == null ? "" : item.subtext;
		info.creator = info.artist;
		info.album = "";
		info.albumArtUri = item.image == null ? "" : item.image;
		info.playUri = item.url == null ? "" : item.url;
		info.sourceType = "TuneIn";
		return info;
	}

	static String jsonUrl(String url) {
		if (url == null || url.contains("render=json")) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + "render=json";
	}

	/** The menu's title is the head's title; its children are the body's outlines. */
	static MenuItem parseMenu(String text) throws Exception {
		JSONObject json = new JSONObject(text);
		MenuItem menu = new MenuItem();
		JSONObject head = json.optJSONObject("head");
		if (head != null) {
			menu.text = head.optString("title", "");
		}
		JSONArray body = json.optJSONArray("body");
		if (body != null) {
			parseOutlines(body, menu);
		}
		return menu;
	}

	private static void parseOutlines(JSONArray array, MenuItem parent) {
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			if (o == null) {
				continue;
			}
			MenuItem item = new MenuItem();
			item.text = o.optString("text", "");
			item.url = o.optString("URL", "");
			item.type = o.has("type") ? o.optString("type") : null;
			item.subtext = o.optString("subtext", "");
			item.image = o.optString("image", "");
			item.guideId = o.optString("guide_id", "");
			item.key = o.optString("key", "");
			JSONArray children = o.optJSONArray("children");
			if (children != null) {
				parseOutlines(children, item);
			}
			parent.children.add(item);
		}
	}

	/** The first http line of a Tune reply (lines starting with '#' are comments). */
	static String firstStream(String text) {
		if (text == null) {
			return null;
		}
		for (String line : text.split("\\r?\\n")) {
			String l = line.trim();
			if (l.startsWith("http://") || l.startsWith("https://")) {
				return l;
			}
		}
		return null;
	}
}
