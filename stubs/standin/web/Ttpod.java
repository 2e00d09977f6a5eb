/*
 * Stand-in for the online music services (servers): the TTPod / Dongting music APIs (api.dongting.com lists and
 * search suggestions, so.ard.iyyin.com search, v1.ard.tj.itlily.com new lists, fm.api.ttpod.com channel list,
 * ting.hotchanson.com songs by id, lp.music.ttpod.com pictures) and Baidu Ting (tingapi.ting.baidu.com),
 * answered from the "ttpod" part of the catalogue.
 */
package standin.web;

import static standin.web.Catalogue.arr;
import static standin.web.Catalogue.clock;
import static standin.web.Catalogue.join;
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

final class Ttpod {

	static final String DONGTING = "api.dongting.com";
	static final String SEARCH = "so.ard.iyyin.com";
	static final String ITLILY = "v1.ard.tj.itlily.com";
	static final String FM = "fm.api.ttpod.com";
	static final String HOTCHANSON = "ting.hotchanson.com";
	static final String LP = "lp.music.ttpod.com";
	static final String BAIDU = "tingapi.ting.baidu.com";

	/** The qualities each song comes in; url lists hold them in this order, best last. */
	private static final int[] RATES = {32, 128};
	private static final String[] QUALITY = {"流畅品质", "高品质"};
	/** The itlily list ids of the new playlists and the new albums. */
	static final String NEW_PLAYLISTS = "281";
	static final String NEW_ALBUMS = "46";

	private static final Pattern LIST_SONGS = Pattern.compile("/channel/(channel|ranklist)/(\\d+)/songs/?");
	private static final Pattern SINGER = Pattern.compile("/song/singer/(\\d+)(/songs|/albums)?/?");
	private static final Pattern ALBUM = Pattern.compile("/song/album/(\\d+)/?");

	private final List<JSONObject> songs;
	private final List<JSONObject> albums;
	private final List<JSONObject> singers;
	private final List<JSONObject> channels;
	private final List<JSONObject> ranklists;
	private final Map<String, JSONObject> songById;
	private final Map<String, JSONObject> singerById;
	private final Map<String, JSONObject> albumById;
	private final Map<String, JSONObject> channelById;
	private final Map<String, JSONObject> ranklistById;
	private final Map<String, JSONObject> groupById;

	Ttpod(Catalogue c) {
		songs = c.list("ttpod", "songs");
		albums = c.list("ttpod", "albums");
		singers = c.list("ttpod", "singers");
		channels = c.list("ttpod", "channels");
		ranklists = c.list("ttpod", "ranklists");
		songById = c.byId("ttpod", "songs", "id");
		singerById = c.byId("ttpod", "singers", "id");
		albumById = c.byId("ttpod", "albums", "id");
		channelById = c.byId("ttpod", "channels", "id");
		ranklistById = c.byId("ttpod", "ranklists", "id");
		groupById = c.byId("ttpod", "singerGroups", "id");
	}

	// ---- api.dongting.com

	Response dongting(Request r) {
		if (r.path.equals("/search/suggest")) {
			return suggest(r);
		}
		if (r.path.equals("/channel/ranklist") || r.path.equals("/channel/ranklist/")) {
			// The rank lists themselves, with their first songs, for a page that lists them.
			List<Object> data = new ArrayList<Object>();
			for (JSONObject list : ranklists) {
				JSONArray top = new JSONArray();
				for (JSONObject s : page(songsOf(list.optJSONArray("songs")), 1, 3)) {
					top.put(obj("singerName", singerName(s), "songName", s.optString("name")));
				}
				data.add(obj("id", list.optLong("id"), "title", list.optString("name"),
						"pic_url", Routes.pic(LP, "ranklist", list.optLong("id"), 200, 200),
						"count", list.optJSONArray("songs").length(), "songlist", top));
			}
			return Response.json(obj("code", 1, "data", arr(data)));
		}
		Matcher m = LIST_SONGS.matcher(r.path);
		if (m.matches()) {
			JSONObject list = (m.group(1).equals("channel") ? channelById : ranklistById).get(m.group(2));
			if (list == null) {
				return Response.error(404, "no such " + m.group(1) + ": " + m.group(2));
			}
			return songPage(r, songsOf(list.optJSONArray("songs")));
		}
		m = SINGER.matcher(r.path);
		if (m.matches()) {
			JSONObject singer = singerById.get(m.group(1));
			if (singer == null) {
				return Response.error(404, "no such singer: " + m.group(1));
			}
			if (m.group(2) == null) {
				List<JSONObject> own = where(songs, "singer", m.group(1));
				JSONObject data = obj("singerId", singer.optLong("id"), "name", singer.optString("name"),
						"picUrl", Routes.pic(LP, "singer", singer.optLong("id"), 240, 240),
						"songCount", own.size(), "albumCount", where(albums, "singer", m.group(1)).size());
				if (!"false".equals(r.param("detail", "true"))) {
					put(data, "songs", arr(camelSongs(own)));
				}
				return Response.json(obj("code", 1, "data", data));
			}
			if (m.group(2).equals("/songs")) {
				return songPage(r, sortedDesc(where(songs, "singer", m.group(1)), "picks"));
			}
			List<JSONObject> own = newestFirst(where(albums, "singer", m.group(1)), "date");
			int size = size(r, "size", 50);
			List<Object> data = new ArrayList<Object>();
			for (JSONObject a : page(own, r.intParam("page", 1), size)) {
				data.add(albumInfo(a));
			}
			return Response.json(obj("code", 1, "page", Math.max(1, r.intParam("page", 1)), "size", size,
					"totalCount", own.size(), "pageCount", pageCount(own.size(), size), "data", arr(data)));
		}
		m = ALBUM.matcher(r.path);
		if (m.matches()) {
			JSONObject album = albumById.get(m.group(1));
			if (album == null) {
				return Response.error(404, "no such album: " + m.group(1));
			}
			JSONObject data = albumInfo(album);
			put(data, "songList", arr(camelSongs(where(songs, "album", m.group(1)))));
			return Response.json(obj("code", 1, "data", data));
		}
		return null;
	}

	/** Search suggestions (api.dongting.com/search/suggest?q=): song, singer and album names that contain q. */
	private Response suggest(Request r) {
		List<Object> words = new ArrayList<Object>();
		for (JSONObject s : sortedDesc(songs, "picks")) {
			for (String w : new String[] {s.optString("name"), singerName(s), albumName(s)}) {
				if (matches(r.param("q", ""), w) && !words.contains(w)) {
					words.add(w);
				}
			}
		}
		return Response.json(obj("code", 1, "data", arr(page(words, 1, size(r, "size", 10)))));
	}

	private Response songPage(Request r, List<JSONObject> all) {
		int size = size(r, "size", 50);
		int pageNo = Math.max(1, r.intParam("page", 1));
		return Response.json(obj("code", 1, "page", pageNo, "size", size, "totalCount", all.size(),
				"pageCount", pageCount(all.size(), size), "data", arr(camelSongs(page(all, pageNo, size)))));
	}

	private JSONObject albumInfo(JSONObject a) {
		JSONObject singer = singerById.get(a.optString("singer"));
		return obj("albumId", a.optLong("id"), "name", a.optString("name"), "singerId", a.optLong("singer"),
				"singerName", singer == null ? "" : singer.optString("name"), "publishDate", a.optString("date"),
				"picUrl", Routes.pic(LP, "album", a.optLong("id"), 200, 200),
				"songCount", where(songs, "album", a.optString("id")).size());
	}

	/** Songs in the Dongting form: camelCase keys and urlList. */
	private List<Object> camelSongs(List<JSONObject> list) {
		List<Object> out = new ArrayList<Object>();
		for (JSONObject s : list) {
			JSONArray urls = new JSONArray();
			for (int i = 0; i < RATES.length; i++) {
				// Each quality's url leads to a silent MP3 at that bit rate on the picture host,
				// unlike the TTPod service, whose urls lead to the recorded song. The size field
				// is the byte length of that silent file, from Media.mp3Size.
				urls.put(obj("url", Routes.audioUrl(LP, "song", s.optLong("id"), RATES[i]), "suffix", "mp3", "format", "MP3",
						"bitRate", RATES[i], "typeDescription", QUALITY[i], "duration", clock(s.optInt("seconds")),
						"size", Media.mp3Size(s.optInt("seconds"), RATES[i]), "type", i));
			}
			out.add(obj("songId", s.optLong("id"), "name", s.optString("name"), "singerId", s.optLong("singer"),
					"singerName", singerName(s), "albumId", s.optLong("album"), "albumName", albumName(s),
					"pick_count", s.optLong("picks"), "urlList", urls));
		}
		return out;
	}

	/** Songs in the search form: snake_case keys and url_list. */
	private List<Object> snakeSongs(List<JSONObject> list) {
		List<Object> out = new ArrayList<Object>();
		for (JSONObject s : list) {
			JSONArray urls = new JSONArray();
			for (int i = 0; i < RATES.length; i++) {
				urls.put(obj("url", Routes.audioUrl(LP, "song", s.optLong("id"), RATES[i]), "format", "mp3",
						"bitrate", RATES[i], "type_description", QUALITY[i], "duration", clock(s.optInt("seconds")),
						"size", String.valueOf(Media.mp3Size(s.optInt("seconds"), RATES[i])), "type", i));
			}
			out.add(obj("song_id", s.optLong("id"), "song_name", s.optString("name"), "singer_id", s.optLong("singer"),
					"singer_name", singerName(s), "album_id", s.optLong("album"), "album_name", albumName(s),
					"pick_count", s.optLong("picks"), "url_list", urls));
		}
		return out;
	}

	private String singerName(JSONObject song) {
		JSONObject singer = singerById.get(song.optString("singer"));
		return singer == null ? "" : singer.optString("name");
	}

	private String albumName(JSONObject song) {
		JSONObject album = albumById.get(song.optString("album"));
		return album == null ? "" : album.optString("name");
	}

	private List<JSONObject> songsOf(JSONArray ids) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (String id : Catalogue.strings(ids)) {
			if (songById.containsKey(id.trim())) {
				out.add(songById.get(id.trim()));
			}
		}
		return out;
	}

	private static List<JSONObject> newestFirst(List<JSONObject> in, final String dateField) {
		List<JSONObject> out = new ArrayList<JSONObject>(in);
		Collections.sort(out, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return b.optString(dateField).compareTo(a.optString(dateField));
			}
		});
		return out;
	}

	// ---- so.ard.iyyin.com: search

	Response search(Request r) {
		String q = r.param("q", "");
		int size = size(r, "size", 50);
		int pageNo = Math.max(1, r.intParam("page", 1));
		List<JSONObject> found = new ArrayList<JSONObject>();
		List<Object> data = new ArrayList<Object>();
		if (r.path.equals("/s/song_with_out")) {
			for (JSONObject s : sortedDesc(songs, "picks")) {
				if (matches(q, s.optString("name"), singerName(s), albumName(s))) {
					found.add(s);
				}
			}
			data.addAll(snakeSongs(page(found, pageNo, size)));
		} else if (r.path.equals("/s/playlist")) {
			for (JSONObject ch : channels) {
				boolean hit = matches(q, ch.optString("name"), ch.optString("details"), ch.optString("parent"));
				for (JSONObject s : songsOf(ch.optJSONArray("songs"))) {
					hit |= matches(q, singerName(s));
				}
				if (hit) {
					found.add(ch);
				}
			}
			for (JSONObject ch : page(found, pageNo, size)) {
				data.add(obj("id", ch.optLong("id"), "title", ch.optString("name"), "desc", ch.optString("details"),
						"pic_url", Routes.pic(LP, "channel", ch.optLong("id"), 200, 200),
						"song_list", join(Catalogue.strings(ch.optJSONArray("songs")), ","),
						"quantity", ch.optJSONArray("songs").length()));
			}
		} else if (r.path.equals("/albums/search")) {
			for (JSONObject a : albums) {
				JSONObject singer = singerById.get(a.optString("singer"));
				if (matches(q, a.optString("name"), singer == null ? "" : singer.optString("name"))) {
					found.add(a);
				}
			}
			for (JSONObject a : page(found, pageNo, size)) {
				List<Object> ids = new ArrayList<Object>();
				for (JSONObject s : where(songs, "album", a.optString("id"))) {
					ids.add(s.optLong("id"));
				}
				JSONObject singer = singerById.get(a.optString("singer"));
				data.add(obj("_id", a.optLong("id"), "name", a.optString("name"), "singer_id", a.optLong("singer"),
						"singer_name", singer == null ? "" : singer.optString("name"), "song_ids", join(ids, ","),
						"publish_time", a.optString("date"), "pic200", Routes.pic(LP, "album", a.optLong("id"), 200, 200)));
			}
		} else {
			return null;
		}
		return Response.json(obj("code", 1, "page", pageNo, "size", size, "count", found.size(),
				"pages", pageCount(found.size(), size), "data", arr(data)));
	}

	// ---- v1.ard.tj.itlily.com: new playlists, new albums and singer lists

	Response itlily(Request r) {
		if (!r.path.equals("/ttpod") || !"getnewttpod".equals(r.param("a", ""))) {
			return null;
		}
		String id = r.param("id", "");
		List<Object> data = new ArrayList<Object>();
		int size = size(r, "size", 100);
		int pageNo = Math.max(1, r.intParam("page", 1));
		int total;
		if (id.equals(NEW_PLAYLISTS)) {
			List<JSONObject> all = newestFirst(channels, "time");
			total = all.size();
			for (JSONObject ch : page(all, pageNo, size)) {
				JSONArray list = new JSONArray();
				for (JSONObject s : songsOf(ch.optJSONArray("songs"))) {
					list.put(obj("singerName", singerName(s), "songName", s.optString("name")));
				}
				data.add(obj("id", ch.optLong("id"), "type", 1, "style", 0, "title", ch.optString("name"),
						"pic_url", Routes.pic(LP, "channel", ch.optLong("id"), 200, 200),
						"big_pic_url", Routes.pic(LP, "channel", ch.optLong("id"), 480, 480), "details", ch.optString("details"),
						"time", ch.optString("time"), "count", list.length(), "songlist", list));
			}
		} else if (id.equals(NEW_ALBUMS)) {
			List<JSONObject> all = newestFirst(albums, "date");
			total = all.size();
			for (JSONObject a : page(all, pageNo, size)) {
				data.add(obj("id", a.optLong("id"), "type", 2, "style", 0, "title", a.optString("name"),
						"pic_url", Routes.pic(LP, "album", a.optLong("id"), 200, 200),
						"big_pic_url", Routes.pic(LP, "album", a.optLong("id"), 480, 480),
						"details", singerById.containsKey(a.optString("singer")) ? singerById.get(a.optString("singer")).optString("name") : "",
						"time", a.optString("date"), "count", where(songs, "album", a.optString("id")).size()));
			}
		} else if (groupById.containsKey(id)) {
			List<JSONObject> all = where(singers, "group", id);
			total = all.size();
			for (JSONObject s : page(all, pageNo, size)) {
				data.add(obj("singer_id", s.optLong("id"), "singer_name", s.optString("name"),
						"pic_url", Routes.pic(LP, "singer", s.optLong("id"), 240, 240)));
			}
		} else {
			return Response.error(404, "no such list: " + id);
		}
		return Response.json(obj("code", 1, "page", pageNo, "size", size, "total", total, "data", arr(data)));
	}

	// ---- fm.api.ttpod.com: the channel list

	Response fm(Request r) {
		if (!r.path.equals("/channellist")) {
			return null;
		}
		String type = r.param("image_type", "240_200");
		int w = 240;
		int h = 200;
		Matcher m = Pattern.compile("(\\d+)_(\\d+)").matcher(type);
		if (m.matches()) {
			w = Integer.parseInt(m.group(1));
			h = Integer.parseInt(m.group(2));
		}
		List<Object> data = new ArrayList<Object>();
		for (JSONObject ch : channels) {
			long id = ch.optLong("id");
			data.add(obj("songlist_id", id, "songlist_name", ch.optString("name"), "details", ch.optString("details"),
					"parentname", ch.optString("parent"), "desc", ch.optString("details"),
					"quantity", ch.optJSONArray("songs").length(),
					"large_pic_url", Routes.pic(LP, "channel", id, 480, 400), "small_pic_url", Routes.pic(LP, "channel", id, 120, 100),
					"pic_url_" + w + "_" + h, Routes.pic(LP, "channel", id, w, h)));
		}
		return Response.json(obj("code", 1, "data", arr(data)));
	}

	// ---- ting.hotchanson.com: songs by id

	Response hotchanson(Request r) {
		if (!r.path.equals("/songs/downwhite")) {
			return null;
		}
		JSONArray ids = new JSONArray();
		for (String id : r.param("song_id", "").split(",")) {
			ids.put(id);
		}
		return Response.json(obj("code", 1, "data", arr(snakeSongs(songsOf(ids)))));
	}

	// ---- lp.music.ttpod.com: a singer's picture by name

	Response lp(Request r) {
		if (!r.path.equals("/pic/down")) {
			return null;
		}
		for (JSONObject s : singers) {
			if (s.optString("name").equalsIgnoreCase(r.param("artist", "").trim())) {
				// The answer is a one-colour 240x240 PNG made from the singer's id, unlike the
				// TTPod picture service, which returns a photo of the artist.
				return new Response(200, "image/png", Media.png("singer/" + s.optLong("id"), 240, 240));
			}
		}
		return Response.error(404, "no picture for " + r.param("artist", ""));
	}

	// ---- tingapi.ting.baidu.com: search suggestions, artist info and song info

	Response baidu(Request r) {
		if (!r.path.equals("/v1/restserver/ting")) {
			return null;
		}
		String method = r.param("method", "");
		JSONObject out;
		if (method.equals("baidu.ting.search.catalogSug")) {
			String q = r.param("query", "");
			List<Object> song = new ArrayList<Object>();
			List<Object> artist = new ArrayList<Object>();
			List<Object> album = new ArrayList<Object>();
			for (JSONObject s : sortedDesc(songs, "picks")) {
				if (matches(q, s.optString("name"))) {
					song.add(obj("songid", s.optString("id"), "songname", s.optString("name"), "artistname", singerName(s),
							"encrypted_songid", ""));
				}
			}
			for (JSONObject s : singers) {
				if (matches(q, s.optString("name"))) {
					artist.add(obj("artistid", s.optString("id"), "artistname", s.optString("name"),
							"artistpic", Routes.pic(LP, "singer", s.optLong("id"), 48, 48)));
				}
			}
			for (JSONObject a : albums) {
				if (matches(q, a.optString("name"))) {
					JSONObject singer = singerById.get(a.optString("singer"));
					album.add(obj("albumid", a.optString("id"), "albumname", a.optString("name"),
							"artistname", singer == null ? "" : singer.optString("name"),
							"artistpic", Routes.pic(LP, "album", a.optLong("id"), 48, 48)));
				}
			}
			out = obj("error_code", 22000);
			List<Object> order = new ArrayList<Object>();
			// Empty groups are left out, as the service does.
			if (!song.isEmpty()) {
				put(out, "song", arr(song));
				order.add("song");
			}
			if (!artist.isEmpty()) {
				put(out, "artist", arr(artist));
				order.add("artist");
			}
			if (!album.isEmpty()) {
				put(out, "album", arr(album));
				order.add("album");
			}
			put(out, "order", join(order, ","));
		} else if (method.equals("baidu.ting.artist.getInfo")) {
			JSONObject s = singerById.get(r.param("tinguid", ""));
			if (s == null) {
				out = obj("error_code", 22001, "error_message", "no such artist");
			} else {
				long id = s.optLong("id");
				out = obj("error_code", 22000, "ting_uid", String.valueOf(id), "artist_id", String.valueOf(id),
						"name", s.optString("name"), "avatar_big", Routes.pic(LP, "singer", id, 500, 500),
						"avatar_middle", Routes.pic(LP, "singer", id, 240, 240), "avatar_small", Routes.pic(LP, "singer", id, 90, 90),
						"songs_total", String.valueOf(where(songs, "singer", s.optString("id")).size()),
						"albums_total", String.valueOf(where(albums, "singer", s.optString("id")).size()));
			}
		} else if (method.equals("baidu.ting.song.play")) {
			JSONObject s = songById.get(r.param("songid", ""));
			if (s == null) {
				out = obj("error_code", 22001, "error_message", "no such song");
			} else {
				int seconds = s.optInt("seconds");
				out = obj("error_code", 22000,
						"songinfo", obj("song_id", s.optString("id"), "title", s.optString("name"), "author", singerName(s),
								"artist_id", s.optString("singer"), "album_id", s.optString("album"), "album_title", albumName(s),
								"pic_small", Routes.pic(LP, "album", s.optLong("album"), 90, 90),
								"pic_big", Routes.pic(LP, "album", s.optLong("album"), 150, 150),
								"pic_premium", Routes.pic(LP, "album", s.optLong("album"), 500, 500),
								"file_duration", seconds),
						"bitrate", obj("file_link", Routes.audioUrl(LP, "song", s.optLong("id"), 128), "file_extension", "mp3",
								"file_bitrate", 128, "file_duration", seconds, "file_size", Media.mp3Size(seconds, 128)));
			}
		} else {
			out = obj("error_code", 22005, "error_message", "no such method: " + method);
		}
		String callback = r.param("callback", "");
		return callback.isEmpty() ? Response.json(out)
				: new Response(200, "application/javascript; charset=utf-8",
						(callback + "(" + out + ");").getBytes(java.nio.charset.StandardCharsets.UTF_8));
	}
}
