/*
 * Handles the tag-filtered hot-albums response like the other album handlers: the albums array is
 * converted by parseAlbums and passed to the SoundItemsCallback, as null when empty. A missing
 * albums key, bad JSON or a parse exception goes to the base failure handler and to onError.
 */
package com.galsaza.api.json;

import org.json.JSONObject;

import com.galsaza.http.StringResponseHandler;

final class TagAlbumsCallback extends StringResponseHandler {
	
	final SoundItemsCallback callback;
	
	TagAlbumsCallback(SoundItemsCallback callback){
		super();
		this.callback = callback;
	}
	
	@Override
	public final void onTextSuccess(String text) {
		super.onTextSuccess(text);
		try{
			JSONObject jo = new JSONObject(text);
			if(null != callback){
				if( jo.has("albums") ){
					callback.onSuccess(XimalayaClient.parseAlbums(jo.getJSONArray("albums")));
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
