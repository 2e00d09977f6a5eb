/*
 * Issues search and listing requests against the same API host and parses single JSON objects into
 * the model types. Each request method joins baseUrl, a path and a query string from buildQuery or
 * buildPagedSuffix. It then starts HttpHelper.get with a handler wrapping the PageResultCallback
 * and returns the URL it requested. The public static fields are mutable and read at call time, so
 * changing baseUrl or a path affects every later request.
 */
package com.galsaza.api.json;

import org.json.JSONObject;

import com.galsaza.http.HttpHelper;
import com.galsaza.model.ximalaya.Album;
import com.galsaza.model.ximalaya.Broadcaster;
import com.galsaza.model.ximalaya.SearchResults;
import com.galsaza.model.ximalaya.Track;
import com.galsaza.model.ximalaya.TrackList;

public final class XimalayaSearchApi {

	public static String baseUrl = "http://3rd.ximalaya.com";
	
	public static String searchAlbumsPath = "/search/albums?";
	public static String searchTracksPath = "/search/tracks?";
	public static String searchZhubosPath = "/search/zhubos?";
	
	/**
	 * common query parameters
	 * i_am 
	 * per_page
	 * page
	 * uni
	 */
	
	/*
	 * search/albums - Search albums by queries
	 * */
	
	public static String albumSearchQueryFormat = "uni=%s&i_am=%s&q=%s&category_id=%s&per_page=%s&page=%s";
		
	/**
	 * Argument order is uni, i_am, q, per_page, page, matching buildQuery.
	 */
	public static String searchQueryFormat = "uni=%s&i_am=%s&q=%s&per_page=%s&page=%s";
	
	public static String userQueryFormat = "i_am=%s&uni=%s";
	/**
	 * Expands to i_am=%s&uni=%s&per_page=%s&page=%s, and the four arguments must follow that
	 * order. It is built once at class initialisation, so later changes to userQueryFormat do not
	 * reach it.
	 */
	public static String pagedUserQueryFormat = userQueryFormat +"&per_page=%s&page=%s";
	
	/**
	 * A null or blank query reports onFailure and returns null without sending a request;
	 * otherwise the request URL is returned.
	 */
	public static String searchAlbums(String query, int page, int per_page, PageResultCallback<Album> callback){
		
		String queryStr = buildQuery("your_app_id", query, page, per_page, "xxx");
		if( queryStr == null ) {
			new IllegalArgumentException("Query Key is null or empty");
			callback.onFailure();
			return null;
		}
		
		String url = baseUrl + searchAlbumsPath + queryStr;
		HttpHelper.get(url, new SearchAlbumsCallback(callback));
		return url;
	}
	
	/**
	 * Same query handling as searchAlbums; track results go to TrackListCallback.
	 */
	public static String searchTracks(String query, int page, int per_page, PageResultCallback<Track> callback){
		
		String queryStr = buildQuery("your_app_id", query, page, per_page, "xxx");
		if( queryStr == null ) {
			new IllegalArgumentException("Query Key is null or empty");
			callback.onFailure();
			return null;
		}
		
		String url = baseUrl + searchTracksPath + queryStr;
		HttpHelper.get(url, new TrackListCallback(callback));
		return url;
	}
	
	/**
	 * Same query handling as searchAlbums, against the zhubos search path.
	 */
	public static String searchZhubos(String query, int page, int per_page, PageResultCallback<Broadcaster> callback){
		
		String queryStr = buildQuery("your_app_id", query, page, per_page, "xxx");
		
		if( queryStr == null ) {
			new IllegalArgumentException("Query Key is null or empty");
			callback.onFailure();
			return null;
		}
		
		String url = baseUrl + searchZhubosPath + queryStr;
		HttpHelper.get(url, new BroadcasterListCallback(callback));
		return url;
	}
	/* albums/:id/tracks - Get album tracks */
	public static String albumTracksPath = "/albums/%s/tracks?";
	/**
	 * album_id is placed in the path as given, without URL-encoding, and the paged suffix follows
	 * the question mark already in albumTracksPath.
	 */
	public static String fetchAlbumTracks(String album_id, int page, int per_page, PageResultCallback<SearchResults> callback){
		
		String path = String.format(albumTracksPath, album_id);
		String suffix = buildPagedSuffix("your_app_id", "xxx", page, per_page);
		String url = baseUrl + path + suffix;
		HttpHelper.get(url, new AlbumDetailCallback(callback));
		return url;
	}
	
	/* zhubo/:id/tracks - Get zhubo tracks */
	public static String zhuboTracksPath = "/zhubo/%s/tracks?";
	/**
	 * zhubo_id is inserted unencoded and is also handed to the handler along with the callback.
	 */
	public static String fetchZhuboTracks(String zhubo_id, int page, int per_page, PageResultCallback<TrackList> callback){
		
		String path = String.format(zhuboTracksPath, zhubo_id);
		
		String suffix = buildPagedSuffix("your_app_id", "xxx", page, per_page);
		String url = baseUrl + path + suffix;
		HttpHelper.get(url, new ZhuboTracksCallback(callback, zhubo_id));
		return url;
	}
	
	public static String zhuboAlbumsPath = "/zhubo/%s/albums?";
	/**
	 * Same construction as fetchZhuboTracks, against the albums path of a zhubo.
	 */
	public static String fetchZhuboAlbums(String zhubo_id, int page, int per_page, PageResultCallback<Album> callback){
		String suffix = buildPagedSuffix("your_app_id", "xxx", page, per_page);
		String path = String.format(zhuboAlbumsPath, zhubo_id);
		
		String url = baseUrl + path + suffix;
		HttpHelper.get(url, new AlbumListCallback(callback));
		return url;
	}
	
	/**
	 * Reorders its arguments for the format: page=2 and per_page=20 with i_am A and uni U give
	 * i_am=A&uni=U&per_page=20&page=2.
	 */
	private static String buildPagedSuffix(String i_am, String uni, int page, int per_page){
		return String.format(pagedUserQueryFormat, i_am, uni, per_page, page);
	}
	/**
	 * Returns null for a null, empty or whitespace-only query. Otherwise the query is URL-encoded
	 * with the platform default charset by the one-argument URLEncoder.encode, so a space becomes
	 * a plus sign.
	 */
	private static String buildQuery(String i_am, String query, int page, int per_page, String uni){

		if( query == null || query.trim().length() == 0 ) return null;
		return String.format(searchQueryFormat, uni, i_am, java.net.URLEncoder.encode(query), per_page, page);
	}
	
	/**
	 * Fields checked with has are optional. Any other listed key that is missing makes getString
	 * throw, which is printed and turns the whole result into null rather than a partly filled
	 * Track.
	 */
	static Track parseTrack(JSONObject obj){
		Track track = null;
		try{
			track = new Track();
			if( obj.has("avatar_url") ) track.avatarUrl = obj.getString("avatar_url");
			if( obj.has("category_id") ) track.categoryId = obj.getString("category_id");
			if( obj.has("category_title") ) track.categoryTitle = obj.getString("category_title");
			track.coverLarge = obj.getString("cover_url_large");
			track.coverMiddle = obj.getString("cover_url_middle");
			track.coverSmall = obj.getString("cover_url_small");
			track.id = obj.getString("id");
			track.nickname = obj.getString("nickname");
			track.playsCount = obj.getString("plays_count");
			track.title = obj.getString("title");
			track.uid = obj.getString("uid");
			
			if( obj.has("album_id") ) track.albumId = obj.getString("album_id");
			if( obj.has("album_title") ) track.albumTitle = obj.getString("album_title");
			
			track.createdAt = obj.getString("created_at");
			track.duration = obj.getString("duration");
			track.favoritesCount = obj.getString("favorites_count");
			track.playSize32 = obj.getString("play_size_32");
			track.playSize64 = obj.getString("play_size_64");
			track.playUrl32 = obj.getString("play_url_32");
			track.playUrl64 = obj.getString("play_url_64");
			track.commentsCount = obj.getString("comments_count");
			track.favoritesCount = obj.getString("favorites_count");
		}
		catch(Exception e){
			e.printStackTrace();
			track = null;
		}
		return track;
	}
	
	/**
	 * Most fields are required. If any of them is missing, the exception is swallowed without
	 * printing and null is returned, which SearchAlbumsCallback treats as a skipped entry.
	 * is_official, updated_at, last_uptrack_at and tags are optional.
	 */
	static Album parseAlbum(JSONObject obj){
		Album album = null;
		try{
			album = new Album();
			album.avatarUrl = obj.getString("avatar_url");
			album.categoryId = obj.getString("category_id");
			album.categoryTitle = obj.getString("category_title");
			album.coverLarge = obj.getString("cover_url_large");
			album.coverMiddle = obj.getString("cover_url_middle");
			album.coverSmall = obj.getString("cover_url_small");
			album.id = obj.getString("id");
			album.intro = obj.getString("intro");
			if(obj.has("is_official")) album.isOfficial = obj.getBoolean("is_official");
			album.nickname = obj.getString("nickname");
			album.playsCount = obj.getString("plays_count");
			album.title = obj.getString("title");
			album.tracksCount = obj.getString("tracks_count");
			album.uid = obj.getString("uid");
			
			if( obj.has("updated_at") ) album.updatedAt = obj.getString("updated_at");
			if( obj.has("last_uptrack_at") ) album.lastUptrackAt = obj.getString("last_uptrack_at");
			
			if( obj.has("tags") ) album.tags = obj.getString("tags");
		}
		catch(Exception e){
		
			album = null;
		}
		return album;
	}
	
	/**
	 * Every field is required; a missing key returns null with no stack trace.
	 */
	static Broadcaster parseZhubo(JSONObject obj){
		Broadcaster zb = null;
		try{
			zb = new Broadcaster();
			
			zb.uid = obj.getString("uid");
			zb.nickname = obj.getString("nickname");
			zb.avatarSmall = obj.getString("avatar_url_small");
			zb.avatarMiddle = obj.getString("avatar_url_middle");
			zb.avatarLarge = obj.getString("avatar_url_large");
			zb.personDescribe = obj.getString("person_describe");
			zb.nickname = obj.getString("nickname");
			zb.albumsCount = obj.getString("albums_count");
			zb.ptitle = obj.getString("ptitle");
			zb.tracksCount = obj.getString("tracks_count");
			zb.zhuboCategoryId = obj.getString("zhubo_category_id");
			zb.zhuboCategoryTitle = obj.getString("zhubo_category_title");
		}
		catch(Exception e){
			zb = null;
		}
		return zb;
	}
}
