package com.galsaza.media.radio;

import android.util.Log;

import com.galsaza.http.HttpHelper;
import com.galsaza.http.StringResponseHandler;
import com.galsaza.media.radio.menu.LoadType;
import com.galsaza.media.radio.menu.MenuItem;
import com.galsaza.model.AlbumInfo;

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
		HttpHelper.get(OpmlParser.jsonUrl(ROOT_URL), new StringResponseHandler() {
			@Override
			public void onTextSuccess(String text) {
				MenuItem menu;
				try {
					menu = OpmlParser.parseMenu(text);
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
		HttpHelper.get(OpmlParser.jsonUrl(url), new StringResponseHandler() {
			@Override
			public void onTextSuccess(String text) {
				MenuItem menu;
				try {
					menu = OpmlParser.parseMenu(text);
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
				String stream = OpmlParser.firstStream(text);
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
}
