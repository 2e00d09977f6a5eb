/*
 * Builds request URLs for the remote catalogue API and converts the JSON arrays it returns into
 * SoundItem and Zhubo lists. Each fetch method formats a URL from the ids, the page and, where
 * paged, a fixed page size. It then passes the URL to HttpHelper.get with one of this package's
 * handlers, which picks the relevant array out of the response and calls the matching parse method
 * here. The parse methods share one pattern: defaults for most missing keys, null instead of an
 * empty list, and per-entry exceptions printed and skipped.
 */
package com.galsaza.api.json;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public final class XimalayaClient {
	
	/**
	 * The long argument fills the zhubo path segment; five albums per page, handled by
	 * ZhuboAlbumsCallback.
	 */
	public static void fetchZhuboAlbums(long categoryId, int page, SoundItemsCallback callback){
		final String i_am = "your_app_id";
		final String per_page = "5";
		String url = String.format("http://3rd.ximalaya.com/zhubo/%s/albums?i_am=%s&page=%s&per_page=%s&uni=xxx", 
				String.valueOf(categoryId), i_am, String.valueOf(page), per_page);
		com.galsaza.http.HttpHelper.get(url, new ZhuboAlbumsCallback(callback));
	}
	
	/**
	 * The id fills the albums path segment; fifty tracks per page with is_asc=false, handled by
	 * AlbumTracksCallback.
	 */
	public static void fetchAlbumTracks(long zhuboId, int page, SoundItemsCallback callback){
		final String i_am = "your_app_id";
		final String per_page = "50";
		String url= String.format("http://3rd.ximalaya.com/albums/%s/tracks?i_am=%s&page=%s&is_asc=false&per_page=%s&uni=xxx", 
				String.valueOf(zhuboId), i_am, String.valueOf(page), per_page);
		com.galsaza.http.HttpHelper.get(url, new AlbumTracksCallback(callback));
	}
	
	/**
	 * Fifty entries per page from the hot_zhubos path of the given category.
	 */
	public static void fetchHotZhubos(long categoryId, int page, ZhuboListCallback callback){
		final String i_am = "your_app_id";
		final String per_page = "50";
		String url = String.format("http://3rd.ximalaya.com/zhubo_categories/%s/hot_zhubos?i_am=%s&page=%s&per_page=%s&uni=xxx", 
				String.valueOf(categoryId), i_am, String.valueOf(page), per_page);
		com.galsaza.http.HttpHelper.get(url, new HotZhubosCallback(callback));
	}
	
	/**
	 * Five albums per page, handled by HotAlbumsCallback.
	 */
	public static void fetchHotAlbums(long categoryId, int page, SoundItemsCallback callback){
		final String i_am = "your_app_id";
		final String per_page = "5";
		String url = String.format("http://3rd.ximalaya.com/categories/%s/hot_albums?i_am=%s&page=%s&per_page=%s&uni=xxx", 
				String.valueOf(categoryId), i_am, String.valueOf(page), per_page);
		com.galsaza.http.HttpHelper.get(url, new HotAlbumsCallback(callback));
	}
	
	/**
	 * No page or per_page parameters are sent.
	 */
	public static void fetchCategories(ZhuboListCallback callback){
		final String i_am = "your_app_id";
		String url = String.format("http://3rd.ximalaya.com/categories?i_am=%s&uni=xxx", i_am);
		com.galsaza.http.HttpHelper.get(url, new CategoriesCallback(callback));
	}
	
	/**
	 * No paging; the category id fills the path segment.
	 */
	public static void fetchTags(long categoryId, ZhuboListCallback callback){
		final String i_am = "your_app_id";
		String url = String.format("http://3rd.ximalaya.com/categories/%s/tags?i_am=%s&uni=xxx", 
				String.valueOf(categoryId), i_am);
		com.galsaza.http.HttpHelper.get(url, new TagsCallback(callback));
	}
	
	/**
	 * The tag is URL-encoded before it goes into the query. This uses the same hot_albums path as
	 * fetchHotAlbums, narrowed by tag.
	 */
	public static void fetchTagAlbums(long categoryId, String tag, int page, SoundItemsCallback callback){
		final String i_am = "your_app_id";
		final String per_page = "5";
		String url = "";
		try {
			// URLEncoder turns spaces into plus signs and escapes reserved characters, so the tag
			// rock & roll becomes rock+%26+roll.
			url = String.format("http://3rd.ximalaya.com/categories/%s/hot_albums?i_am=%s&tag=%s&page=%s&per_page=%s&uni=xxx", 
					String.valueOf(categoryId), i_am, URLEncoder.encode(tag, "UTF-8"), String.valueOf(page), per_page);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		com.galsaza.http.HttpHelper.get(url, new TagAlbumsCallback(callback));
	}
	
	/**
	 * Maps each track object to a SoundItem. A missing id or plays_count becomes 0, a missing
	 * title, cover, play URL or nickname becomes empty, and date is left unset when created_at is
	 * absent. An empty array returns null rather than an empty list. An entry that is not an
	 * object or holds an unconvertible value is printed and skipped.
	 */
	static List<SoundItem> parseTracks(JSONArray array){
		List<SoundItem> list = null;
		int length = array.length();
		if( length > 0 ){
			list = new ArrayList<SoundItem>();
		}
		
		for( int i = 0; i < length; i++ ){
			try{
				JSONObject jo = array.getJSONObject(i);
				SoundItem item = new SoundItem();
				if( jo.has("id") ) item.id = jo.getLong("id");
				else item.id = 0;
				if( jo.has("title") ) item.title =  jo.getString("title");
				else item.title = "";
				if( jo.has("cover_url_large") ) item.coverUrl = jo.getString("cover_url_large");
				else item.coverUrl = "";
				if( jo.has("play_url_64") ) item.playUrl = jo.getString("play_url_64");
				else item.playUrl = "";
				if( jo.has("nickname") ) item.nickname = jo.getString("nickname");
				else item.nickname = "";
				if( jo.has("created_at") ) {
					String created_at = jo.getString("created_at");
					// Keeps only the first run of a four-digit year, month and day, dropping any
					// time part; a string without such a run is stored unchanged.
					Pattern pattern = Pattern.compile("[0-9]{4,4}-[0-9]{1,2}-[0-9]{1,2}");
					Matcher matcher = pattern.matcher(created_at);
					if( matcher.find() ) {
						created_at = matcher.group(0);
					}
					item.date = created_at;
				}
				if( jo.has("plays_count") ) item.playsCount = jo.getLong("plays_count");
				else item.playsCount = 0;
				list.add(item);
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		return list;
	}
	
	/**
	 * Builds Zhubo records from tag objects: name goes to nickname and cover_url_large to
	 * avatarUrl, uid keeps its field default, and checked is set to false. A null or empty array
	 * returns null.
	 */
	static List<Zhubo> parseTags(JSONArray array){
		List<Zhubo> list = null;
		if( null != array ) {
			int length = array.length();
			if( length > 0 ){
				list = new ArrayList<Zhubo>();
			}
			
			for( int i = 0; i < length; i++ ){
				try{
					JSONObject jo = array.getJSONObject(i);
					Zhubo zhubo = new Zhubo();
					if( jo.has("name") ) zhubo.nickname =  jo.getString("name");
					else zhubo.nickname = "";
					if( jo.has("cover_url_large") ) zhubo.avatarUrl = jo.getString("cover_url_large");
					else zhubo.avatarUrl = "";
					zhubo.checked = false;
					list.add(zhubo);
				} catch (Exception e) {
					e.printStackTrace();
				}	
			}
		}
		return list;
	}
	
	
	
	/**
	 * Reuses Zhubo for categories: id becomes uid, title becomes nickname and cover_url becomes
	 * avatarUrl, with 0 or empty defaults. Returns null for an empty array; entries that throw are
	 * skipped.
	 */
	static List<Zhubo> parseCategories(JSONArray array){
		List<Zhubo> list = null;
		int length = array.length();
		if( length > 0 ){
			list = new ArrayList<Zhubo>();
		}
		
		for( int i = 0; i < length; i++ ){
			try{
				JSONObject jo = array.getJSONObject(i);
				Zhubo zhubo = new Zhubo();
				if( jo.has("id") ) zhubo.uid =  jo.getLong("id");
				else zhubo.uid = 0;
				if( jo.has("title") ) zhubo.nickname =  jo.getString("title");
				else zhubo.nickname = "";
				if( jo.has("cover_url") ) zhubo.avatarUrl = jo.getString("cover_url");
				else zhubo.avatarUrl = "";
				list.add(zhubo);
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		return list;
	}
	
	/**
	 * Maps album objects to SoundItem with id, title, large cover, plays count and a date cut from
	 * last_uptrack_at; play URL and nickname are not set. Returns null for an empty array and
	 * skips entries that throw.
	 */
	static List<SoundItem> parseAlbums(JSONArray array){
		List<SoundItem> list = null;
		int length = array.length();
		if( length > 0 ){
			list = new ArrayList<SoundItem>();
		}
		
		for( int i = 0; i < length; i++ ){
			try{
				JSONObject jo = array.getJSONObject(i);
				SoundItem item = new SoundItem();
				if( jo.has("id") ) item.id = jo.getLong("id");
				else item.id = 0;
				if( jo.has("title") ) item.title =  jo.getString("title");
				else item.title = "";
				if( jo.has("cover_url_large") ) item.coverUrl = jo.getString("cover_url_large");
				else item.coverUrl = "";
				// Same year-month-day extraction as in parseTracks; without last_uptrack_at the
				// date field is left untouched.
				if( jo.has("last_uptrack_at") ) {
					String last_uptrack_at = jo.getString("last_uptrack_at");
					Pattern pattern = Pattern.compile("[0-9]{4,4}-[0-9]{1,2}-[0-9]{1,2}");
					Matcher matcher = pattern.matcher(last_uptrack_at);
					if( matcher.find() ) {
						last_uptrack_at = matcher.group(0);
					}
					item.date = last_uptrack_at;
				}
				if( jo.has("plays_count") ) item.playsCount = jo.getLong("plays_count");
				else item.playsCount = 0;
				list.add(item);
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		return list;
	}
	
	/**
	 * Maps zhubo objects to Zhubo using uid, nickname and avatar_url_large, defaulting to 0 or
	 * empty; null for an empty array.
	 */
	static List<Zhubo> parseZhubos(JSONArray array){
		List<Zhubo> list = null;
		int length = array.length();
		if( length > 0 ){
			list = new ArrayList<Zhubo>();
		}
		
		for( int i = 0; i < length; i++ ){
			try{
				JSONObject jo = array.getJSONObject(i);
				Zhubo zhubo = new Zhubo();
				if( jo.has("uid") ) zhubo.uid =  jo.getLong("uid");
				else zhubo.uid = 0;
				if( jo.has("nickname") ) zhubo.nickname =  jo.getString("nickname");
				else zhubo.nickname = "";
				if( jo.has("avatar_url_large") ) zhubo.avatarUrl = jo.getString("avatar_url_large");
				else zhubo.avatarUrl = "";
				list.add(zhubo);
			} catch (Exception e) {
				e.printStackTrace();
			}	
		}
		return list;
	}
}
