package com.galsaza.media.radio;

import com.galsaza.media.radio.menu.MenuItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the TuneIn (RadioTime OPML) replies: a menu as JSON and a Tune link's stream list.
 */
public final class OpmlParser {

	private OpmlParser() {
	}

	/** The same URL asking for JSON (render=json) unless it already does. */
	public static String jsonUrl(String url) {
		if (url == null || url.contains("render=json")) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + "render=json";
	}

	/** The menu's title is the head's title; its children are the body's outlines. */
	public static MenuItem parseMenu(String text) throws Exception {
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
	public static String firstStream(String text) {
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
