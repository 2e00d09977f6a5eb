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
 * Client of the iHeartRadio content API (v2); IHeartParser reads the replies. Two ways lead to
 * live stations: by category (the categories, then the genres of one) and by genre. Stations are
 * looked up by the name picked (liveStations?q=).
 */
public final class IHeartRadioApi {

	static final String BASE = "http://api.iheart.com/api/v2/content/";

	private IHeartRadioApi() {
	}

	/** The categories (music, talk, ...). */
	public static void loadCategories(final CategoriesLoadCallback callback) {
		HttpHelper.get(BASE + "categories", new StringResponseHandler() {
			@Override
			public void onTextSuccess(String text) {
				List<Category> list;
				try {
					list = IHeartParser.parseCategories(text);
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

	/** The genres of a category. */
	public static void loadCategories(final String categoryId, final CategoryListCallback callback) {
		HttpHelper.get(BASE + "categories?id=" + encode(categoryId), new StringResponseHandler() {
			@Override
			public void onTextSuccess(String text) {
				List<RadioCategory> list;
				try {
					list = IHeartParser.parseCategoryGenres(text, categoryId);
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

	/** The live stations found by a name (a genre of a category). */
	public static void loadItems(final String title, final ItemsLoadCallback callback) {
		HttpHelper.get(BASE + "liveStations?limit=100&q=" + encode(title), new StringResponseHandler() {
			@Override
			public void onTextSuccess(String text) {
				List<StationGroup> list;
				try {
					list = IHeartParser.parseGroupStations(text, title);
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
		HttpHelper.get(BASE + "genre", new StringResponseHandler() {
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

	/** The live stations found by a genre's name. */
	public static void loadStations(String genreName, final StationListCallback callback) {
		HttpHelper.get(BASE + "liveStations?limit=100&q=" + encode(genreName), new StringResponseHandler() {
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
