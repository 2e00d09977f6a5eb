/*
 * Stand-in for the speaker (a device): one Wi-Fi speaker with real state. It answers SSDP on
 * UDP <ip>:1900, serves its MediaRenderer description, SCPDs, SOAP control and GENA events on
 * <ip>:49152, the httpapi.asp API on <ip>:80 and the MCU pass-through on <ip>:8899. No audio is
 * played: a playing track's position moves with the clock and the queue advances by loop mode.
 * A track whose URL is http://... is fetched in the background when it starts (up to 1 MB, 5 s
 * timeouts), as a player would; getPlayerStatus shows how many bytes came and their SHA-1.
 *
 * SOAP actions and argument names (in order; outputs after "->"):
 *  AVTransport (urn:schemas-upnp-org:service:AVTransport:1):
 *   GetInfoEx(InstanceID) -> CurrentTransportState, CurrentTransportStatus, CurrentSpeed, Track,
 *     TrackDuration, TrackMetaData, TrackURI, RelTime, AbsTime, LoopMode, PlayType, CurrentVolume,
 *     CurrentChannel, SlaveFlag, MasterUUID, SlaveList, PlayMedium, TrackSource, InternetAccess,
 *     VerUpdateFlag, VerUpdateStatus, BatteryFlag, BatteryPercent, NumberOfTracks
 *   GetMediaInfo(InstanceID) -> NrTracks, MediaDuration, CurrentURI, CurrentURIMetaData, NextURI,
 *     NextURIMetaData, PlayMedium, RecordMedium, WriteStatus, TrackSource
 *   GetPositionInfo(InstanceID) -> Track, TrackDuration, TrackMetaData, TrackURI, RelTime, AbsTime,
 *     RelCount, AbsCount
 *   GetTransportInfo(InstanceID) -> CurrentTransportState, CurrentTransportStatus, CurrentSpeed
 *   SetAVTransportURI(InstanceID, CurrentURI, CurrentURIMetaData); Play(InstanceID, Speed);
 *   Pause(InstanceID); Stop(InstanceID); Next(InstanceID); Previous(InstanceID);
 *   Seek(InstanceID, Unit, Target) with Unit REL_TIME and Target "h:mm:ss" (TRACK_NR: Target n)
 *  RenderingControl (urn:schemas-upnp-org:service:RenderingControl:1):
 *   GetControlDeviceInfo(InstanceID) -> MultiType, SlaveMask, CurrentVolume, CurrentMute,
 *     CurrentChannel, SlaveList, Status   (MultiType 1 master / 0 slave; Status = getStatusEx JSON;
 *     SlaveList = {"slaves":n,"slave_list":[{"name","uuid","ip","version","mask","volume","mute",
 *     "channel","ssid"}]})
 *   GetVolume(InstanceID, Channel) -> CurrentVolume; SetVolume(InstanceID, Channel, DesiredVolume)
 *   GetMute(InstanceID, Channel) -> CurrentMute; SetMute(InstanceID, Channel, DesiredMute)
 *   GetChannel(InstanceID) -> CurrentChannel; SetChannel(InstanceID, Channel, DesiredChannel)
 *     (DesiredChannel 0 stereo, 1 left, 2 right)
 *  PlayQueue (urn:schemas-wiimu-com:service:PlayQueue:1, serviceId urn:wiimu-com:serviceId:PlayQueue):
 *   BrowseQueue(QueueName) -> QueueContext   (QueueName "TotalQueue", "CurrentQueue", a queue's
 *     name, or a source with an account such as "Douban"/"Pandora")
 *   BrowseQueueUSBDisk() -> QueueContext
 *   CreateQueue(QueueContext); AppendTracksInQueue(QueueContext); ReplaceQueue(QueueContext);
 *   BackUpQueue(QueueContext) (stores without playing); DeleteQueue(QueueName)
 *   AppendTracksInQueueEx(QueueContext, Index, Direction): inserts the tracks into the queue named
 *     in the context ("CurrentQueue" = the playing one) after 1-based Index (Direction 1) or
 *     before it (Direction 0)
 *   RemoveTracksInQueue(QueueName, RangStart, RangEnd): removes tracks RangStart..RangEnd (1-based)
 *   GetQueueIndex(QueueName) -> CurrentIndex (1-based; 0 when that queue is not playing)
 *   PlayQueueWithIndex(QueueName, Index): plays the queue from 1-based Index
 *   SetQueueLoopMode(LoopMode) (0 repeat all, 1 repeat one, 2 shuffle, 3 play through once)
 *   GetQueueLoopMode() -> LoopMode
 *   GetKeyMapping() -> QueueContext (the KeyList); SetKeyMapping(QueueContext) (a KeyList)
 *   SetSpotifyPreset(KeyIndex) -> Result: backs up the playing queue as preset KeyIndex (1-10)
 *   SetSongsRecord(SongId, Record); UserRegister(AccountInfo, SourceName): signs the account
 *     "name:password[:ip:port]" in to the source's service ("" signs out; see Services); BrowseQueue
 *     of the source then answers its entry (UserName, Status "1" signed in / "3" refused, Password,
 *     and NickName/UserIcon for Douban, UserId for Pandora); signed in to Douban, TotalQueue lists
 *     the Douban channels (Source "Douban", ChannelId, ChannelGroup), each a queue to play;
 *     signed in to Pandora, that account's stations (Source "Pandora", StationId), each a queue
 * LastChange events: AVTransport TransportState, CurrentTrackDuration, CurrentTrackMetaData,
 *   CurrentTrackURI, AVTransportURI, NumberOfTracks, CurrentTrack, PlaybackStorageMedium,
 *   PlayMedium, TrackSource; RenderingControl Volume/Mute (channel="Master"), Channel, SlaveMask,
 *   and on a master <Slave action="add|rm" val="slave uuid"/>; PlayQueue LoopMpde, CurrentIndex,
 *   CurretPlayListName (the device's own spellings).
 */
package standin.speaker;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Speaker implements Upnp.Actions, Ssdp.Device {

	static final String RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";
	static final String STOPPED = "STOPPED", PLAYING = "PLAYING", PAUSED = "PAUSED_PLAYBACK", NO_MEDIA = "NO_MEDIA_PRESENT";

	final String ip;
	final String udn;
	final String model;
	final String defaultName;
	String name;
	/** The speaker's own access point name (getStatusEx "ssid"); a slave joins a master by it. */
	String apSsid;
	/** The router it is joined to (hex, getStatusEx "essid"). */
	String essid;
	String routerPsk = "";
	int wifiChannel = 6;
	boolean configured;
	boolean easylinkAnswering = true;
	int netstat = 2;
	String language = "en_us";
	String securemode = "0";
	String psk = "";
	String firmware = "4.2.8020";
	/** The firmware build (getStatusEx "build"); one containing "backup" is the backup firmware. */
	String build = "release";
	String newVersion = "";
	int upgradeStage = 0; // 0 idle, 1 download, 2 burn
	long upgradeStartedAt;

	// multiroom
	Speaker master;
	boolean masked;

	// per-speaker sound
	int volume = 30;
	boolean mute;
	int channel;

	// the player (used while this speaker is a master; a slave follows its master's)
	final Queues queues = new Queues();
	String currentQueue = "";
	int index = 0;
	String state = NO_MEDIA;
	long positionMs;
	long since;
	int loopMode = 0;
	String playMedium = "SONGLIST-NETWORK";
	String trackSource = "";
	private final Random shuffle = new Random(7);
	/** What was fetched of the playing track's http URL: "bytes:SHA-1 hex", "" while nothing came. */
	volatile String fetched = "";

	// light (MCU)
	int brightness = 60;
	boolean lightOn = true;
	String lightStyle = "000";

	final Upnp.Service avt, rc, pq;
	private final List<String> pendingRc = new ArrayList<String>();
	private Ssdp ssdp;
	private Http.Server upnpServer, apiServer;
	private Mcu mcu;

	Speaker(String ip, String uuid, String name, String model, String apSsid, String essid, boolean configured) {
		this.ip = ip;
		this.udn = uuid.startsWith("uuid:") ? uuid : "uuid:" + uuid;
		this.model = model;
		this.defaultName = name;
		this.name = name;
		this.apSsid = apSsid;
		this.essid = configured ? hex(essid) : "";
		this.configured = configured;
		this.netstat = configured && !this.essid.isEmpty() ? 2 : 0;

		avt = new Upnp.Service("AVTransport", "urn:schemas-upnp-org:service:AVTransport:1",
				"urn:upnp-org:serviceId:AVTransport", "urn:schemas-upnp-org:metadata-1-0/AVT/")
				.action("GetInfoEx", "InstanceID",
						"CurrentTransportState,CurrentTransportStatus,CurrentSpeed,Track,TrackDuration,TrackMetaData,TrackURI,"
								+ "RelTime,AbsTime,LoopMode,PlayType,CurrentVolume,CurrentChannel,SlaveFlag,MasterUUID,SlaveList,"
								+ "PlayMedium,TrackSource,InternetAccess,VerUpdateFlag,VerUpdateStatus,BatteryFlag,BatteryPercent,NumberOfTracks")
				.action("GetMediaInfo", "InstanceID",
						"NrTracks,MediaDuration,CurrentURI,CurrentURIMetaData,NextURI,NextURIMetaData,PlayMedium,RecordMedium,WriteStatus,TrackSource")
				.action("GetPositionInfo", "InstanceID", "Track,TrackDuration,TrackMetaData,TrackURI,RelTime,AbsTime,RelCount,AbsCount")
				.action("GetTransportInfo", "InstanceID", "CurrentTransportState,CurrentTransportStatus,CurrentSpeed")
				.action("SetAVTransportURI", "InstanceID,CurrentURI,CurrentURIMetaData", "")
				.action("Play", "InstanceID,Speed", "").action("Pause", "InstanceID", "").action("Stop", "InstanceID", "")
				.action("Next", "InstanceID", "").action("Previous", "InstanceID", "")
				.action("Seek", "InstanceID,Unit,Target", "")
				.types("ui4", "InstanceID", "Track", "NrTracks", "NumberOfTracks")
				.types("i4", "RelCount", "AbsCount");
		rc = new Upnp.Service("RenderingControl", "urn:schemas-upnp-org:service:RenderingControl:1",
				"urn:upnp-org:serviceId:RenderingControl", "urn:schemas-upnp-org:metadata-1-0/RCS/")
				.action("GetControlDeviceInfo", "InstanceID", "MultiType,SlaveMask,CurrentVolume,CurrentMute,CurrentChannel,SlaveList,Status")
				.action("GetVolume", "InstanceID,Channel", "CurrentVolume")
				.action("SetVolume", "InstanceID,Channel,DesiredVolume", "")
				.action("GetMute", "InstanceID,Channel", "CurrentMute")
				.action("SetMute", "InstanceID,Channel,DesiredMute", "")
				.action("GetChannel", "InstanceID", "CurrentChannel")
				.action("SetChannel", "InstanceID,Channel,DesiredChannel", "")
				.types("ui4", "InstanceID").types("ui2", "DesiredVolume", "CurrentVolume", "DesiredChannel", "CurrentChannel")
				.types("boolean", "DesiredMute", "CurrentMute");
		pq = new Upnp.Service("PlayQueue", "urn:schemas-wiimu-com:service:PlayQueue:1", "urn:wiimu-com:serviceId:PlayQueue",
				"urn:schemas-wiimu-com:metadata-1-0/PlayQueue/")
				.action("BrowseQueue", "QueueName", "QueueContext")
				.action("BrowseQueueUSBDisk", "", "QueueContext")
				.action("CreateQueue", "QueueContext", "")
				.action("AppendTracksInQueue", "QueueContext", "")
				.action("AppendTracksInQueueEx", "QueueContext,Index,Direction", "")
				.action("ReplaceQueue", "QueueContext", "")
				.action("BackUpQueue", "QueueContext", "")
				.action("DeleteQueue", "QueueName", "")
				.action("RemoveTracksInQueue", "QueueName,RangStart,RangEnd", "")
				.action("GetQueueIndex", "QueueName", "CurrentIndex")
				.action("PlayQueueWithIndex", "QueueName,Index", "")
				.action("SetQueueLoopMode", "LoopMode", "")
				.action("GetQueueLoopMode", "", "LoopMode")
				.action("GetKeyMapping", "", "QueueContext")
				.action("SetKeyMapping", "QueueContext", "")
				.action("SetSpotifyPreset", "KeyIndex", "Result")
				.action("SetSongsRecord", "SongId,Record", "")
				.action("UserRegister", "AccountInfo,SourceName", "")
				.types("ui4", "Index", "RangStart", "RangEnd", "CurrentIndex", "KeyIndex", "Direction").types("i4", "LoopMode");
		avt.together.addAll(Arrays.asList("CurrentTrackDuration", "CurrentTrackMetaData", "CurrentTrackURI", "CurrentTrack"));
		avt.events = new Upnp.EventState() {
			@Override
			public LinkedHashMap<String, String> lines() {
				return avtLines();
			}
		};
		rc.events = new Upnp.EventState() {
			@Override
			public LinkedHashMap<String, String> lines() {
				return rcLines();
			}
		};
		pq.events = new Upnp.EventState() {
			@Override
			public LinkedHashMap<String, String> lines() {
				return pqLines();
			}
		};
	}

	void start() throws IOException {
		ssdp = new Ssdp(ip, this);
		final Upnp.DeviceHandler upnp = new Upnp.DeviceHandler(description(), Arrays.asList(avt, rc, pq), this, ip);
		upnpServer = new Http.Server(ip, 49152, new Http.Handler() {
			@Override
			public Http.Response handle(Http.Request r) throws Exception {
				// the description follows renames (setDeviceName)
				if (r.path.equals("/description.xml") && r.method.equals("GET")) {
					synchronized (Speakers.LOCK) {
						return Http.Response.xml(description());
					}
				}
				return upnp.handle(r);
			}
		});
		apiServer = new Http.Server(ip, 80, new HttpApi(this));
		mcu = new Mcu(this);
	}

	void stop() {
		if (ssdp != null)
			ssdp.close();
		if (upnpServer != null)
			upnpServer.close();
		if (apiServer != null)
			apiServer.close();
		if (mcu != null)
			mcu.close();
	}

	/**
	 * Takes the state of a speaker just built from the same settings (see Speakers.resetAll):
	 * every field but what serves (its sockets and the services the running servers hold; see
	 * forgetSubscribers). The servers keep running. Caller holds Speakers.LOCK.
	 */
	void resetTo(Speaker fresh) {
		for (Field f : Speaker.class.getDeclaredFields()) {
			Class<?> t = f.getType();
			if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || t == Ssdp.class || t == Http.Server.class
					|| t == Mcu.class || t == Upnp.Service.class)
				continue;
			try {
				f.setAccessible(true);
				f.set(this, f.get(fresh));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException("cannot reset " + f, e);
			}
		}
	}

	/** Drops the event subscriptions. Not under Speakers.LOCK: a service sending events holds its own lock, then LOCK. */
	void forgetSubscribers() {
		avt.forget();
		rc.forget();
		pq.forget();
	}

	private String description() {
		StringBuilder b = new StringBuilder();
		b.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">")
				.append("<specVersion><major>1</major><minor>0</minor></specVersion><URLBase>http://").append(ip).append(":49152</URLBase>")
				.append("<device><deviceType>").append(RENDERER).append("</deviceType><friendlyName>").append(Http.esc(name))
				.append("</friendlyName><manufacturer>StandIn Audio</manufacturer><manufacturerURL>http://127.0.0.1/</manufacturerURL>")
				.append("<modelDescription>Wi-Fi speaker stand-in</modelDescription><modelName>").append(Http.esc(model))
				.append("</modelName><modelNumber>1</modelNumber><serialNumber>").append(udn.substring(5))
				.append("</serialNumber><UDN>").append(udn).append("</UDN><serviceList>").append(avt.descriptionEntry())
				.append(rc.descriptionEntry()).append(pq.descriptionEntry()).append("</serviceList></device></root>");
		return b.toString();
	}

	// ---- SSDP ----

	@Override
	public boolean answersSearch() {
		// waiting for setup, it answers the phone joined to its own access point
		return configured || apSsid.equals(Speakers.phoneSsid());
	}

	@Override
	public String udn() {
		return udn;
	}

	@Override
	public String deviceType() {
		return RENDERER;
	}

	@Override
	public List<String> serviceTypes() {
		return Arrays.asList(avt.type, rc.type, pq.type);
	}

	@Override
	public String location() {
		return "http://" + ip + ":49152/description.xml";
	}

	@Override
	public boolean answersExtra(String st) {
		String s = st.toLowerCase();
		return easylinkAnswering && (s.contains("wiimu") || s.contains("easylink"));
	}

	// ---- the player ----

	/** The speaker whose player this one follows: its master, or itself. */
	Speaker src() {
		return master != null ? master : this;
	}

	List<Queues.Track> tracks() {
		Queues.Queue q = queues.queues.get(currentQueue);
		return q == null ? new ArrayList<Queues.Track>() : q.tracks;
	}

	Queues.Track track() {
		List<Queues.Track> t = tracks();
		return index >= 1 && index <= t.size() ? t.get(index - 1) : null;
	}

	long position() {
		long p = positionMs + (state.equals(PLAYING) ? System.currentTimeMillis() - since : 0);
		Queues.Track t = track();
		return t == null ? 0 : Math.min(p, t.seconds * 1000L);
	}

	/** Moves on when the playing track has ended (called by the clock tick). */
	void advance() {
		Queues.Track t = track();
		if (!state.equals(PLAYING) || t == null)
			return;
		long p = positionMs + System.currentTimeMillis() - since;
		if (p < t.seconds * 1000L)
			return;
		int n = tracks().size();
		if (loopMode == 1) {
			playAt(index);
		} else if (loopMode == 2 && n > 1) {
			int next = index;
			while (next == index)
				next = 1 + shuffle.nextInt(n);
			playAt(next);
		} else if (index < n) {
			playAt(index + 1);
		} else if (loopMode == 3) {
			state = STOPPED;
			positionMs = 0;
		} else {
			playAt(1);
		}
	}

	void playAt(int i) {
		List<Queues.Track> t = tracks();
		if (t.isEmpty()) {
			index = 0;
			state = NO_MEDIA;
			return;
		}
		index = Math.max(1, Math.min(i, t.size()));
		Queues.Queue q = queues.queues.get(currentQueue);
		if (q != null)
			q.lastPlayIndex = index;
		trackSource = q == null ? "" : q.source;
		// the phone's own music and the USB disk play as a local song list
		playMedium = q != null && (q.source.endsWith("_RemoteLocal") || q.name.equals(USB)) ? "SONGLIST-LOCAL"
				: "SONGLIST-NETWORK";
		positionMs = 0;
		since = System.currentTimeMillis();
		state = PLAYING;
		fetch(t.get(index - 1).url);
	}

	/** Fetches the starting track's http URL in the background (bounded) and notes it in fetched. */
	private void fetch(final String url) {
		fetched = "";
		if (!url.startsWith("http://"))
			return;
		Thread th = new Thread("fetch " + url) {
			@Override
			public void run() {
				try {
					java.net.URLConnection c = new java.net.URL(url).openConnection();
					c.setConnectTimeout(5000);
					c.setReadTimeout(5000);
					java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA-1");
					java.io.InputStream in = c.getInputStream();
					byte[] b = new byte[8192];
					int n, total = 0;
					while (total < (1 << 20) && (n = in.read(b, 0, Math.min(b.length, (1 << 20) - total))) > 0) {
						md.update(b, 0, n);
						total += n;
					}
					in.close();
					StringBuilder r = new StringBuilder(total + ":");
					for (byte x : md.digest())
						r.append(String.format("%02x", x & 0xff));
					synchronized (Speakers.LOCK) {
						Queues.Track t = track();
						if (t != null && t.url.equals(url))
							fetched = r.toString();
					}
				} catch (Exception e) {
					// nothing came: fetched stays empty
				}
			}
		};
		th.setDaemon(true);
		th.start();
	}

	void playQueue(String queueName, int i) throws Upnp.Fault {
		Queues.Queue q = queue(queueName);
		currentQueue = q.name;
		playAt(i);
	}

	Queues.Queue queue(String queueName) throws Upnp.Fault {
		if (queueName.equals("CurrentQueue") && !currentQueue.isEmpty())
			queueName = currentQueue;
		if (queueName.equals(USB) && !queues.queues.containsKey(USB))
			queues.queues.put(USB, usbDisk());
		Queues.Queue q = queues.queues.get(queueName);
		if (q == null)
			throw new Upnp.Fault(714, "No such queue: " + queueName);
		return q;
	}

	void play() {
		if (state.equals(PLAYING))
			return;
		if (track() == null) {
			playAt(1);
			return;
		}
		if (state.equals(STOPPED))
			positionMs = 0;
		since = System.currentTimeMillis();
		state = PLAYING;
	}

	void pause() {
		if (!state.equals(PLAYING))
			return;
		positionMs = position();
		state = PAUSED;
	}

	void stopPlaying() {
		if (track() == null)
			return;
		positionMs = 0;
		state = STOPPED;
	}

	void next() {
		int n = tracks().size();
		if (n == 0)
			return;
		if (loopMode == 2 && n > 1)
			playAt(1 + shuffle.nextInt(n));
		else
			playAt(index >= n ? 1 : index + 1);
	}

	void previous() {
		int n = tracks().size();
		if (n == 0)
			return;
		playAt(index <= 1 ? n : index - 1);
	}

	void seek(long ms) {
		Queues.Track t = track();
		if (t == null)
			return;
		positionMs = Math.max(0, Math.min(ms, t.seconds * 1000L));
		since = System.currentTimeMillis();
	}

	/** Plays one URL (setPlayerCmd:play, SetAVTransportURI): a one-track queue "TempQueue". */
	void playUrl(String url, String metadata, boolean start) {
		Queues.Queue q = new Queues.Queue();
		q.name = "TempQueue";
		q.source = "URL";
		q.tracks.add(Queues.Track.of(url, metadata, "1", ""));
		queues.queues.put(q.name, q);
		currentQueue = q.name;
		if (start) {
			playAt(1);
		} else {
			index = 1;
			positionMs = 0;
			state = STOPPED;
		}
	}

	/** Plays preset key n (1-10): its backed-up queue, or its URL. False when the key is empty. */
	boolean playPreset(int n) {
		if (n < 1 || n > 10)
			return false;
		Queues.Key k = queues.keys[n - 1];
		if (k.empty())
			return false;
		Queues.Queue q = queues.queues.get(Http.unesc(k.name));
		if (q != null && !q.tracks.isEmpty()) {
			currentQueue = q.name;
			playAt(1);
			return true;
		}
		if (k.url.isEmpty())
			return false;
		playUrl(Http.unesc(k.url), Http.unesc(k.metadata), true);
		queues.queues.get("TempQueue").source = Http.unesc(k.source);
		trackSource = Http.unesc(k.source);
		return true;
	}

	// ---- multiroom ----

	List<Speaker> slaves() {
		List<Speaker> r = new ArrayList<Speaker>();
		for (Speaker s : Speakers.running())
			if (s.master == this)
				r.add(s);
		return r;
	}

	/** This speaker joins m's group (leaving any group it was in; its own slaves go free). */
	boolean join(Speaker m) {
		if (m.master != null)
			m = m.master;
		if (m == this)
			return false;
		if (m == master)
			return true;
		leave();
		for (Speaker s : slaves())
			s.leave();
		master = m;
		masked = false;
		m.pendingRc.add("<Slave action=\"add\" val=\"" + Http.esc(udn) + "\"/>");
		return true;
	}

	/** This slave leaves its group and becomes a master of its own. */
	void leave() {
		if (master == null)
			return;
		master.pendingRc.add("<Slave action=\"rm\" val=\"" + Http.esc(udn) + "\"/>");
		// it keeps playing what the group played, as a copy of its own
		Speaker m = master;
		master = null;
		masked = false;
		Queues.Track t = m.track();
		if (t != null) {
			Queues.Queue q = m.queues.queues.get(m.currentQueue).copy(m.currentQueue);
			queues.queues.put(q.name, q);
			currentQueue = q.name;
			index = m.index;
			trackSource = m.trackSource;
			playMedium = m.playMedium;
			loopMode = m.loopMode;
			state = m.state.equals(PLAYING) ? STOPPED : m.state;
			positionMs = 0;
		}
	}

	JSONObject slaveJson() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("name", name);
		o.put("uuid", udn);
		o.put("ip", ip);
		o.put("version", firmware);
		o.put("type", model);
		o.put("channel", channel);
		o.put("volume", volume);
		o.put("mute", mute ? "1" : "0");
		o.put("mask", masked ? "1" : "0");
		o.put("ssid", apSsid);
		return o;
	}

	String slaveList() {
		try {
			JSONObject o = new JSONObject();
			JSONArray a = new JSONArray();
			for (Speaker s : slaves())
				a.put(s.slaveJson());
			o.put("slaves", a.length());
			o.put("slave_list", a);
			return o.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- getStatusEx ----

	String statusJson() {
		try {
			JSONObject o = new JSONObject();
			o.put("language", language);
			o.put("ssid", apSsid);
			o.put("hideSSID", "0");
			o.put("firmware", firmware);
			o.put("build", build);
			o.put("project", model);
			o.put("Release", "20261201");
			o.put("group", master == null ? "0" : "1");
			o.put("master_uuid", master == null ? "" : master.udn);
			o.put("slave_mask", masked ? "1" : "0");
			o.put("expired", "0");
			o.put("internet", configured && netstat == 2 ? "1" : "0");
			o.put("uuid", udn);
			o.put("MAC", mac(0));
			o.put("AP_MAC", mac(1));
			o.put("netstat", String.valueOf(netstat));
			o.put("essid", essid);
			o.put("apcli0", configured ? ip : "0.0.0.0");
			o.put("eth2", "0.0.0.0");
			o.put("ra0", "10.10.10.254");
			o.put("hardware", "A31");
			o.put("VersionUpdate", newVersion.isEmpty() ? "0" : "1");
			o.put("NewVer", newVersion.isEmpty() ? "0" : newVersion);
			o.put("capability", "0x80000");
			o.put("streams", "0x638C00");
			o.put("streams_all", "0x638C00");
			o.put("external", "0x0");
			o.put("plm_support", "0x1e");
			o.put("preset_key", "10");
			o.put("WifiChannel", String.valueOf(wifiChannel));
			o.put("RSSI", "-48");
			o.put("securemode", securemode);
			o.put("psk", psk);
			o.put("auth", securemode.equals("0") ? "OPEN" : "WPA2PSK");
			o.put("encry", securemode.equals("0") ? "NONE" : "AES");
			o.put("upnp_version", "1005");
			o.put("uart_pass_port", "8899");
			o.put("DeviceName", name);
			o.put("GroupName", name);
			return o.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private String mac(int kind) {
		int h = Math.abs(udn.hashCode());
		return String.format("00:22:6C:%02X:%02X:%02X", (h >> 16) & 0xff, (h >> 8) & 0xff, (h + kind) & 0xff);
	}

	static String hex(String s) {
		StringBuilder b = new StringBuilder();
		for (byte x : (s == null ? "" : s).getBytes(java.nio.charset.StandardCharsets.UTF_8))
			b.append(String.format("%02X", x & 0xff));
		return b.toString();
	}

	static String unhex(String s) {
		try {
			byte[] b = new byte[s.length() / 2];
			for (int i = 0; i < b.length; i++)
				b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
			return new String(b, java.nio.charset.StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			return s;
		}
	}

	// ---- events ----

	private LinkedHashMap<String, String> avtLines() {
		LinkedHashMap<String, String> m = new LinkedHashMap<String, String>();
		synchronized (Speakers.LOCK) {
			Speaker p = src();
			Queues.Track t = p.track();
			m.put("TransportState", Upnp.var("TransportState", p.state));
			m.put("CurrentTrackDuration", Upnp.var("CurrentTrackDuration", Queues.time(t == null ? 0 : t.seconds)));
			m.put("CurrentTrackMetaData", Upnp.var("CurrentTrackMetaData", t == null ? "" : t.didl()));
			m.put("CurrentTrackURI", Upnp.var("CurrentTrackURI", t == null ? "" : t.url));
			m.put("AVTransportURI", Upnp.var("AVTransportURI", p.currentQueue));
			m.put("NumberOfTracks", Upnp.var("NumberOfTracks", String.valueOf(p.tracks().size())));
			m.put("CurrentTrack", Upnp.var("CurrentTrack", String.valueOf(p.index)));
			m.put("PlaybackStorageMedium", Upnp.var("PlaybackStorageMedium", p.playMedium));
			m.put("PlayMedium", Upnp.var("PlayMedium", p.playMedium));
			m.put("TrackSource", Upnp.var("TrackSource", p.trackSource));
		}
		return m;
	}

	private LinkedHashMap<String, String> rcLines() {
		LinkedHashMap<String, String> m = new LinkedHashMap<String, String>();
		synchronized (Speakers.LOCK) {
			m.put("Volume", "<Volume channel=\"Master\" val=\"" + volume + "\"/>");
			m.put("Mute", "<Mute channel=\"Master\" val=\"" + (mute ? 1 : 0) + "\"/>");
			m.put("Channel", Upnp.var("Channel", String.valueOf(channel)));
			m.put("SlaveMask", Upnp.var("SlaveMask", masked ? "1" : "0"));
		}
		return m;
	}

	private LinkedHashMap<String, String> pqLines() {
		LinkedHashMap<String, String> m = new LinkedHashMap<String, String>();
		synchronized (Speakers.LOCK) {
			Speaker p = src();
			m.put("LoopMpde", Upnp.var("LoopMpde", String.valueOf(p.loopMode)));
			m.put("CurrentIndex", Upnp.var("CurrentIndex", String.valueOf(p.index)));
			m.put("CurretPlayListName", Upnp.var("CurretPlayListName", p.currentQueue));
		}
		return m;
	}

	/** Sends what changed to the subscribers (call without holding Speakers.LOCK). */
	void fireEvents() {
		String[] extra;
		synchronized (Speakers.LOCK) {
			extra = pendingRc.toArray(new String[0]);
			pendingRc.clear();
		}
		avt.changed();
		rc.changed(extra);
		pq.changed();
	}

	// ---- SOAP ----

	@Override
	public Map<String, String> invoke(Upnp.Service service, String action, Map<String, String> in) throws Upnp.Fault {
		Map<String, String> out;
		synchronized (Speakers.LOCK) {
			if (service == avt)
				out = avTransport(action, in);
			else if (service == rc)
				out = renderingControl(action, in);
			else
				out = playQueue(action, in);
		}
		Speakers.fireAll();
		return out;
	}

	private Map<String, String> avTransport(String action, Map<String, String> in) throws Upnp.Fault {
		Map<String, String> o = new LinkedHashMap<String, String>();
		Speaker p = src();
		Queues.Track t = p.track();
		String dur = Queues.time(t == null ? 0 : t.seconds);
		String rel = Queues.time(p.position() / 1000);
		if (action.equals("GetInfoEx")) {
			o.put("CurrentTransportState", p.state);
			o.put("CurrentTransportStatus", "OK");
			o.put("CurrentSpeed", "1");
			o.put("Track", String.valueOf(p.index));
			o.put("TrackDuration", dur);
			o.put("TrackMetaData", t == null ? "" : t.didl());
			o.put("TrackURI", t == null ? "" : t.url);
			o.put("RelTime", rel);
			o.put("AbsTime", rel);
			o.put("LoopMode", String.valueOf(p.loopMode));
			o.put("PlayType", "0");
			o.put("CurrentVolume", String.valueOf(volume));
			o.put("CurrentChannel", String.valueOf(channel));
			o.put("SlaveFlag", master == null ? "0" : "1");
			o.put("MasterUUID", master == null ? "" : master.udn);
			o.put("SlaveList", slaveList());
			o.put("PlayMedium", p.playMedium);
			o.put("TrackSource", p.trackSource);
			o.put("InternetAccess", configured && netstat == 2 ? "1" : "0");
			o.put("VerUpdateFlag", "0");
			o.put("VerUpdateStatus", "0");
			o.put("BatteryFlag", "0");
			o.put("BatteryPercent", "0");
			o.put("NumberOfTracks", String.valueOf(p.tracks().size()));
		} else if (action.equals("GetMediaInfo")) {
			Queues.Track first = p.tracks().isEmpty() ? null : p.tracks().get(0);
			int total = 0;
			for (Queues.Track x : p.tracks())
				total += x.seconds;
			o.put("NrTracks", String.valueOf(p.tracks().size()));
			o.put("MediaDuration", Queues.time(total));
			o.put("CurrentURI", t == null ? "" : t.url);
			o.put("CurrentURIMetaData", t == null ? "" : t.didl());
			Queues.Track next = p.index < p.tracks().size() ? p.tracks().get(p.index) : first;
			o.put("NextURI", next == null ? "" : next.url);
			o.put("NextURIMetaData", next == null ? "" : next.didl());
			o.put("PlayMedium", p.playMedium);
			o.put("RecordMedium", "NOT_IMPLEMENTED");
			o.put("WriteStatus", "NOT_IMPLEMENTED");
			o.put("TrackSource", p.trackSource);
		} else if (action.equals("GetPositionInfo")) {
			o.put("Track", String.valueOf(p.index));
			o.put("TrackDuration", dur);
			o.put("TrackMetaData", t == null ? "" : t.didl());
			o.put("TrackURI", t == null ? "" : t.url);
			o.put("RelTime", rel);
			o.put("AbsTime", rel);
			o.put("RelCount", String.valueOf(p.position() / 1000));
			o.put("AbsCount", String.valueOf(p.position() / 1000));
		} else if (action.equals("GetTransportInfo")) {
			o.put("CurrentTransportState", p.state);
			o.put("CurrentTransportStatus", "OK");
			o.put("CurrentSpeed", "1");
		} else if (action.equals("SetAVTransportURI")) {
			// a plain DLNA push from another controller
			p.playUrl(in.get("CurrentURI"), in.get("CurrentURIMetaData"), false);
			p.playMedium = "THIRD-DLNA";
			p.trackSource = "";
		} else if (action.equals("Play")) {
			if (p.track() == null && p.tracks().isEmpty())
				throw new Upnp.Fault(701, "Transition not available: no media");
			p.play();
		} else if (action.equals("Pause")) {
			p.pause();
		} else if (action.equals("Stop")) {
			p.stopPlaying();
		} else if (action.equals("Next")) {
			p.next();
		} else if (action.equals("Previous")) {
			p.previous();
		} else if (action.equals("Seek")) {
			String unit = in.get("Unit");
			String target = in.get("Target");
			if (unit.equals("TRACK_NR")) {
				p.playAt(parseInt(target));
			} else if (unit.equals("REL_TIME") || unit.equals("ABS_TIME")) {
				if (t == null)
					throw new Upnp.Fault(701, "Transition not available: no track");
				p.seek(seconds(target) * 1000L);
			} else {
				throw new Upnp.Fault(710, "Seek mode not supported: " + unit);
			}
		}
		return o;
	}

	private Map<String, String> renderingControl(String action, Map<String, String> in) throws Upnp.Fault {
		Map<String, String> o = new LinkedHashMap<String, String>();
		if (action.equals("GetControlDeviceInfo")) {
			o.put("MultiType", master == null ? "1" : "0");
			o.put("SlaveMask", masked ? "1" : "0");
			o.put("CurrentVolume", String.valueOf(volume));
			o.put("CurrentMute", mute ? "1" : "0");
			o.put("CurrentChannel", String.valueOf(channel));
			o.put("SlaveList", slaveList());
			o.put("Status", statusJson());
		} else if (action.equals("GetVolume")) {
			o.put("CurrentVolume", String.valueOf(volume));
		} else if (action.equals("SetVolume")) {
			setVolume(parseInt(in.get("DesiredVolume")));
		} else if (action.equals("GetMute")) {
			o.put("CurrentMute", mute ? "1" : "0");
		} else if (action.equals("SetMute")) {
			String m = in.get("DesiredMute");
			mute = m.equals("1") || m.equalsIgnoreCase("true");
		} else if (action.equals("GetChannel")) {
			o.put("CurrentChannel", String.valueOf(channel));
		} else if (action.equals("SetChannel")) {
			int c = parseInt(in.get("DesiredChannel"));
			if (c < 0 || c > 2)
				throw new Upnp.Fault(402, "Invalid Args: DesiredChannel 0, 1 or 2");
			channel = c;
		}
		return o;
	}

	void setVolume(int v) throws Upnp.Fault {
		if (v < 0 || v > 100)
			throw new Upnp.Fault(402, "Invalid Args: DesiredVolume 0..100");
		volume = v;
	}

	private Map<String, String> playQueue(String action, Map<String, String> in) throws Upnp.Fault {
		Map<String, String> o = new LinkedHashMap<String, String>();
		// a slave's queue actions act on its master's player
		Speaker p = src();
		Queues qs = p.queues;
		if (action.equals("BrowseQueue")) {
			String name = in.get("QueueName");
			if (name.equals("TotalQueue"))
				o.put("QueueContext", qs.totalXml(p.currentQueue));
			else if (qs.accounts.containsKey(name) || (!qs.queues.containsKey(name) && isAccountSource(name)))
				o.put("QueueContext", qs.accountQueueXml(name));
			else if (name.equals("CurrentQueue") && p.currentQueue.isEmpty())
				o.put("QueueContext", new Queues.Queue().xml().replace("<ListName></ListName>", "<ListName>CurrentQueue</ListName>"));
			else
				o.put("QueueContext", p.queue(name).xml());
		} else if (action.equals("BrowseQueueUSBDisk")) {
			if (!qs.queues.containsKey(USB))
				qs.queues.put(USB, usbDisk());
			o.put("QueueContext", qs.queues.get(USB).xml());
		} else if (action.equals("CreateQueue")) {
			Queues.Queue q = parseQueue(in.get("QueueContext"));
			qs.queues.put(q.name, q);
			if (q.name.equals(p.currentQueue))
				p.index = Math.min(p.index, q.tracks.size());
		} else if (action.equals("AppendTracksInQueue")) {
			Queues.Queue add = parseQueue(in.get("QueueContext"));
			Queues.Queue q = qs.queues.get(add.name.equals("CurrentQueue") ? p.currentQueue : add.name);
			if (q == null)
				qs.queues.put(add.name, add);
			else
				q.tracks.addAll(add.tracks);
		} else if (action.equals("AppendTracksInQueueEx")) {
			Queues.Queue add = parseQueue(in.get("QueueContext"));
			Queues.Queue q = p.queue(add.name);
			int at = parseInt(in.get("Index"));
			if (!in.get("Direction").equals("0"))
				at += 1;
			at = Math.max(1, Math.min(at, q.tracks.size() + 1));
			q.tracks.addAll(at - 1, add.tracks);
			if (q.name.equals(p.currentQueue) && p.index >= at)
				p.index += add.tracks.size();
		} else if (action.equals("ReplaceQueue")) {
			Queues.Queue q = parseQueue(in.get("QueueContext"));
			Queues.Queue playing = qs.queues.get(p.currentQueue);
			// "CurrentQueue", or the playing queue's source name, stands for the playing queue
			if (!qs.queues.containsKey(q.name) && playing != null
					&& (q.name.equals("CurrentQueue") || q.name.equals(playing.source)))
				q.name = p.currentQueue;
			Queues.Queue old = qs.queues.put(q.name, q);
			if (q.name.equals(p.currentQueue)) {
				if (old != null && q.source.isEmpty())
					q.source = old.source;
				if (p.index > q.tracks.size())
					p.playAt(1);
			}
		} else if (action.equals("BackUpQueue")) {
			Queues.Queue q = parseQueue(in.get("QueueContext"));
			qs.queues.put(q.name, q);
		} else if (action.equals("DeleteQueue")) {
			Queues.Queue q = p.queue(in.get("QueueName"));
			qs.queues.remove(q.name);
			if (q.name.equals(p.currentQueue)) {
				p.currentQueue = "";
				p.index = 0;
				p.state = NO_MEDIA;
				p.positionMs = 0;
			}
		} else if (action.equals("RemoveTracksInQueue")) {
			Queues.Queue q = p.queue(in.get("QueueName"));
			int from = Math.max(1, parseInt(in.get("RangStart")));
			int to = Math.min(q.tracks.size(), parseInt(in.get("RangEnd")));
			if (from > to)
				throw new Upnp.Fault(402, "Invalid Args: range " + from + ".." + to);
			boolean playingRemoved = q.name.equals(p.currentQueue) && p.index >= from && p.index <= to;
			q.tracks.subList(from - 1, to).clear();
			if (q.name.equals(p.currentQueue)) {
				if (playingRemoved) {
					boolean wasPlaying = p.state.equals(PLAYING);
					p.playAt(Math.min(from, q.tracks.size()));
					if (!wasPlaying && p.track() != null) {
						p.state = STOPPED;
					}
				} else if (p.index > to) {
					p.index -= to - from + 1;
				}
			}
		} else if (action.equals("GetQueueIndex")) {
			String name = in.get("QueueName");
			boolean current = name.equals("CurrentQueue") || name.equals(p.currentQueue);
			o.put("CurrentIndex", String.valueOf(current ? p.index : 0));
		} else if (action.equals("PlayQueueWithIndex")) {
			int i = parseInt(in.get("Index"));
			Queues.Queue q = p.queue(in.get("QueueName"));
			if (i < 1 || i > q.tracks.size())
				throw new Upnp.Fault(402, "Invalid Args: Index 1.." + q.tracks.size());
			p.playQueue(q.name, i);
		} else if (action.equals("SetQueueLoopMode")) {
			int m = parseInt(in.get("LoopMode"));
			if (m < 0 || m > 3)
				throw new Upnp.Fault(402, "Invalid Args: LoopMode 0..3");
			p.loopMode = m;
		} else if (action.equals("GetQueueLoopMode")) {
			o.put("LoopMode", String.valueOf(p.loopMode));
		} else if (action.equals("GetKeyMapping")) {
			o.put("QueueContext", qs.keyListXml());
		} else if (action.equals("SetKeyMapping")) {
			String x = in.get("QueueContext");
			if (!x.contains("KeyList"))
				throw new Upnp.Fault(402, "Invalid Args: not a KeyList");
			qs.setKeys(x);
		} else if (action.equals("SetSpotifyPreset")) {
			int k = parseInt(in.get("KeyIndex"));
			if (k < 1 || k > 10)
				throw new Upnp.Fault(402, "Invalid Args: KeyIndex 1..10");
			Queues.Queue cur = qs.queues.get(p.currentQueue);
			if (cur == null || cur.tracks.isEmpty()) {
				o.put("Result", "");
			} else {
				String name = cur.source.isEmpty() ? "Preset" + k : cur.source + "_Preset" + k;
				qs.queues.put(name, cur.copy(name));
				o.put("Result", name);
			}
		} else if (action.equals("SetSongsRecord")) {
			qs.record(in.get("SongId"), in.get("Record"));
		} else if (action.equals("UserRegister")) {
			String source = in.get("SourceName");
			String account = in.get("AccountInfo");
			if (source.isEmpty())
				throw new Upnp.Fault(402, "Invalid Args: SourceName");
			if (account.isEmpty())
				p.signOut(source);
			else
				p.signIn(source, account);
		}
		return o;
	}

	/**
	 * UserRegister of an account "name:password" (":ip:port" after it for a proxy): the service
	 * signs it in or refuses it (see Services); the speaker keeps the outcome. Signed in to Douban,
	 * it offers the Douban channels as queues; to Pandora, that account's stations.
	 */
	void signIn(String source, String account) {
		Matcher m = Pattern.compile("^([^:]*):(.*?)(?::([^:]+:\\d+))?$", Pattern.DOTALL).matcher(account);
		String name = account, password = "", proxy = "";
		if (m.matches()) {
			name = m.group(1);
			password = m.group(2);
			proxy = m.group(3) == null ? "" : m.group(3);
		}
		String service = Services.service(source);
		String status = service == null ? Services.SIGNED_IN : Services.signIn(service, name, password);
		queues.accounts.put(source, new String[] { name, status, password, proxy });
		if (service == null)
			return;
		dropChannels(service);
		if (status.equals(Services.SIGNED_IN)) {
			for (Services.Channel c : Services.channels(service, name))
				if (!queues.queues.containsKey(c.name))
					queues.queues.put(c.name, Services.channelQueue(ip, service, c, queues));
		}
	}

	/** UserRegister with no account: the source's account is signed out. */
	void signOut(String source) {
		queues.accounts.remove(source);
		dropChannels(Services.service(source));
	}

	/** Drops the service's Douban channel or Pandora station queues, except the one playing. */
	private void dropChannels(String service) {
		java.util.Iterator<Queues.Queue> it = queues.queues.values().iterator();
		while (it.hasNext()) {
			Queues.Queue q = it.next();
			if ((!q.channelId.isEmpty() || !q.stationId.isEmpty()) && q.source.equalsIgnoreCase(service) && !q.name.equals(currentQueue))
				it.remove();
		}
	}

	private static boolean isAccountSource(String name) {
		return name.endsWith("Douban") || name.toUpperCase().endsWith("PANDORA");
	}

	private static Queues.Queue parseQueue(String xml) throws Upnp.Fault {
		Queues.Queue q = Queues.parse(xml);
		if (q.name.isEmpty())
			throw new Upnp.Fault(402, "Invalid Args: the queue has no ListName");
		return q;
	}

	static final String USB = "USBDiskQueue";

	/** The tracks on the (pretend) USB disk, as the queue "USBDiskQueue". */
	static Queues.Queue usbDisk() {
		Queues.Queue q = new Queues.Queue();
		q.name = USB;
		q.source = USB;
		String[][] files = { { "Morning Walk", "Field Notes" }, { "Harbour Lights", "Field Notes" }, { "Slow River", "Quiet Hours" },
				{ "Paper Boats", "Quiet Hours" } };
		for (int i = 0; i < files.length; i++) {
			String url = "file:///media/sda1/Music/" + files[i][0].replace(' ', '_') + ".mp3";
			q.tracks.add(Queues.Track.of(url, Queues.didl("usb-" + (i + 1), "usb", files[i][0], "USB Artist", files[i][1], "", url,
					180 + 20 * i, "object.item.audioItem.musicTrack"), "usb-" + (i + 1), USB));
		}
		return q;
	}

	static int parseInt(String s) throws Upnp.Fault {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			throw new Upnp.Fault(402, "Invalid Args: not a number: " + s);
		}
	}

	static long seconds(String hms) throws Upnp.Fault {
		try {
			String[] p = hms.trim().split("\\.")[0].split(":");
			long s = 0;
			for (String x : p)
				s = s * 60 + Long.parseLong(x);
			return s;
		} catch (RuntimeException e) {
			throw new Upnp.Fault(711, "Illegal seek target: " + hms);
		}
	}

	/** Restores the factory state (restoreToDefault). */
	void factoryReset() {
		name = defaultName;
		language = "en_us";
		securemode = "0";
		psk = "";
		volume = 30;
		mute = false;
		channel = 0;
		masked = false;
		if (master != null)
			leave();
		for (Speaker s : slaves())
			s.leave();
		queues.clear();
		currentQueue = "";
		index = 0;
		state = NO_MEDIA;
		positionMs = 0;
		loopMode = 0;
		playMedium = "SONGLIST-NETWORK";
		trackSource = "";
		brightness = 60;
		lightOn = true;
		lightStyle = "000";
	}
}
