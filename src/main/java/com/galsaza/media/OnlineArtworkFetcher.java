/*
 * Resolves an artwork image URL for a song on a background thread and passes it to a UrlCallback
 * on the UI thread. doInBackground first searches by title for a song id whose artist matches,
 * then asks for that song's info. When no id is found, or the info has no picture, it falls back
 * to searching for the artist and reading the artist's info. Each step returns null on a failed
 * request or an unparsable reply, so the callback may get null.
 */
package com.galsaza.media;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.galsaza.model.AlbumInfo;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 通过搜索歌曲名解析出歌曲的ID, 通过歌曲ID获取到专辑图片的地址。
 * 
 */
public final class OnlineArtworkFetcher extends AsyncTask {

	ImageView view = null;
	AlbumInfo song = null;

	/**
	 * Set by the caller before execute; if it is left null, the result is dropped.
	 */
	UrlCallback callback = null;

	protected final void onPostExecute(Object result) {
		String url = (String) result;
		super.onPostExecute(url);

		if (callback != null) {
			callback.onUrlResolved(url);
		}
	}

	/**
	 * Runs both network steps in order on the worker thread; searchSongId may return null, which
	 * resolveArtwork handles.
	 */
	protected final Object doInBackground(Object[] params) {
		final String songId = searchSongId(song);
		final String url = resolveArtwork(song, songId);
		return url;
	}

	protected final void onPreExecute() {
		super.onPreExecute();
	}

	public OnlineArtworkFetcher(AlbumInfo song) {
		super();
		this.song = song;
	}

	private static String searchSongId(AlbumInfo song) {
		String result = null;

		// remove all bracket chars
		String primaryKey = song.title.replaceAll("\\(.*\\)", "")
				.replaceAll("<.*>", "").replaceAll("\\[.*\\]", "");
		if (primaryKey.trim().length() == 0) {
			return null;
		}

		String json = null;
		try {
			// The current time is appended as the last query parameter, so each request URL is
			// different.
			json = String
					.format("http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.search.catalogSug&format=json&callback=&query=%s&_=%s",
							URLEncoder.encode(primaryKey, "utf-8"), ""
									+ System.currentTimeMillis());
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}

		if (json == null) {
			return null;
		}

		result = httpGet(json);
		if (result == null) {
			return null;
		}

		try {
			// A reply without a "song" array means there is no match.
			if (!new JSONObject(result).has("song")) {
				return null;
			}

			JSONArray song_array = new JSONObject(result).getJSONArray("song");
			// find song matched artist
			final String artistKey = song.artist
					.replaceAll("\\(.*\\)", "").replaceAll("<.*>", "")
					.replaceAll("\\[.*\\]", "").toUpperCase();
			for (int i = 0; i < song_array.length(); i++) {
				JSONObject objSong = (JSONObject) song_array.get(i);
				String artistName = objSong.getString("artistname")
						.replaceAll("\\(.*\\)", "").replaceAll("<.*>", "")
						.replaceAll("\\[.*\\]", "").toUpperCase();
				// The first result whose artist contains the local artist wins, e.g. "BAND FEAT.
				// X" matches the key "BAND".
				if (artistName.contains(artistKey)) {
					result = objSong.getString("songid");
					return result;
				}
			}

			// No candidate matched.
			result = null;

		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	private static String searchArtistImage(AlbumInfo song) {
		String result = null;

		// search artist Name
		String key = song.artist.replaceAll("\\(.*\\)", "")
				.replaceAll("<.*>", "").replaceAll("\\[.*\\]", "");
		// An artist name that is empty after stripping gets no lookup.
		if (key.trim().length() == 0) {
			return null;
		}

		String searchUrl = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.search.catalogSug&format=json&callback=&query=%s&_=%s";
		String searchUrlFull = null;
		try {
			searchUrlFull = String.format(searchUrl,
					URLEncoder.encode(key.toUpperCase(), "utf-8"), ""
							+ System.currentTimeMillis());
		} catch (UnsupportedEncodingException e2) {
			e2.printStackTrace();
		}
		String jsonString;
		if (searchUrlFull != null) {
			jsonString = httpGet(searchUrlFull);
		} else {
			jsonString = null;
		}

		String artistID = null;
		if (jsonString == null) {
			return null;
		}

		try {
			if (!new JSONObject(jsonString).has("artist")) {
				return result;
			}

			JSONArray array = new JSONObject(jsonString).getJSONArray("artist");
			for (int i = 0; i < array.length(); i++) {
				JSONObject objSong = (JSONObject) array.get(i);
				String artistName = objSong.getString("artistname")
						.replaceAll("\\(.*\\)", "").replaceAll("<.*>", "")
						.replaceAll("\\[.*\\]", "");
				// Picks the first artist whose stripped name contains the key.
				if (artistName.contains(key)) {
					artistID = objSong.getString("artistid");
					break;
				}
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		// search Image
		String infoUrl = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.artist.getInfo&format=json&callback=&tinguid=%s&_=%s";
		String infoUrlFull = String.format(infoUrl, artistID,
				"" + System.currentTimeMillis());

		String jsonIMAGE = httpGet(infoUrlFull);
		if (jsonIMAGE == null) {
			return null;
		}
		try {
			JSONObject obj = new JSONObject(jsonIMAGE);
			// Prefers "pic_premium" and falls back to "avatar_big"; if neither exists, the result
			// stays null.
			if (obj.has("pic_premium")) {
				String image = obj.getString("pic_premium");
				result = image;
			} else if (obj.has("avatar_big")) {
				String image = obj.getString("avatar_big");
				result = image;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * With a song id, reads "songinfo" from the play request and takes its picture. If no picture
	 * is found there, it falls back to searchArtistImage, except after a failed request, which
	 * returns null at once.
	 */
	private static String resolveArtwork(AlbumInfo song, String id) {
		String result = null;

		if (id == null) {

			if (result == null) {
				result = searchArtistImage(song);
			}

		} else {
			String getInfoUrl = "http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.song.play&songid=%s";
			getInfoUrl = String.format(getInfoUrl, id);

			String jsonString = httpGet(getInfoUrl);
			if (jsonString == null) {
				return null;
			}

			try {
				JSONObject infos = new JSONObject(jsonString);
				JSONObject songInfo = infos.getJSONObject("songinfo");

				if (songInfo.has("pic_premium")) {
					String image = songInfo.getString("pic_premium");
					result = image;
				} else if (songInfo.has("avatar_big")) {
					String image = songInfo.getString("avatar_big");
					result = image;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (result == null) {
				result = searchArtistImage(song);
			}

		}

		return result;
	}

	/**
	 * Returns the body for a 200 response and null otherwise; each timeout is 17 seconds, and the
	 * bytes are decoded with the platform default charset.
	 */
	private static String httpGet(String url) {

		HttpURLConnection con = null;
		InputStream is = null;
		String resultString = null;
		try {
			URL realUrl = new URL(url);
			con = (HttpURLConnection) realUrl.openConnection();
			con.setRequestMethod("GET");// 设置请求方法为GET
			con.setDoInput(true);
			con.setConnectTimeout(17000);
			con.setReadTimeout(17000);
			con.connect();
			if (con.getResponseCode() == 200) {
				is = con.getInputStream();
				BufferedInputStream bis = new BufferedInputStream(is);
				byte[] buffer = new byte[1024];
				int len = 0;
				ByteArrayOutputStream sb = new ByteArrayOutputStream();
				while ((len = bis.read(buffer)) >= 0) {
					sb.write(buffer, 0, len);
				}
				bis.close();
				resultString = new String(sb.toByteArray());
				con.disconnect();
				return resultString;
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ignored) {
				}
			}
			if (con != null) {
				con.disconnect();
			}
		}
		return null;
	}

}
