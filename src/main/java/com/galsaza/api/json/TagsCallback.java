/*
 * Parses the tags response and passes the tags array, converted into Zhubo records by parseTags,
 * to the ZhuboListCallback.
 */
package com.galsaza.api.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galsaza.http.StringResponseHandler;

final class TagsCallback extends StringResponseHandler{
	final ZhuboListCallback callback;
	
	TagsCallback(ZhuboListCallback callback){
		super();
		this.callback = callback;
	}
	
	@Override
	public final void onTextSuccess(String text) {
		super.onTextSuccess(text);
		try{
			JSONObject jo = new JSONObject(text);
			if(null != callback){
				if( jo.has("tags") ){
					callback.onSuccess(XimalayaClient.parseTags((JSONArray)jo.get("tags")));
				} else {
					// Throwing here routes a missing tags key through the same catch as bad JSON,
					// so it is printed, sent to the base failure handler and passed to onError.
					throw new JSONException("missing tags");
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
