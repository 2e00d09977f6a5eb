/*
 * Downloads the TTPod chart list over HTTP and turns the JSON answer into RankItem objects, which
 * it hands to a Listener. The listener gets onSuccess only with a fully parsed list. A network
 * failure or a parse failure ends in onError.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.http.HttpHelper;
import com.galsaza.http.StringResponseHandler;
import com.galsaza.model.media.track.TrackInfo;
import com.galsaza.model.ttpod.rank.RankItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the TTPod charts from api.dongting.com/channel/ranklist: data[]{id, title, pic_url,
 * songlist[]{songName, singerName}}. A chart's songs are then read with
 * MusicApi.getChannelRanklistSongs(id).
 */
final class RankListRequest {

	interface Listener {
		void onSuccess(List<RankItem> items);

		void onError();
	}

	static final String URL = "http://api.dongting.com/channel/ranklist";

	static void fetch(final Listener listener) {
		HttpHelper.get(URL, new StringResponseHandler() {
			@Override
			public void onTextSuccess(String text) {
				List<RankItem> items;
				// Malformed or unexpected JSON is caught here and reported as onError, so the
				// exception does not propagate out of the response handler.
				try {
					items = parse(text);
				} catch (Exception e) {
					listener.onError();
					return;
				}
				// This call sits outside the try, so an exception thrown by the listener itself is
				// not turned into a second onError call.
				listener.onSuccess(items);
			}

			@Override
			public void onTextFailure(Throwable error) {
				listener.onError();
			}
		});
	}

	/** The charts of the answer; TtpodAdapter shows three songs of each, so shorter ones are padded. */
	static List<RankItem> parse(String text) throws Exception {
		JSONArray data = new JSONObject(text).getJSONArray("data");
		List<RankItem> items = new ArrayList<RankItem>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject o = data.getJSONObject(i);
			RankItem item = new RankItem();
			item.id = o.optLong("id");
			item.title = o.optString("title");
			item.icon = o.optString("pic_url");
			JSONArray songs = o.optJSONArray("songlist");
			// A chart with no songlist array gets no tracks here and is filled with blanks by the
			// padding below.
			for (int j = 0; songs != null && j < songs.length(); j++) {
				JSONObject s = songs.getJSONObject(j);
				TrackInfo track = new TrackInfo();
				// The number counts from 1. For example, j=0 with songName "A" and singerName "B"
				// gives "1. A - B".
				track.title = (j + 1) + ". " + s.optString("songName") + " - " + s.optString("singerName");
				track.artist = s.optString("singerName");
				item.tracks.add(track);
			}
			// A chart with one song ends with three tracks, two of them empty TrackInfo objects. A
			// chart with five songs keeps all five.
			while (item.tracks.size() < 3) {
				item.tracks.add(new TrackInfo());
			}
			items.add(item);
		}
		return items;
	}
}
