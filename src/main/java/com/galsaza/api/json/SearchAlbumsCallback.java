/*
 * Turns an album-search response into a PagedResults of Album and delivers it to a
 * PageResultCallback. Each entry of albums goes through parseAlbum, and entries that fail are left
 * out, while page, per_page and total_count are copied from the response as sent. A page can
 * therefore hold fewer items than per_page. A missing albums, page, per_page or total_count key
 * ends in onFailure with no results.
 */
package com.galsaza.api.json;

import org.json.JSONArray;
import org.json.JSONObject;

import com.galsaza.http.StringResponseHandler;
import com.galsaza.model.ximalaya.Album;
import com.galsaza.model.ximalaya.PagedResults;

final class SearchAlbumsCallback extends StringResponseHandler {
	final PageResultCallback<Album> callback;
	
	SearchAlbumsCallback(PageResultCallback<Album> callback){
		super();
		this.callback = callback;
	}
	
	@Override
	public final void onTextSuccess(String text) {
		super.onTextSuccess(text);
		try{
			JSONObject jo = new JSONObject(text);
			JSONArray albums = jo.getJSONArray("albums");
			
			PagedResults<Album> results = new PagedResults<Album>();
			
			// Example: three entries where one lacks intro yield a resultList of two, because
			// parseAlbum returns null for it; a non-object entry throws at getJSONObject and is
			// likewise skipped.
			for( int i = 0; i < albums.length(); i++ ){
				try{
					Album album = XimalayaSearchApi.parseAlbum(albums.getJSONObject(i));
					if( album != null ){
						results.resultList.add(album);
					}
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
			
			results.page = jo.getInt("page");
			results.perPage = jo.getInt("per_page");
			results.totalCount = jo.getInt("total_count");
			if(null != callback) callback.onSuccess(results);
		}
		catch(Exception e){
			e.printStackTrace();
			if(null != callback) callback.onFailure();
		}
	}
	
	@Override
	public final void onTextFailure(Throwable error) {
		super.onTextFailure(error);
		error.printStackTrace();
		if(null != callback) callback.onFailure();
	}
	
}
