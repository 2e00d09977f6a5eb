/*
 * Process-wide store of AlbumInfo records keyed by a URL-type string, with a ReentrantLock
 * guarding put, remove, key listing and copying of that map. Callers fill it with putAlbum, list
 * keys with getKeys and take per-host copies with buildPlayUrls; two static helpers group plain
 * lists by album or by artist.
 */
package com.galsaza.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.support.search.SearchSourceNames;

public final class AlbumInfoCache {
	private List<AlbumInfo> albumList = new ArrayList<AlbumInfo>();
	private static AlbumInfoCache instance = new AlbumInfoCache();
	
	private AlbumInfoCache(){
		
	}
	
	static public AlbumInfoCache getInstance(){
		return instance;
	}

	/**
	 * Keeps the first record of each distinct album string in input order, checking each against
	 * every kept one, so cost grows with the square of the size; albums A, B, A give A, B.
	 */
	public static List<AlbumInfo> distinctByAlbum(List<AlbumInfo> list) {
		List<AlbumInfo> dest = new ArrayList<AlbumInfo>();
		for (int i = 0; i < list.size(); i++) {
			int j = 0;
			for (j = 0; j < dest.size(); j++) {
				if (dest.get(j).album.equals(list.get(i).album))
					break;
			}
			if (j >= dest.size()) {
				dest.add(list.get(i));
			}

		}
		return dest;
	}

	/**
	 * Keeps the first record per artist and increments count on that same object for each match,
	 * so the input's own objects change; artists X, Y, X with counts 0 end as X with 2 and Y with
	 * 1.
	 */
	public static List<AlbumInfo> countByArtist(List<AlbumInfo> list) {
		List<AlbumInfo> dest = new ArrayList<AlbumInfo>();

		for (int i = 0; i < list.size(); i++) {
			int j = 0;
			for (j = 0; j < dest.size(); j++) {
				if (dest.get(j).artist.equals(list.get(i).artist)) {
					dest.get(j).count++;
					break;
				}
			}
			if (j >= dest.size()) {
				dest.add(list.get(i));
				dest.get(j).count++;
			}
		}
		return dest;
	}

	ReentrantLock lock = new ReentrantLock();
	private int selectedIndex = 0;
	public Map<String, String> urlMap = new HashMap<String, String>();
	public Map<String, AlbumInfo> albumMap = new HashMap<String, AlbumInfo>();
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	public void removeAlbum(String urlType) {
		lock.lock();
		try {
			albumMap.remove(urlType);

		} finally {
			lock.unlock();
		}

	}

	
	public void putAlbum(String urlType, AlbumInfo album) {
		lock.lock();
		try {
			albumMap.put(urlType, album);
		} finally {
			lock.unlock();
		}
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}
	
	// copies the cached albums, putting the given address in place of "##" in each play URL
	public List<AlbumInfo> buildPlayUrls(String ipAddress) {
		
		lock.lock();
		try {
			List<AlbumInfo> browseList;
			List<AlbumInfo> playList = new ArrayList<AlbumInfo>();
			// Values are copied while the lock is held; their order follows HashMap iteration, so
			// the returned order is unspecified.
			playList.addAll(albumMap.values());
			browseList = new ArrayList<AlbumInfo>();
			for (AlbumInfo info : playList) {
				// Each copy is a new object, so the "##" replacement never alters the cached
				// record, and only the fields set below are carried over.
				AlbumInfo to = new AlbumInfo();
				to.album = info.album;
				to.albumArtUri = info.albumArtUri;
				to.artist = info.artist;
				to.creator = info.creator;
				to.title = info.title;
				to.playUri = info.playUri;
				to.playUri=to.playUri.replace("##", ipAddress);
				to.sourceType = SearchSourceNames.REMOTE_LOCAL;
				to.duration = info.duration;
				
				browseList.add(to);

				Log.i("mediaserver", "PLAYURL:" + to.playUri);
			}
			return browseList;

		} finally {
			lock.unlock();
		}
		
	}
	
	public String[] getAlbumKeys() {
		return getKeys();
	}

	public String[] getKeys() {

		lock.lock();
		try {
			// A snapshot taken under the lock; an empty map gives a zero-length array.
			return albumMap.keySet().toArray(new String[0]);
		} finally {
			lock.unlock();
		}
	}
	
	
}
