/*
 * Runnable that resolves a cover URL on a background-priority pool thread and reports it to its
 * callback. Unlike bitmap loads it has no timestamp check, so every queued request reports.
 */
package com.galsaza.cover;

import android.webkit.URLUtil;

import com.galsaza.model.AlbumInfo;

final class UrlTask implements Runnable {
	
    final CoverLoader owner;
    UrlCallback callback;
    private Request request;
    
    public UrlTask(CoverLoader owner, Request request, UrlCallback callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }
    
    @Override
    public final void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        
		String url = null;
		AlbumInfo song = null;
		if (request != null) {
			song = request.song;
		}
		
        if (song != null){
        	url = song.albumArtUri;
        	// The song's own artwork URI is used as-is when valid, and only otherwise are the
        	// online sources consulted. For example, a relative path goes to resolveCoverUrl.
        	if (url == null || !URLUtil.isValidUrl(url)){
        		url = CoverLoader.resolveCoverUrl(song);
        	}
        }
        
        // The callback runs on the pool thread and gets null when there is no song or nothing
        // resolved.
        if (this.callback != null){
        	this.callback.onUrlLoaded(url);
        }
    }
}
