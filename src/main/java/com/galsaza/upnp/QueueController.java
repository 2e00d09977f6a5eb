/*
 * Static front end for queue operations. Each method finds the PlayQueueManager of the current
 * device through WAApplication.instance.getListener(), or of a given device through
 * DlnaProviderRegistry, and hands the work to it wrapped in a callback adapter from this package.
 * The replace methods reorder tracks so the chosen one comes first and cap the list at 100. They
 * then split it into a two-track head and a rest, each written with PlayQueueWriter.a. With no
 * manager, some methods report onError and others return silently.
 */
package com.galsaza.upnp;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.BrowseEntry;
import com.galsaza.model.DeviceItem;
import com.galsaza.task.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.teleal.cling.support.c.a.b.PresetKey;
import org.teleal.cling.support.playlist.listinfo.ListInfoItem;

public final class QueueController {
	/**
	 * Time of the latest refreshCurrentQueue call; it is set at class load, before any call.
	 */
	public static Date lastUpdated;

	static {
		lastUpdated = new Date(System.currentTimeMillis());
	}

	/**
	 * With no current manager the listener gets onError directly, so it must not be null here.
	 */
	public static void fetchCurrentQueue(QueueListener listener) {
		if (WAApplication.instance.getListener() == null) {
			new Exception(" has no dlna provider");
			listener.onError();
		} else {
			WAApplication.instance.getListener().fetchKeyMapping(
					new PlayQueueCallback(listener));
		}
	}

	/**
	 * A null device, or a uuid with no registered PlayQueueManager, ends in onError.
	 */
	public static void fetchQueueForDevice(DeviceItem device,
			QueueListener listener) {
		if (device == null) {
			new IllegalArgumentException("Device operation is  null");
			listener.onError();
		} else {
			PlayQueueManager dlnaSerivceProvider = DlnaProviderRegistry
					.getInstance().get(device.uuid);
			if (dlnaSerivceProvider == null) {
				new IllegalArgumentException(
						"Device operation dlnaSerivceProvider is  null");
				listener.onError();
			} else {
				dlnaSerivceProvider.fetchKeyMapping(new PlayQueueFetchCallback(
						listener));
			}
		}
	}

	/**
	 * lastUpdated is restamped before the manager check, so even a failed call counts as the
	 * latest.
	 */
	public static void refreshCurrentQueue(MetadataListener listener) {
		long reqTime = new Date(System.currentTimeMillis()).getTime();
		long updateTime = lastUpdated.getTime();

		lastUpdated = new Date(System.currentTimeMillis());

		PlayQueueManager provider = WAApplication.instance
				.getListener();
		if (provider == null) {
			listener.onError(new Exception("queryCurrentQueueAndReplaceLocalQueue Failed."));
		} else {
			provider.browseQueueCallbacks(new QueueReplaceCallback(
					listener, provider));
		}
	}

	/**
	 * page and count pass through unchanged; with no manager the callback is never called.
	 */
	public static void seekQueue(int page, int count, ResultCallback callback) {
		PlayQueueManager provider = WAApplication.instance
				.getListener();
		if (provider != null)
			provider.listRange(page, count, new ForwardingCallback(callback));

	}

	public static void browseCurrentQueue(MetadataListener listener) {
		PlayQueueManager provider = WAApplication.instance
				.getListener();
		if (provider != null) {
			provider.browseQueueCallbacks(new BrowseQueueCallback(listener));
		}
	}

	public static void appendToPlaylist(ListInfoItem item,
			List<AlbumInfo> tracks, List<PresetKey> doubanItems,
			ResultCallback callback) {
		PlayQueueManager provider = WAApplication.instance
				.getListener();
		if (provider != null)
			provider.handleDoubanResult(item, tracks, doubanItems, callback);
	}

	/**
	 * Containers are skipped; tracks from startIndex to the end come first, then those before it.
	 * For 5 tracks and startIndex 2 the order is e2, e3, e4, e0, e1, with head e2, e3 and rest e4,
	 * e0, e1. startIndex must lie in 0..entries.size(), and at least one entry must be a track.
	 */
	public static void replaceQueueWithTracks(String itemId, String parentId,
			String title, List<BrowseEntry> entries, int startIndex) {

		List<BrowseEntry> preEntries = entries.subList(0, startIndex);
		List<BrowseEntry> endEntries = entries.subList(startIndex,
				entries.size());

		List<AlbumInfo> tracksList = new ArrayList<AlbumInfo>();
		for (BrowseEntry e : endEntries) {
			if (!e.isContainerFlag()) {
				AlbumInfo info = AlbumInfo.fromItem(e.getItem());
				tracksList.add(info);
			}
		}

		for (BrowseEntry e : preEntries) {
			if (!e.isContainerFlag()) {
				AlbumInfo info = AlbumInfo.fromItem(e.getItem());
				tracksList.add(info);
			}
		}

		List<AlbumInfo> results = new ArrayList<AlbumInfo>();
		List<AlbumInfo> restList = new ArrayList<AlbumInfo>();

		// A single track is doubled so the head always holds two entries; adding to the subList
		// also appends to tracksList.
		if (tracksList.size() == 1) {
			results = tracksList.subList(0, 1);
			results.add(results.get(0));
		} else if (tracksList.size() == 2) {
			results = tracksList.subList(0, 2);
		} else {
			results = tracksList.subList(0, 2);
			// The rest stops before index 100, so at most 100 tracks are sent: with 150 tracks the
			// head is 0..1 and the rest 2..99.
			if (tracksList.size() > 100)
				restList = tracksList.subList(2, 100);
			else
				restList = tracksList.subList(2, tracksList.size());
		}

		PlayQueueManager provider = WAApplication.instance
				.getListener();
		if (provider != null) {
			// x carries the two head tracks and y the rest, which is empty for one or two tracks.
			// The device's URI is then set to the first track.
			String x = org.teleal.cling.support.c.a.PlayQueueWriter.a(
					itemId, parentId, title, results);
			String y = org.teleal.cling.support.c.a.PlayQueueWriter.a(
					itemId, parentId, title, restList);
			provider.updateItem(x, y, itemId);
			DeviceItem device = WAApplication.instance.currentDevice;
			if (device != null) {
				device.player.setCurrentUri(tracksList.get(0).playUri);
			}
		}
	}

	/**
	 * Works like replaceQueueWithTracks on AlbumInfo lists, with no container filtering. A null or
	 * empty list, a startIndex at or past its end, or a missing manager returns with nothing
	 * changed.
	 */
	public static void replaceQueueFrom(String itemId, String parentId,
			String title, List<AlbumInfo> entries, int startIndex) {
		if (WAApplication.instance.getListener() == null)
			return;
		if (entries == null || entries.size() <= 0 || startIndex >= entries.size())
			return;

		List<AlbumInfo> tracksList = new ArrayList<AlbumInfo>();

		List<AlbumInfo> results = new ArrayList<AlbumInfo>();
		List<AlbumInfo> restList = new ArrayList<AlbumInfo>();

		// Over 100 entries, the tail from startIndex is taken and topped up from the start of
		// entries to exactly 100. With 150 entries and startIndex 120 that gives e120..e149 then
		// e0..e69; with startIndex 10 it gives e10..e109.
		if(entries.size() > 100){
			List<AlbumInfo> mainList = entries.subList(startIndex, entries.size());
			if(mainList.size() >= 100){
				for(AlbumInfo o : mainList.subList(0, 100)){
					tracksList.add(o);
				}
			} else if(mainList.size() < 100) {
				List<AlbumInfo> preList = entries.subList(0, 100 - mainList.size());
				for(AlbumInfo o : mainList){
					tracksList.add(o);
				}
				for(AlbumInfo o : preList){
					tracksList.add(o);
				}
			}
		} else {
			// Up to 100 entries are rotated in full: those from startIndex onward, then those
			// before it.
			List<AlbumInfo> preList = new ArrayList<AlbumInfo>();
			List<AlbumInfo> endList = new ArrayList<AlbumInfo>();
			for(int i = 0, length = entries.size(); i < length; i++){
				if(i >= startIndex)
					endList.add(entries.get(i));
				else
					preList.add(entries.get(i));
			}
			
			tracksList.addAll(endList);
			tracksList.addAll(preList);
		}

		// Head and rest are split as in replaceQueueWithTracks, with no further cap, since
		// tracksList never exceeds 100 here.
		if (tracksList.size() == 1) {
			results.add(tracksList.get(0));
			results.add(results.get(0));
		} else {
			results.add(tracksList.get(0));
			results.add(tracksList.get(1));

			for (int i = 2, length = tracksList.size(); i < length; i++) {
				restList.add(tracksList.get(i));
			}
		}

		PlayQueueManager provider = WAApplication.instance.getListener();
		if (provider != null) {
			String x = org.teleal.cling.support.c.a.PlayQueueWriter.a(itemId, parentId,
					title, results);
			String y = org.teleal.cling.support.c.a.PlayQueueWriter.a(itemId, parentId,
					title, restList);
			provider.updateItem(x, y, itemId);
			DeviceItem device = WAApplication.instance.currentDevice;
			if (device != null) {
				device.player.setCurrentUri(tracksList.get(0).playUri);
			}
		}
	}
	
	
	/**
	 * The manager receives index + 1, so index 0 is sent as 1.
	 */
	public static void skipToIndex(String uri, int index) {
		if (WAApplication.instance.getListener() != null) {
			WAApplication.instance.getListener().insertItem(uri, index+1);
		}
	}
	
	public static void setPlaylist(ListInfoItem item, List<PresetKey> items,
			ResultCallback callback) {
		PlayQueueManager provider = WAApplication.instance
				.getListener();
		if (provider != null)
			provider.handleKeyResult(item, items, callback);
	}

	public static void setPlaylistWithTracks(ListInfoItem item,
			List<AlbumInfo> tracks, List<PresetKey> spotifyItems,
			ResultCallback callback) {
		PlayQueueManager provider = WAApplication.instance
				.getListener();
		if (provider != null)
			provider.handleQueueResult(item, tracks, spotifyItems, callback);
	}

	/**
	 * Unlike the neighbouring setters, a missing manager is reported to the callback.
	 */
	public static void setSpotifyPreset(List<PresetKey> items, int itemId,
			ResultCallback callback) {
		PlayQueueManager provider = WAApplication.instance
				.getListener();
		if (provider == null)
			callback.onError(new Throwable("Set Spotify Preset Failed."));
		else
			provider.addListItems(items, itemId, callback);
	}

	/**
	 * The current index is fetched first, and QueueIndexCallback then passes it with the track to
	 * listPage.
	 */
	public static void requestQueueIndex(AlbumInfo track,
			ResultCallback callback) {
		PlayQueueManager provider = WAApplication.instance
				.getListener();
		if (provider == null) {

		} else {
			provider.fetchCurrentQueue(new QueueIndexCallback(provider, track,
					callback));
		}
	}

}
