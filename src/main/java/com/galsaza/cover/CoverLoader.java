/*
 * Runs cover lookups on a cached thread pool and lets only the newest bitmap request deliver a
 * result. loadBitmap records a millisecond timestamp in a shared synchronized sorted map and
 * queues a BitmapTask. deliverBitmap is synchronized on the loader and lets a task proceed only if
 * its timestamp is still the largest key; a task overtaken by a later request just removes its own
 * entry. resolveCoverUrl tries the album/singer source first and the search source second.
 */
package com.galsaza.cover;

import android.graphics.Bitmap;
import android.webkit.URLUtil;

import com.galsaza.model.AlbumInfo;

import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CoverLoader {
	
	// current song's timestamp
    SortedMap<Long, String> timestamps;	
    
    ExecutorService executor;
    
    public CoverLoader(){
    	this.timestamps = Collections.synchronizedSortedMap(new TreeMap<Long, String>());
    	this.executor = Executors.newCachedThreadPool();
    }
    
    public final void fetchUrl(Request request, final UrlCallback cb){
    	// use the executor framework, can handle multi-request
    	this.executor.execute(new UrlTask(this, request, cb));
    }

    public final void loadBitmap(Request request, final BitmapCallback cb)
    {
    	// unique timestamp id for this request
    	long now = System.currentTimeMillis();
    	// Two calls in the same millisecond share one key. Whichever of their tasks runs first
    	// claims it, and the other then finds its key gone.
    	timestamps.put(now, "");
    	
    	// use the executor framework, can handle multi-request
    	this.executor.execute(new BitmapTask(this, now, request, cb));
    }
    
	final synchronized void deliverBitmap(long now, Request request, final BitmapCallback listener)
	{
		// if we have been canceled
		if (timestamps.isEmpty())
			return;

		// if user has selected a new song
		long lastTime = this.timestamps.lastKey();
		// For example, with requests at 100 and 250, the task for 100 sees lastKey 250 and only
		// removes 100, while the task for 250 matches and loads.
		if (lastTime == (long) now){
			// important: clear the last timestamp
			timestamps.remove(lastTime);
			
			Bitmap cover = null;
			AlbumInfo song = null;
			if (request != null){
				song = request.song;
			}
			
			if (song == null){
				cover = null;
			}
			else if (org.teleal.cling.support.search.SearchSourceMatcher.isTtpodOrSecondary(song.sourceType)){
				String loc = resolveCoverUrl(song);
				cover = HttpUtil.fetchBitmap(loc);
			}
			else if (song.albumArtUri != null && song.albumArtUri.startsWith("http")) {
				cover = HttpUtil.fetchBitmap(song.albumArtUri);
			}
			else {
				String loc = resolveCoverUrl(song);
				cover = HttpUtil.fetchBitmap(loc);				
			}
			
			if (listener != null){
				listener.onBitmapLoaded(cover);
			}
		}
		else{
			// no longer valid
			timestamps.remove(now);
		}
	}
	
	static String resolveCoverUrl(AlbumInfo song) {
		
		// DONGTING ONLINE
		OnlineCoverSource source = new OnlineCoverSource();
		String loc = source.getCoverUrl(song);

		// A null or invalid URL from the first source triggers the second source, whose result is
		// returned without a validity check.
		if (loc == null || !URLUtil.isValidUrl(loc)){			
			// BAIDU
			BaiduCoverSource source2 = new BaiduCoverSource();
			loc = source2.fetchCoverUrl(song);
		}
		
		return loc;
	}
	
}
