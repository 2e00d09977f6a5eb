/*
 * Resolves a cover URL from the album record first. When that gives null or the text "null", it
 * uses the singer record. Each lookup fetches JSON by numeric id and accepts picUrl only if the
 * returned record matches the song, by the same albumId or by a singer name equal to song.artist.
 * Any exception during fetching or parsing is swallowed and gives null.
 */
package com.galsaza.cover;

import com.galsaza.model.AlbumInfo;

import org.json.JSONObject;

public final class OnlineCoverSource {
	
	static String albumUrlFormat = "http://api.dongting.com/song/album/%s";
	static String singerUrlFormat = "http://api.dongting.com/song/singer/%s?detail=false";
	static String ttpodUrlFormat = "http://lp.music.ttpod.com/pic/down?artist=%s";
	
	public static String getCoverUrl(AlbumInfo song){
		String cover = fetchAlbumCover(song);
		
		// A literal "null" string also counts as no cover.
		if (cover == null || cover.equals("null")){
			cover = fetchSingerCover(song);
		}
		return cover;
	}

	private static String fetchAlbumCover(AlbumInfo song)
    {
        String cover = null;
        long id = song.albumId;

        String url = String.format(albumUrlFormat, id+"");
        String json = HttpUtil.fetchText(url);
        try {			
        	JSONObject obj = new JSONObject(json);
			if (obj.has("data")) {
				JSONObject items = obj.getJSONObject("data");
                if (items.has("albumId")){
                	long albumId = items.getLong("albumId");
                	// The id echoed back must equal the requested one. For example, asking for 42
                	// and receiving 17 gives null.
                	if (albumId == song.albumId){
                		cover = items.getString("picUrl");
                	}
                }
        	}
		} catch (Exception e) {
		}
        
		return cover;
    }
	
	private static String fetchSingerCover(AlbumInfo song)
    {
        String cover = null;
        long id = song.singerId;

        String url = String.format(singerUrlFormat, id+"");
        String json = HttpUtil.fetchText(url);
        try {			
        	JSONObject obj = new JSONObject(json);
			if (obj.has("data")) {
				JSONObject items = obj.getJSONObject("data");
				String name = null;
                if (items.has("name")){
                	name = items.getString("name");
                }
                // Exact, case-sensitive comparison with the song's artist.
                if (name.equals(song.artist)){
                	cover = items.getString("picUrl");
                }
        	}
		} catch (Exception e) {
		}
        
		return cover;
    }
	
}
