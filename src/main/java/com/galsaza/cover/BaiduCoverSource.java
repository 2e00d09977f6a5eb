/*
 * Looks up a cover image URL for a song through a remote JSON search API. It tries the song's own
 * picture first and falls back to the artist's picture. fetchCoverUrl calls searchSongId to pick a
 * song id, matching on artist name among the title search hits. songCoverById then fetches that
 * song's info and reads pic_premium or avatar_big. When no id is found or no picture field exists,
 * searchArtistCover searches by artist, takes the first matching artist id and fetches that
 * artist's info. Each step returns null on a network or JSON failure instead of throwing.
 */
package com.galsaza.cover;

import com.galsaza.model.AlbumInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BaiduCoverSource {
    
	private static String searchSongId(AlbumInfo song)
    {
        String id = null;
        String query = song.title;
        // Bracketed parts are stripped before searching. The patterns are greedy, so "A (x) B (y)"
        // becomes "A ", because .* runs from the first ( to the last ).
        query = query.replaceAll("\\(.*\\)", "");
        query = query.replaceAll("<.*>", "");
        query = query.replaceAll("\\[.*\\]", "");
        // A title made only of bracketed text or spaces gives no query, so null is returned
        // without any request.
        if (query.trim().length() == 0){
        	return id;
        }
        
        String artist = song.artist;
        
        String format = null;
        try {
            // The current time is sent as the _ parameter, so each request has a distinct URL.
            format = String.format("http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.search.catalogSug&format=json&callback=&query=%s&_=%s", URLEncoder.encode(query, "utf-8"), "" + System.currentTimeMillis());
        }
        catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        if (format == null){
        	return id;
        }

        String json = HttpUtil.fetchText(format);
        if (json == null){
        	return id;
        }
        
        try {
            JSONObject obj = new JSONObject(json);
            if (obj.has("song")) {
            	JSONArray items = new JSONObject(json).getJSONArray("song");
            	
            	// The song's artist is cleaned and upper-cased the same way as each hit's
            	// artistname, which makes the test below a case-insensitive substring match. For
            	// example, artist "abc" matches a hit whose artist is "ABC Band".
            	String title = artist;
            	title = title.replaceAll("\\(.*\\)", "");
            	title = title.replaceAll("<.*>", "");
            	title = title.replaceAll("\\[.*\\]", "");
                title = title.toUpperCase();
                
                // The first hit whose artist contains the song's artist wins and later hits are
                // not checked. An artist that is empty after cleaning matches the first hit.
                for (int i = 0; i < items.length(); ++i){
                	JSONObject item = (JSONObject) items.get(i);
                	
                	String value = item.getString("artistname");
                	value = value.replaceAll("\\(.*\\)", "");
                	value = value.replaceAll("<.*>", "");
                	value = value.replaceAll("\\[.*\\]", "");
                	value = value.toUpperCase();
                	
                	if (value.contains(title)){
                		id = item.getString("songid");
                		break;
                	}
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return id;
    }

	private static String searchArtistCover(AlbumInfo song)
    {
        String cover = null;
        // The query sent is upper-cased, but the match below compares the cleaned query with each
        // artistname in its original case, so that match is case-sensitive.
        String query = song.artist;
        query = query.replaceAll("\\(.*\\)", "");
        query = query.replaceAll("<.*>", "");
        query = query.replaceAll("\\[.*\\]", "");
        if (query.trim().length() == 0){
        	return cover;
        }
        
        String format = null;
        try {
            format = String.format("http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.search.catalogSug&format=json&callback=&query=%s&_=%s", 
            		URLEncoder.encode(query.toUpperCase(), "utf-8"), 
            		"" + System.currentTimeMillis());
        }
        catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        if (format == null){
        	return cover;
        }

        String json = HttpUtil.fetchText(format);
        if (json == null){
        	return cover;
        }

        // Stays null when no hit's artistname contains the query.
        String tingUid = null;
        
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.has("artist")) {
				JSONArray items = new JSONObject(json).getJSONArray("artist");
				for (int i = 0; i < items.length(); ++i){
                	JSONObject item = (JSONObject) items.get(i);
                	
                	String value = item.getString("artistname");
                	value = value.replaceAll("\\(.*\\)", "");
                	value = value.replaceAll("<.*>", "");
                	value = value.replaceAll("\\[.*\\]", "");
                	
                	if (value.contains(query)){
                		tingUid = item.getString("artistid");
                		break;
                	}
                }
			} else {
				// A response with no artist array means there is no cover.
				return cover;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		format = String.format("http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.artist.getInfo&format=json&callback=&tinguid=%s&_=%s", tingUid,
						"" + System.currentTimeMillis()
		);

		json = HttpUtil.fetchText(format);
        if (json == null){
        	return cover;
        }

        try {
        	JSONObject obj = new JSONObject(json);
        	// pic_premium is preferred over avatar_big. If neither key exists, cover stays null.
        	if (obj.has("pic_premium")){
        		cover = obj.getString("pic_premium");
        	}
        	else if (obj.has("avatar_big")){
        		cover = obj.getString("avatar_big");
        	}
        }
        catch (JSONException e) {
			e.printStackTrace();
		}
        
        return cover;
    }
	
	/**
	 * Returns null for a null song. Otherwise it takes the song-id path, which falls back to the
	 * artist picture by itself.
	 */
	public static String fetchCoverUrl(AlbumInfo song)
    {
        String coverUrl = null;
        if (song == null){
        	return coverUrl;
        }
        
        String id = searchSongId(song);
        coverUrl = songCoverById(song, id);
        return coverUrl;
    }
    
    private static String songCoverById(AlbumInfo song, String songId)
    {
        String cover = null;
        // With no matching song id, the artist picture is the only option left.
        if (songId == null){
        	// try artist cover
        	cover = searchArtistCover(song);
            return cover;
        }
        
        String format = String.format("http://tingapi.ting.baidu.com/v1/restserver/ting?from=webapp_music&method=baidu.ting.song.play&songid=%s", songId);
        String json = HttpUtil.fetchText(format);
        if (json == null){
        	return cover;
        }

        try {
        	JSONObject obj = new JSONObject(json);
        	// The picture fields are read from the nested songinfo object. A missing songinfo
        	// throws JSONException and leaves cover null, which sends the lookup to the artist
        	// fallback below.
        	obj = obj.getJSONObject("songinfo");
        	if (obj.has("pic_premium")){
        		cover = obj.getString("pic_premium");
        	}
        	else if (obj.has("avatar_big")){
        		cover = obj.getString("avatar_big");
        	}
        }
        catch (JSONException e) {
			e.printStackTrace();
		}
        
        if (cover == null){
        	// try artist cover
        	cover = searchArtistCover(song);
        }

        return cover;
    }
}
