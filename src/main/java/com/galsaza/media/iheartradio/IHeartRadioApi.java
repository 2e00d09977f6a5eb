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
		load(BASE + "categories", IHeartParser::parseCategories, new Reply<Category>() {
			public void loaded(List<Category> list) {
				callback.onLoaded(list);
			}

			public void failed(Throwable error) {
				callback.onError(error);
			}
		});
	}

	/** The genres of a category. */
	public static void loadCategories(final String categoryId, final CategoryListCallback callback) {
		load(BASE + "categories?id=" + encode(categoryId), text -> IHeartParser.parseCategoryGenres(text, categoryId),
				new Reply<RadioCategory>() {
			public void loaded(List<RadioCategory> list) {
				callback.onSuccess(list);
			}

			public void failed(Throwable error) {
				callback.onFailure(error);
			}
		});
	}

	/** The live stations found by a name (a genre of a category). */
	public static void loadItems(final String title, final ItemsLoadCallback callback) {
		load(BASE + "liveStations?limit=100&q=" + encode(title), text -> IHeartParser.parseGroupStations(text, title),
				new Reply<StationGroup>() {
			public void loaded(List<StationGroup> list) {
				callback.onLoaded(list);
			}

			public void failed(Throwable error) {
				callback.onError(error);
			}
		});
	}

	/** The genres. */
	public static void loadStations(final GenreListCallback callback) {
		load(BASE + "genre", IHeartParser::parseGenres, new Reply<RadioGenre>() {
			public void loaded(List<RadioGenre> list) {
				callback.onSuccess(list);
			}

			public void failed(Throwable error) {
				callback.onFailure(error);
			}
		});
	}

	/** The live stations found by a genre's name. */
	public static void loadStations(String genreName, final StationListCallback callback) {
		load(BASE + "liveStations?limit=100&q=" + encode(genreName), IHeartParser::parseStations, new Reply<RadioStation>() {
			public void loaded(List<RadioStation> list) {
				callback.onSuccess(list);
			}

			public void failed(Throwable error) {
				callback.onFailure(error);
			}
		});
	}

	/** Reads a reply body into a list. */
	private interface Parse<T> {
		List<T> parse(String text) throws Exception;
	}

	/** Where a load ends: the parsed list, or the error of the request or of the parse. */
	private interface Reply<T> {
		void loaded(List<T> list);

		void failed(Throwable error);
	}

	/** GETs the url and hands the parsed reply on; a reply that does not parse is an error. */
	private static <T> void load(String url, final Parse<T> parse, final Reply<T> reply) {
		HttpHelper.get(url, new StringResponseHandler() {
			@Override
			public void onTextSuccess(String text) {
				List<T> list;
				try {
					list = parse.parse(text);
				} catch (Exception e) {
					reply.failed(e);
					return;
				}
				reply.loaded(list);
			}

			@Override
			public void onTextFailure(Throwable error) {
				reply.failed(error);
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
