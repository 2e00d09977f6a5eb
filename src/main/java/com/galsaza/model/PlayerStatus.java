/*
 * Live playback state of one speaker, fed from raw device reports and from local actions. Setters
 * compare the new value with the stored one and, on change, broadcast Android intents:
 * notifyUpdate only when this player belongs to the current device, sendUpdateAll for any player
 * with a uuid. ThrottleGate timers keep some setters from applying reports right after a local
 * change, and a skip counter does the same for the track source. updateSlaves reconciles the
 * shared DeviceCache with this master's slave list.
 */
package com.galsaza.model;

import android.content.Intent;
import android.util.Log;

import com.galsaza.action.meta.MetadataParser;
import com.galsaza.app.WAApplication;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.model.source.SourceUtils;
import com.galsaza.upnp.DeviceCache;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.upnp.volume.ThrottleGate;
import com.galsaza.view.pagesmsccontent.BottomPlayFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.teleal.cling.support.c.a.a.b.DoubanTrackReader;
import org.teleal.cling.support.search.SearchSourceMatcher;

public final class PlayerStatus implements Serializable{
	private String uuid = "";
	private String slaveJson = "";
	private String metaJson = "";
	private long position;
	private int playMode = 0;
	private int volume = 1;
	private String extraInfo = "";
	private String mute = "0";
	private String albumArtUri = "";
	private int channel = 0;
	private String playStatus = "STOPPED";
	public AlbumInfo currentAlbum = new AlbumInfo();
	public AlbumInfo pendingAlbum = new AlbumInfo();
	private String trackSource = "SONGLIST-LOCAL";
	private long tickTime;
	private String sourceType = "";
	private int progress = 0;
	private int sourceIndex = 0;
	private int percent = 0;
	/**
	 * The tick gate is built with 6000 and the others with 2000; setVolume applies a value only
	 * when this gate's isAllowed() holds, and startPolling, stopPolling and markVolumeUpdated
	 * touch it.
	 */
	ThrottleGate tickTimer = new ThrottleGate(6000);
	public ThrottleGate volumeTimer = new ThrottleGate(2000);
	public ThrottleGate trackTimer = new ThrottleGate(2000);
	public ThrottleGate statusTimer = new ThrottleGate(2000);
	public ThrottleGate modeTimer = new ThrottleGate(2000);
	/**
	 * Set to 1 by setTrackSource and reset to 0 by updatePlayMedium when it skips a differing
	 * report.
	 */
	private AtomicInteger skipCount = new AtomicInteger();
	
	public final void updateMetadata(String rawMeta) {
		String oldRaw = metaJson;
		if ("uuid:70b44fc2-1dd2-11b2-bf50-a7723e00427e".equals(uuid))
			System.err.println("===can update entry?" + !oldRaw.equals(rawMeta)
					+ "," + currentAlbum.title);
		Log.v("UpdateUI 1", "update metadata " + (!oldRaw.equals(rawMeta)));
		// Only a changed raw string is parsed; metaJson is stored first, so a string whose parse
		// fails is not retried until the device sends something different.
		if (!oldRaw.equals(rawMeta)) {
			metaJson = rawMeta;
			AlbumInfo newInfo = null;
			// The parser is chosen by sourceType, so setSourceType must run before metadata from a
			// new source arrives; a parser exception leaves newInfo null and only the closing
			// broadcasts run.
			if (sourceType.equals("Douban")) {
				try {
					newInfo = DoubanTrackReader.a(rawMeta);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (SearchSourceMatcher.isTtpodOrSecondary(sourceType))
				newInfo = MetadataParser.parse(rawMeta);
			else if (SearchSourceMatcher.isQplay(sourceType))
				newInfo = org.teleal.cling.support.c.a.d.DidlTrack.b(rawMeta);
			else
				try {
					newInfo = org.teleal.cling.support.c.a.d.DidlTrack.a(rawMeta);
				} catch (Exception e) {
					e.printStackTrace();
				}

			if (newInfo != null) {
				Log.v("UpdateUI 2", "update metadata parse  albumInfo ok ");
				// Title and artist are joined before comparing, so title "AB" with artist ""
				// counts as the same track as title "A" with artist "B".
				String oldTitle = currentAlbum.title + currentAlbum.artist;
				String newTitle = newInfo.title + newInfo.artist;
				if (currentAlbum != null) {
					// A Douban result replaces currentAlbum: with a new DoubanSongInfo carrying
					// the three Douban fields when the current object is another type, else with
					// the parsed object itself. Other results are copied into the existing object
					// so references to it stay valid.
					if (newInfo instanceof DoubanSongInfo) {
						if (!(currentAlbum instanceof DoubanSongInfo)) {
							DoubanSongInfo song = new DoubanSongInfo();
							song.copyFrom(newInfo);
							song.stationId = ((DoubanSongInfo) newInfo).stationId;
							song.songId2 = ((DoubanSongInfo) newInfo).songId2;
							song.songLike = ((DoubanSongInfo) newInfo).songLike;
							currentAlbum = song;
							currentAlbum.sourceType = sourceType;
						} else {
							currentAlbum = newInfo;
							currentAlbum.sourceType = sourceType;
						}
					} else {
						currentAlbum.copyFrom(newInfo);
						currentAlbum.sourceType = sourceType;
					}
				}
				setAlbumArtUri(newInfo.albumArtUri);
				if (!oldTitle.equals(newTitle)) {
					// On a title change the update-all broadcast is sent here and again below, so
					// listeners get it twice.
					this.sendUpdateAll();
					notifyUpdate("album cover update ");
				}
			}
			Log.v("UpdateUI 3", "update metadata parse over ");
			this.sendUpdateAll();
			notifyUpdate("album info update ");
		}
	}

	/**
	 * Expects an object with a slaves count and, when positive, a slave_list array; a zero count
	 * gives an empty list, so every cached slave of this master is removed.
	 */
	public final void updateSlaves(String rawSlaves) {
		if (slaveJson.equals(rawSlaves)) {
			return;
		}
		// Stored before parsing, so a malformed string is not parsed again until it changes, and
		// an exception midway leaves earlier cache changes in place.
		slaveJson = rawSlaves;
		try {
			JSONObject json = new JSONObject(rawSlaves);
			int count = json.getInt("slaves");
			List<DeviceItem> set = new ArrayList<DeviceItem>();
			List<DeviceItem> addSet=new ArrayList<DeviceItem>();
			if (count > 0) {
				JSONArray slaves = json.getJSONArray("slave_list");
				for (int i = 0; i < slaves.length(); i++) {
					DeviceItem dev = DeviceItem.fromJson(slaves.getJSONObject(i));
					dev.router = uuid;
					set.add(dev);
				}

			}

			// The cache lock is held through the whole mark, match and sweep and released in
			// finally; the master broadcast for bSend is sent only after release.
			DeviceCache.getInstance().lock();
			boolean bSend=false;
			try {
			List<DeviceItem> origin = DeviceCache.getInstance().findByMaster(uuid);
			// slaves still marked after the matching below are removed
			for (int i = 0; i < origin.size(); i++) {
				DeviceItem ds = origin.get(i);
				ds.pendingRemoval = 1;
			}

			for (int i = 0; i < set.size(); i++) {
				boolean find = false;
				DeviceItem d = set.get(i);
				for (int j = 0; j < origin.size(); j++) {
					DeviceItem o = origin.get(j);
					if (!o.uuid.equals(d.uuid))
						continue;
					o.maskStatus = d.maskStatus;
					// The registry's entry is synced only when notAudioWifi is false; a changed
					// mask there sets bSend.
					if(!WAApplication.instance.notAudioWifi){
						DeviceItem reg = DeviceRegistry.getInstance().get(o.uuid);
						if (reg != null) {
							if(!reg.maskStatus.equals(o.maskStatus)){
								reg.maskStatus=o.maskStatus;
								bSend=true;
							}							   
							reg.router = o.router;
						}
					}				

					// The channel field is written directly, bypassing setChannel, so the notify
					// and update-all broadcasts are sent explicitly.
					if(o.player.channel!=d.player.channel){
						o.player.channel=d.player.channel;
						o.player.notifyUpdate("channel update ");
						o.player.sendUpdateAll();
					}
					
					// Volume goes through setVolume, so the slave's own tick gate can hold it
					// back.
					o.player.setVolume(d.player.volume);
					{
						o.player.setMute(d.player.mute);	
					}	
					o.pendingRemoval=0;
					find = true;
					final String uuid=o.uuid;
					// A match with an empty uuid still has its mark cleared but sends no
					// broadcast.
					if(uuid==null || uuid.length()==0){
						break;
					}
					Intent intent=new Intent();
					intent.setAction(" update drag  all");
					Log.v("vfrag", "updateSlaveDragUI="+uuid);
					intent.putExtra("DeviceUUID", uuid);
					WAApplication.instance.sendBroadcast(intent);
					
					break;
				}
				// An unknown uuid is a new slave: the parsed DeviceItem itself is put into the
				// cache and announced with slave_add.
				if (!find) {
					DeviceCache.getInstance().put(d.uuid, d);
					addSet.add(d);
					final String uuid=d.uuid;
					if(uuid!=null && uuid.length()!=0){
						Intent intent=new Intent();
						intent.setAction("slave_add");
						Log.v("vfrag", "updateSlaveDragUI="+uuid);
						intent.putExtra("DeviceUUID", uuid);
						WAApplication.instance.sendBroadcast(intent);
					}
				}
			}
			// Slaves still marked were absent from the report; each is removed from the cache and
			// announced with slave_rm.
			for (int i = 0; i < origin.size(); i++) {
				DeviceItem ds = origin.get(i);
				if (ds.pendingRemoval == 1) {
					Log.d("slaveConfig", " isChecking ...devinfoExt remove #1"+ds.ssid+",uuid==>"+ds.uuid);
					DeviceCache.getInstance().remove(ds.uuid);

					final String uuid=ds.uuid;
					if(uuid!=null && uuid.length()!=0){
						Intent intent=new Intent();
						intent.setAction("slave_rm");
						Log.v("vfrag", "updateSlaveDragUI="+uuid);
						intent.putExtra("DeviceUUID", uuid);
						WAApplication.instance.sendBroadcast(intent);
					}
				}
			}
			} finally {
				DeviceCache.getInstance().unlock();
			}
			// bSend announces this master itself with slave_add, unless its uuid is empty.
			if (bSend) {
				String uuid = this.uuid;
				if(uuid.length()==0){
					return;
				}
				Intent intent=new Intent();
				intent.setAction("slave_add");
				Log.v("vfrag", "updateDragUI="+this.uuid);
				intent.putExtra("DeviceUUID", uuid);
				WAApplication.instance.sendBroadcast(intent);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void updatePlayMedium(String source) {
		String oldSource = trackSource;
		System.out.println("playMedium：" + source);
		if (!oldSource.equals(source)) {
			// a source set locally through setTrackSource skips the next differing report
			if (skipCount.get() == 1) {
				skipCount.set(0);
			} else {
				this.trackSource = source;
				notifyUpdate("tracksource update ");
				DeviceItem current = WAApplication.instance.currentDevice;
				if (current != null && this.uuid.length() != 0
						&& this.uuid.equals(current.uuid)) {
					int type = SourceUtils.parseSourceType(source);
					MenuManager
							.getInstance().getPlaybackState().updateSource(type);
					MenuManager
							.getInstance().buildMenu();
				}

			}
		} else {
			// With no pending skip, an unchanged source still resyncs the menu when its stored
			// type differs.
			if (skipCount.get() == 0 && isActiveDevice()) {
				int type = SourceUtils.parseSourceType(source);
				if (type != MenuManager
						.getInstance().getPlaybackState().getSource()) {
					MenuManager
							.getInstance().getPlaybackState().updateSource(type);
					MenuManager.getInstance().buildMenu();
				}
			}

		}
	}

	public final void setAlbumArtUri(String s) {
		if (!this.albumArtUri.equals(s)) {
			this.albumArtUri = s;
			Log.v("UpdateUI 4", "updateDragUI , setDlnaAlbumArtURI ="
					+ this.uuid);
			sendUpdateAll();
			notifyUpdate("album cover update ");
		}
	}


	/**
	 * True only when a current device exists and this uuid is non-empty and equal to that device's
	 * uuid.
	 */
	private boolean isActiveDevice(){
		boolean ret=false;
		DeviceItem current = WAApplication.instance.currentDevice;
		if(current!=null){
			if (this.uuid.length() == 0) {
				Log.v("vfrag",
						"getDeviceUUID.length is 0="
								+ this.uuid);
			} else if (this.uuid.equals(current.uuid)) {
				ret=true;
			}
		}

		return ret;		
	}
	
	/**
	 * The argument becomes the intent action, so each text is a separate broadcast that receivers
	 * must match exactly, trailing spaces included.
	 */
	private void notifyUpdate(String string){
		if(!isActiveDevice()){
			return;
		}
		Intent intent=new Intent();
		intent.setAction(string);
		intent.putExtra("DeviceUUID", this.uuid);
		WAApplication.instance.sendBroadcast(intent);	
	}


	/**
	 * Unlike notifyUpdate, this is sent for any player with a non-empty uuid, current device or
	 * not.
	 */
	private void sendUpdateAll(){
		final String uuid=this.uuid;
		if(uuid.length()==0){
			return;
		}
		Intent intent=new Intent();
		intent.setAction(" update drag  all");
		Log.v("UpdateUI 5", "updateDragUI="+uuid);
		intent.putExtra("DeviceUUID", uuid);
		WAApplication.instance.sendBroadcast(intent);
	}
	
	/**
	 * startPolling and stopPolling differ only in the blocked flag given to the tick gate; both
	 * then touch it.
	 */
	public synchronized void startPolling() {
		tickTimer.setBlocked(true);
		tickTimer.touch();
	}

	/**
	 * Applies only when the mode gate allows; setPlayModeNow applies without it.
	 */
	public final void setPlayMode(int s) {
		if (modeTimer.isAllowed())
			if (this.playMode != s) {
				this.playMode = s;
				notifyUpdate("play mode update ");
			}
	}
	
	public final void setSourceProgress(int index, int process) {
		// A nonzero value records the index and caps percent at 100, so 150 stores 100; zero
		// clears percent but keeps the last index; negatives are stored as given.
		if (process != 0) {
			this.sourceIndex = index;
			if (process >= 100)
				this.percent = 100;
			else
				this.percent = process;
		} else if (process == 0)
			this.percent = process;

		this.sendUpdateAll();
	}
	public final void setPosition(long s) {
			if (this.position != s) {
				this.position = s;
			}
		}
		
	public final void setUuid(String u) {
		this.uuid = u;
	}
	
	public synchronized void stopPolling() {
		tickTimer.setBlocked(false);
		tickTimer.touch();
	}
	
	public final void setPlayModeNow(int s) {
		if (this.playMode != s) {
			this.playMode = s;
			notifyUpdate("play mode update ");
		}
	}

	public final void setTickTime(long s) {		
			if (this.tickTime != s) {
				this.tickTime = s;
				// The value is stored either way; the broadcast is sent only while the bottom
				// panel is expanded.
				if(!BottomPlayFragment.panelCollapsed)
					notifyUpdate("tick time update ");
			}
	}

	public final int getPercent() {
		return percent;
	}
	
	public final synchronized void setVolume(int s) {
		if (tickTimer.isAllowed())
			if (this.volume != s) {
				this.volume = s;
				notifyUpdate("volume update ");
				sendUpdateAll();
			}
	}
	
	public final void setExtraInfo(String s) {
		if (!this.extraInfo.equals(s)){
			this.extraInfo = s;
		}
	}
	
	public final int getSourceIndex() {
		return sourceIndex;
	}

	public final synchronized void setVolumeSync(int s) {
		// Touches the tick gate through startPolling, then applies the value without checking the
		// gate.
		startPolling();
		if (this.volume != s) {
			this.volume = s;
			notifyUpdate("volume update ");
			sendUpdateAll();
		}
	}

	public final int getProgress() {
		return progress;
	}
	
	public final void setProgress(int s) {
		this.progress = s;
		sendUpdateAll();
	}
	
	public final void setPlayStatus(String s) {
		// Applies only when the status gate allows; setPlayStatusSync touches that gate and
		// applies at once.
		if (statusTimer.isAllowed())
			if (!this.playStatus.equals(s)) {
				this.playStatus = s;
				notifyUpdate("play status update");
				sendUpdateAll();
				MenuManager.getInstance()
						.notifyFragmentHide();
			}
	}
	
	public final long getPosition() {
		return position;
	}
	
	public final void setChannel(int s) {
		if (this.channel != s) {
			this.channel = s;
			notifyUpdate("channel update ");
			sendUpdateAll();
		}
	}
	
	public final void setPlayStatusSync(String s) {
		statusTimer.touch();
		if (!this.playStatus.equals(s)) {
			this.playStatus = s;
			notifyUpdate("play status update");
			sendUpdateAll();
			MenuManager.getInstance()
					.notifyFragmentHide();
		}
	}
	
	public final long getTickTime() {
		return tickTime;
	}
	
	public final void setMute(String s) {
		// A null value is ignored.
		if (s != null && !this.mute.equals(s)) {
			this.mute = s;
			notifyUpdate("mute update ");
		}
	}
	
	public final int getPlayMode() {
		return playMode;
	}
	
	public final int getVolume() {
		return volume;
	}

	public final void setTrackSource(String s) {
		// The counter makes updatePlayMedium skip the device's next differing report, so this
		// value is not overwritten; the menu source is set directly here.
		skipCount.set(1);
		this.trackSource = s;
		int type = SourceUtils.parseSourceType(s);
		MenuManager
				.getInstance().getPlaybackState().setSource(type);
		notifyUpdate("tracksource update ");
	}

	public final String getExtraInfo() {
		return extraInfo;
	}

	public final void setSourceType(String s) {
		String oldType = sourceType;
		// currentAlbum's source type is set even when unchanged; the field itself selects the
		// parser in updateMetadata.
		currentAlbum.sourceType = s;
		if (!oldType.equals(s)) {
			this.sourceType = s;
			notifyUpdate("tracksource update ");
		}
	}


	public final int getChannel() {
		return channel;
	}

	public final String getPlayStatus() {
		return playStatus;
	}

	public final String getTrackSource() {
		return trackSource;
	}
	
	public final String getSourceTypeName() {
		return sourceType;
	}

	// Names other callers use for the members above.
	public final String getSourceMode() {
		return getTrackSource();
	}

	public final String getMediaSource() {
		return getTrackSource();
	}

	/** The play medium (SONGLIST-LOCAL, SONGLIST-NETWORK, SPOTIFY...), as the play queue page compares it. */
	public final String getSourceName() {
		return getTrackSource();
	}

	public final String getPlayState() {
		return getPlayStatus();
	}

	public final void setDeviceUuid(String u) {
		setUuid(u);
	}

	public final String getId() {
		return uuid;
	}

	public final void updateVolume(int s) {
		setVolume(s);
	}

	/** A volume was just set here: device reports are not applied for the next 6 s. */
	public final void markVolumeUpdated() {
		tickTimer.touch();
	}

	/** The track the device was told to play; the device reports it back as its track uri. */
	public final void setCurrentUri(String uri) {
		setExtraInfo(uri);
	}

	public final boolean hasMedia() {
		return extraInfo != null && extraInfo.length() > 0;
	}

	/** The device's VerUpdateFlag: 1 when a firmware update is offered. */
	public final int getStatus() {
		// Same value as getUpgradeState and getProgress, written by setProgress.
		return getProgress();
	}

	public final int getUpgradeState() {
		return getProgress();
	}

	/** BatteryPercent and BatteryFlag (1 charging) as the device reports them. */
	public final int getBatteryLevel() {
		// Battery level reads percent and charging state reads sourceIndex, both written by
		// setSourceProgress.
		return getPercent();
	}

	public final int getChargingState() {
		return getSourceIndex();
	}

	private String groupId = "";

	/** uuid of the master whose group this player joined. */
	public final void setGroupId(String id) {
		this.groupId = id;
	}

	/**
	 * A paused track counts as playing; STOPPED or any other text gives false.
	 */
	public final boolean isPlaying() {
		return playStatus != null
				&& (playStatus.equals("PLAYING") || playStatus
						.equals("PAUSED_PLAYBACK"));
	}

}
