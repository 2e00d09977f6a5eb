/*
 * Parses the album-tracks response text as JSON and passes the list built from album.tracks to the
 * SoundItemsCallback; an empty tracks array arrives as null. A missing album or tracks key, bad
 * JSON or a parse exception goes to the base failure handler and to onError, and onTextFailure
 * forwards its error to onError as well. With a null callback nothing beyond the JSON parse
 * happens.
 */
package com.galsaza.api.json;

import org.json.JSONObject;

import com.galsaza.http.StringResponseHandler;

final class AlbumTracksCallback extends StringResponseHandler {
	
	final SoundItemsCallback callback;
	
	AlbumTracksCallback(SoundItemsCallback callback){
		super();
		this.callback = callback;
	}
	
	@Override
	public final void onTextSuccess(String text) {
		super.onTextSuccess(text);
		try{
			JSONObject jo = new JSONObject(text);
			if(null != callback){
				if( jo.has("album") ){
					if( jo.getJSONObject("album").has("tracks") ){
						callback.onSuccess(XimalayaClient.parseTracks(jo.getJSONObject("album").getJSONArray("tracks")));
					}else{
						Throwable t = new Throwable("ivalidate result");
						super.onTextFailure(t);
						if(null != callback) callback.onError(t);
					}
				}else{
					Throwable t = new Throwable("ivalidate result");
					super.onTextFailure(t);
					if(null != callback) callback.onError(t);
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
			super.onTextFailure(e);
			if(null != callback) callback.onError(e);
		}
	}
	
	@Override
	public final void onTextFailure(Throwable error) {
		super.onTextFailure(error);
		if(null != callback) callback.onError(error);
	}

}
