/*
 * Stand-in for the online music services (servers): the Ximalaya open API (3rd.ximalaya.com): categories and
 * their tags, hot albums and hot anchors ("zhubos") of a category, an album's or an anchor's tracks and albums,
 * and search of albums, tracks and anchors, paged by page/per_page, answered from the "ximalaya" part of the
 * catalogue. Every request must carry an app key (i_am), as the service asks.
 */
package standin.web;

import static standin.web.Catalogue.arr;
import static standin.web.Catalogue.matches;
import static standin.web.Catalogue.obj;
import static standin.web.Catalogue.page;
import static standin.web.Catalogue.pageCount;
import static standin.web.Catalogue.put;
import static standin.web.Catalogue.size;
import static standin.web.Catalogue.sortedDesc;
import static standin.web.Catalogue.where;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.web.WebStandIn.Request;
import standin.web.WebStandIn.Response;

/**
 * Serves requests whose path matches PATH from lists and id maps of categories, anchors, albums
 * and tracks, all read from the "ximalaya" part of the catalogue when the object is built. handle
 * returns null when the path does not match or when the route shape is not one it handles; a
 * matched request without a non-blank i_am parameter gets a 403 JSON error, and an unknown
 * category, anchor, album or track id gets a 404. Listing and search routes first order items by
 * play count or by newest creation string, optionally filter them by tag or query, then paged cuts
 * one page and renders each item through album, track or zhubo, which look up related records in
 * the id maps. Play counts of albums and anchors are summed again from their tracks on every
 * comparison, and stamp rewrites creation times into ISO form with a fixed +08:00 offset.
 */
final class Ximalaya {

	static final String HOST = "3rd.ximalaya.com";

	private static final Pattern PATH = Pattern.compile(
			"/(categories|zhubo_categories|zhubo|albums|tracks|search)(?:/(\\w+))?(?:/(\\w+))?/?");

	private final List<JSONObject> categories;
	private final List<JSONObject> anchors;
	private final List<JSONObject> albums;
	private final List<JSONObject> tracks;
	private final Map<String, JSONObject> categoryById;
	private final Map<String, JSONObject> anchorById;
	private final Map<String, JSONObject> albumById;
	private final Map<String, JSONObject> trackById;

	Ximalaya(Catalogue c) {
		categories = c.list("ximalaya", "categories");
		anchors = c.list("ximalaya", "anchors");
		albums = c.list("ximalaya", "albums");
		tracks = c.list("ximalaya", "tracks");
		categoryById = c.byId("ximalaya", "categories", "id");
		anchorById = c.byId("ximalaya", "anchors", "uid");
		albumById = c.byId("ximalaya", "albums", "id");
		trackById = c.byId("ximalaya", "tracks", "id");
	}

	Response handle(Request r) {
		Matcher m = PATH.matcher(r.path);
		if (!m.matches()) {
			return null;
		}
		if (r.param("i_am", "").trim().isEmpty()) {
			return Response.json(403, obj("error_no", 403, "error_code", "app_key_missing", "error_desc", "i_am (app key) is required"));
		}
		String what = m.group(1);
		String id = m.group(2);
		String sub = m.group(3);
		if (what.equals("categories") && id == null) {
			List<Object> out = new ArrayList<Object>();
			for (JSONObject cat : categories) {
				out.add(obj("id", cat.optLong("id"), "title", cat.optString("title"), "name", cat.optString("title"),
						"cover_url", Routes.pic(HOST, "category", cat.optLong("id"), 180, 180)));
			}
			return Response.json(obj("categories", arr(out), "total_count", out.size()));
		}
		if (what.equals("search") && id != null && sub == null) {
			return search(r, id);
		}
		if (id == null) {
			return null;
		}
		if (what.equals("categories")) {
			JSONObject cat = categoryById.get(id);
			if (cat == null) {
				return Response.error(404, "no such category: " + id);
			}
			if ("tags".equals(sub)) {
				List<Object> out = new ArrayList<Object>();
				for (String tag : Catalogue.strings(cat.optJSONArray("tags"))) {
					out.add(obj("name", tag, "albums_count", withTag(where(albums, "category", id), tag).size(),
							"cover_url_small", Routes.pic(HOST, "tag", Math.abs(tag.hashCode()), 86, 86),
							"cover_url_large", Routes.pic(HOST, "tag", Math.abs(tag.hashCode()), 290, 290)));
				}
				return Response.json(obj("category_id", cat.optLong("id"), "tags", arr(out)));
			}
			if ("hot_albums".equals(sub)) {
				List<JSONObject> found = where(albums, "category", id);
				if (!r.param("tag", "").trim().isEmpty()) {
					found = withTag(found, r.param("tag", "").trim());
				}
				return paged(r, "albums", byPlays(found, true), true);
			}
		}
		if (what.equals("zhubo_categories") && "hot_zhubos".equals(sub)) {
			if (!categoryById.containsKey(id)) {
				return Response.error(404, "no such category: " + id);
			}
			return paged(r, "zhubos", byPlays(where(anchors, "category", id), false), false);
		}
		if (what.equals("zhubo")) {
			JSONObject z = anchorById.get(id);
			if (z == null) {
				return Response.error(404, "no such zhubo: " + id);
			}
			if (sub == null) {
				return Response.json(zhubo(z));
			}
			if (sub.equals("albums")) {
				return paged(r, "albums", newest(where(albums, "uid", id), true), true);
			}
			if (sub.equals("tracks")) {
				List<JSONObject> own = new ArrayList<JSONObject>();
				for (JSONObject a : where(albums, "uid", id)) {
					own.addAll(where(tracks, "album", a.optString("id")));
				}
				return paged(r, "tracks", newest(own, false), false);
			}
		}
		if (what.equals("albums")) {
			JSONObject a = albumById.get(id);
			if (a == null) {
				return Response.error(404, "no such album: " + id);
			}
			if (sub == null) {
				return Response.json(album(a));
			}
			if (sub.equals("tracks")) {
				List<JSONObject> own = newest(where(tracks, "album", id), false);
				if (!"false".equals(r.param("is_asc", "true"))) {
					Collections.reverse(own);
				}
				int perPage = size(r, "per_page", 20);
				int pageNo = Math.max(1, r.intParam("page", 1));
				JSONObject body = album(a);
				put(body, "tracks", arr(trackList(page(own, pageNo, perPage))));
				return Response.json(obj("album", body, "page", pageNo, "per_page", perPage, "total_count", own.size(),
						"total_page", pageCount(own.size(), perPage)));
			}
		}
		if (what.equals("tracks") && sub == null) {
			JSONObject t = trackById.get(id);
			return t == null ? Response.error(404, "no such track: " + id) : Response.json(track(t));
		}
		return null;
	}

	private Response search(Request r, String kind) {
		String q = r.param("q", "");
		List<JSONObject> found = new ArrayList<JSONObject>();
		if (kind.equals("albums")) {
			String category = r.param("category_id", "").trim();
			for (JSONObject a : byPlays(albums, true)) {
				JSONObject z = anchorById.get(a.optString("uid"));
				boolean inCategory = category.isEmpty() || category.equals("0") || category.equals(a.optString("category"));
				if (inCategory && matches(q, a.optString("title"), a.optString("intro"), z == null ? "" : z.optString("nickname"),
						Catalogue.join(Catalogue.strings(a.optJSONArray("tags")), " "))) {
					found.add(a);
				}
			}
			return paged(r, "albums", found, true);
		}
		if (kind.equals("tracks")) {
			for (JSONObject t : sortedDesc(tracks, "plays")) {
				JSONObject a = albumById.get(t.optString("album"));
				if (matches(q, t.optString("title"), a == null ? "" : a.optString("title"))) {
					found.add(t);
				}
			}
			return paged(r, "tracks", found, false);
		}
		if (kind.equals("zhubos")) {
			for (JSONObject z : byPlays(anchors, false)) {
				if (matches(q, z.optString("nickname"), z.optString("ptitle"), z.optString("describe"))) {
					found.add(z);
				}
			}
			return paged(r, "zhubos", found, false);
		}
		return null;
	}

	/** One page of albums, tracks or zhubos with page, per_page and total_count at the top level. */
	private Response paged(Request r, String key, List<JSONObject> all, boolean albumsList) {
		int perPage = size(r, "per_page", 20);
		int pageNo = Math.max(1, r.intParam("page", 1));
		List<Object> out = new ArrayList<Object>();
		for (JSONObject o : page(all, pageNo, perPage)) {
			out.add(key.equals("albums") ? album(o) : key.equals("tracks") ? track(o) : zhubo(o));
		}
		return Response.json(obj(key, arr(out), "page", pageNo, "per_page", perPage, "total_count", all.size(),
				"total_page", pageCount(all.size(), perPage)));
	}

	private List<Object> trackList(List<JSONObject> list) {
		List<Object> out = new ArrayList<Object>();
		for (JSONObject t : list) {
			out.add(track(t));
		}
		return out;
	}

	private JSONObject track(JSONObject t) {
		JSONObject a = albumById.get(t.optString("album"));
		JSONObject z = a == null ? null : anchorById.get(a.optString("uid"));
		JSONObject cat = a == null ? null : categoryById.get(a.optString("category"));
		long id = t.optLong("id");
		int seconds = t.optInt("seconds");
		long albumId = a == null ? 0 : a.optLong("id");
		return obj("id", id, "title", t.optString("title"), "duration", seconds,
				"uid", z == null ? 0 : z.optLong("uid"), "nickname", z == null ? "" : z.optString("nickname"),
				"avatar_url", z == null ? "" : Routes.pic(HOST, "anchor", z.optLong("uid"), 86, 86),
				"album_id", albumId, "album_title", a == null ? "" : a.optString("title"),
				"category_id", cat == null ? 0 : cat.optLong("id"), "category_title", cat == null ? "" : cat.optString("title"),
				"play_url_32", Routes.audioUrl(HOST, "track", id, 32), "play_size_32", Media.mp3Size(seconds, 32),
				"play_url_64", Routes.audioUrl(HOST, "track", id, 64), "play_size_64", Media.mp3Size(seconds, 64),
				"cover_url_small", Routes.pic(HOST, "album", albumId, 86, 86),
				"cover_url_middle", Routes.pic(HOST, "album", albumId, 180, 180),
				"cover_url_large", Routes.pic(HOST, "album", albumId, 640, 640),
				"plays_count", t.optLong("plays"), "favorites_count", t.optLong("favorites"),
				"comments_count", t.optLong("comments"), "created_at", stamp(t.optString("created")));
	}

	private JSONObject album(JSONObject a) {
		JSONObject z = anchorById.get(a.optString("uid"));
		JSONObject cat = categoryById.get(a.optString("category"));
		long id = a.optLong("id");
		List<JSONObject> own = newest(where(tracks, "album", a.optString("id")), false);
		String last = own.isEmpty() ? "" : stamp(own.get(0).optString("created"));
		return obj("id", id, "title", a.optString("title"), "intro", a.optString("intro"),
				"uid", a.optLong("uid"), "nickname", z == null ? "" : z.optString("nickname"),
				"avatar_url", Routes.pic(HOST, "anchor", a.optLong("uid"), 86, 86),
				"category_id", a.optLong("category"), "category_title", cat == null ? "" : cat.optString("title"),
				"cover_url_small", Routes.pic(HOST, "album", id, 86, 86),
				"cover_url_middle", Routes.pic(HOST, "album", id, 180, 180),
				"cover_url_large", Routes.pic(HOST, "album", id, 640, 640),
				"is_official", a.optBoolean("official"), "plays_count", plays(a, true), "tracks_count", own.size(),
				"tags", Catalogue.join(Catalogue.strings(a.optJSONArray("tags")), ","),
				"updated_at", last, "last_uptrack_at", last);
	}

	private JSONObject zhubo(JSONObject z) {
		JSONObject cat = categoryById.get(z.optString("category"));
		long uid = z.optLong("uid");
		List<JSONObject> own = where(albums, "uid", z.optString("uid"));
		int trackCount = 0;
		for (JSONObject a : own) {
			trackCount += where(tracks, "album", a.optString("id")).size();
		}
		return obj("uid", uid, "nickname", z.optString("nickname"), "ptitle", z.optString("ptitle"),
				"person_describe", z.optString("describe"),
				"avatar_url_small", Routes.pic(HOST, "anchor", uid, 40, 40),
				"avatar_url_middle", Routes.pic(HOST, "anchor", uid, 86, 86),
				"avatar_url_large", Routes.pic(HOST, "anchor", uid, 180, 180),
				"albums_count", own.size(), "tracks_count", trackCount,
				"zhubo_category_id", z.optLong("category"), "zhubo_category_title", cat == null ? "" : cat.optString("title"));
	}

	/** Plays of an album (sum of its tracks) or of an anchor (sum of their albums). */
	private long plays(JSONObject o, boolean isAlbum) {
		long sum = 0;
		if (isAlbum) {
			for (JSONObject t : where(tracks, "album", o.optString("id"))) {
				sum += t.optLong("plays");
			}
		} else {
			for (JSONObject a : where(albums, "uid", o.optString("uid"))) {
				sum += plays(a, true);
			}
		}
		return sum;
	}

	private List<JSONObject> byPlays(List<JSONObject> in, final boolean isAlbum) {
		List<JSONObject> out = new ArrayList<JSONObject>(in);
		Collections.sort(out, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(plays(b, isAlbum), plays(a, isAlbum));
			}
		});
		return out;
	}

	/** Tracks newest first, or albums by their newest track first. */
	private List<JSONObject> newest(List<JSONObject> in, final boolean isAlbum) {
		List<JSONObject> out = new ArrayList<JSONObject>(in);
		Collections.sort(out, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return created(b, isAlbum).compareTo(created(a, isAlbum));
			}
		});
		return out;
	}

	private String created(JSONObject o, boolean isAlbum) {
		if (!isAlbum) {
			return o.optString("created");
		}
		String last = "";
		for (JSONObject t : where(tracks, "album", o.optString("id"))) {
			last = t.optString("created").compareTo(last) > 0 ? t.optString("created") : last;
		}
		return last;
	}

	private static List<JSONObject> withTag(List<JSONObject> in, String tag) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject a : in) {
			JSONArray tags = a.optJSONArray("tags");
			if (Catalogue.strings(tags).contains(tag)) {
				out.add(a);
			}
		}
		return out;
	}

	/** "2015-08-01 21:00:00" as the service writes it: "2015-08-01T21:00:00+08:00". */
	private static String stamp(String created) {
		return created.isEmpty() ? "" : created.replace(' ', 'T') + "+08:00";
	}
}
