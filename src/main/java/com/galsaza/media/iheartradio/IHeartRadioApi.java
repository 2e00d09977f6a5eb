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


import java.net.URLEncoder;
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
				List<Category> list;
				try {
					list = IHeartParser.parseStates(text);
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
				List<RadioCategory> list;
				try {
					list = IHeartParser.parseMarkets(text);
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
				List<StationGroup> list;
				try {
					list = IHeartParser.parseMarketStations(text, marketName);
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
				List<RadioGenre> list;
				try {
					list = IHeartParser.parseGenres(text);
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
					list = IHeartParser.parseStations(text);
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

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s == null ? "" : s, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
