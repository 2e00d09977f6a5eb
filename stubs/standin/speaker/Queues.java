/*
 * Stand-in for the speaker (a device): the play queues it holds (the vendor PlayQueue service's
 * state): named queues with their tracks, the 10 preset keys (KeyList), and the music-service
 * accounts (Douban, Pandora, ...) it keeps. Reads the PlayList/KeyList XML the app sends and
 * writes the QueueContext XML the app reads.
 *
 * PlayList (CreateQueue, AppendTracksInQueue(Ex), ReplaceQueue, BackUpQueue, BrowseQueue):
 *   <?xml version="1.0"?><PlayList><ListName>name</ListName>
 *   <ListInfo><SourceName>src</SourceName><SearchUrl>..</SearchUrl><TrackNumber>n</TrackNumber>
 *   <LastPlayIndex>i</LastPlayIndex><Quality>0</Quality><UpdateTime>t</UpdateTime></ListInfo>
 *   <Tracks><Track1><URL>..</URL><Metadata>escaped DIDL-Lite</Metadata><Id>..</Id>
 *   <Source>..</Source></Track1>...</Tracks></PlayList>
 * KeyList (SetKeyMapping, GetKeyMapping's QueueContext):
 *   <?xml version="1.0"?><KeyList><ListName>KeyMappingQueue</ListName><MaxNumber>10</MaxNumber>
 *   <Key1><Name>..</Name><PicUrl>..</PicUrl><Source>..</Source><Url>..</Url><Metadata>..</Metadata>
 *   </Key1>...<Key10/></KeyList>
 * BrowseQueue("TotalQueue") lists every queue:
 *   <TotalQueue>n</TotalQueue> / <CurrentPlayList><Name>..</Name></CurrentPlayList> /
 *   <PlayListInfo> / <List1><Name>..</Name><Source>..</Source><TrackNumber>..</TrackNumber>
 *   <SearchUrl>..</SearchUrl>[<ChannelId>..</ChannelId><ChannelGroup>..</ChannelGroup>]
 *   [<StationId>..</StationId>]</List1> ... / </PlayListInfo>, one tag per line; a Douban channel
 *   (Source "Douban") carries its id and group, a Pandora station (Source "Pandora") its id; the
 *   accounts other than Douban's follow as entries of their own (see accountXml).
 */
package standin.speaker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Queues {

	static final class Track {
		String url = "";
		/** The DIDL-Lite text, not escaped. */
		String metadata = "";
		String id = "";
		String source = "";
		String title = "";
		String artist = "";
		String album = "";
		String art = "";
		int seconds;
		/** For a Douban track: the speaker's records that its song:like follows (see songLike). */
		Queues records;

		static Track of(String url, String metadata, String id, String source) {
			Track t = new Track();
			t.url = url == null ? "" : url;
			t.metadata = metadata == null ? "" : metadata;
			t.id = id == null ? "" : id;
			t.source = source == null ? "" : source;
			t.title = Http.text(t.metadata, "title");
			t.artist = Http.text(t.metadata, "artist");
			if (t.artist.isEmpty())
				t.artist = Http.text(t.metadata, "creator");
			t.album = Http.text(t.metadata, "album");
			t.art = Http.text(t.metadata, "albumArtURI");
			Matcher d = Pattern.compile("duration=\"(\\d+):(\\d+):(\\d+)").matcher(t.metadata);
			if (d.find())
				t.seconds = Integer.parseInt(d.group(1)) * 3600 + Integer.parseInt(d.group(2)) * 60
						+ Integer.parseInt(d.group(3));
			if (t.seconds <= 0)
				// no duration given: a fixed length from the URL, 2:30 to 4:59
				t.seconds = 150 + Math.abs((t.url + t.title).hashCode() % 150);
			if (t.title.isEmpty()) {
				String u = t.url;
				int slash = u.lastIndexOf('/');
				t.title = slash >= 0 && slash < u.length() - 1 ? u.substring(slash + 1) : u;
			}
			return t;
		}

		/** The metadata as DIDL-Lite; built from the fields when none was given. */
		String didl() {
			if (records != null)
				return metadata.replace("</item>", "<song:like>" + records.songLike(id) + "</song:like></item>");
			if (metadata.contains("DIDL-Lite"))
				return metadata;
			return Queues.didl(id.isEmpty() ? "1" : id, "0", title, artist, album, art, url, seconds, "object.item.audioItem.musicTrack");
		}

		Track copy() {
			return of(url, metadata, id, source);
		}
	}

	static String didl(String id, String parent, String title, String artist, String album, String art, String url,
			int seconds, String upnpClass) {
		return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" "
				+ "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"" + Http.esc(id) + "\" parentID=\""
				+ Http.esc(parent) + "\" restricted=\"1\"><dc:title>" + Http.esc(title) + "</dc:title><dc:creator>"
				+ Http.esc(artist) + "</dc:creator><upnp:artist>" + Http.esc(artist) + "</upnp:artist><upnp:album>"
				+ Http.esc(album) + "</upnp:album><upnp:albumArtURI>" + Http.esc(art) + "</upnp:albumArtURI><upnp:class>"
				+ upnpClass + "</upnp:class><res protocolInfo=\"http-get:*:audio/mpeg:*\" duration=\"" + time(seconds)
				+ ".000\">" + Http.esc(url) + "</res></item></DIDL-Lite>";
	}

	static String time(long seconds) {
		return String.format("%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
	}

	static final class Queue {
		String name = "";
		String source = "";
		String searchUrl = "";
		/** A Douban channel's id and group (empty for other queues). */
		String channelId = "", channelGroup = "";
		/** A Pandora station's id (empty for other queues). */
		String stationId = "";
		int lastPlayIndex = 1;
		final List<Track> tracks = new ArrayList<Track>();

		Queue copy(String newName) {
			Queue q = new Queue();
			q.name = newName;
			q.source = source;
			q.searchUrl = searchUrl;
			for (Track t : tracks)
				q.tracks.add(t.copy());
			return q;
		}

		String xml() {
			StringBuilder b = new StringBuilder();
			b.append("<?xml version=\"1.0\"?>\n<PlayList>\n<ListName>").append(Http.esc(name)).append("</ListName>\n<ListInfo>\n<SourceName>")
					.append(Http.esc(source)).append("</SourceName>\n<SearchUrl>").append(Http.esc(searchUrl))
					.append("</SearchUrl>\n<TrackNumber>").append(tracks.size()).append("</TrackNumber>\n<LastPlayIndex>")
					.append(lastPlayIndex).append("</LastPlayIndex>\n<Quality>0</Quality>\n<UpdateTime>0</UpdateTime>\n</ListInfo>\n<Tracks>\n");
			for (int i = 0; i < tracks.size(); i++) {
				Track t = tracks.get(i);
				b.append("<Track").append(i + 1).append("><URL>").append(Http.esc(t.url)).append("</URL><Metadata>")
						.append(Http.esc(t.didl())).append("</Metadata><Id>").append(Http.esc(t.id)).append("</Id><Source>")
						.append(Http.esc(t.source.isEmpty() ? source : t.source)).append("</Source></Track").append(i + 1).append(">\n");
			}
			b.append("</Tracks>\n</PlayList>");
			return b.toString();
		}
	}

	/** Reads a PlayList XML as the app sends it (lenient about tag spelling). */
	static Queue parse(String xml) {
		Queue q = new Queue();
		if (xml == null)
			xml = "";
		String tracks = Http.inner(xml, "Tracks");
		String head = tracks == null ? xml : xml.replace(tracks, "");
		q.name = Http.text(head, "ListName");
		if (q.name.isEmpty())
			q.name = Http.text(head, "Name");
		String info = Http.inner(head, "ListInfo");
		if (info == null)
			info = head;
		q.source = Http.text(info, "SourceName");
		if (q.source.isEmpty())
			q.source = Http.text(info, "Source");
		q.searchUrl = Http.text(info, "SearchUrl");
		try {
			q.lastPlayIndex = Integer.parseInt(Http.text(info, "LastPlayIndex"));
		} catch (NumberFormatException e) {
			q.lastPlayIndex = 1;
		}
		Matcher m = Pattern.compile("<Track(\\d*)>(.*?)</Track\\1>", Pattern.DOTALL).matcher(tracks == null ? xml : tracks);
		while (m.find()) {
			String t = m.group(2);
			String url = Http.text(t, "URL");
			if (url.isEmpty())
				url = Http.text(t, "Url");
			q.tracks.add(Track.of(url, Http.text(t, "Metadata"), Http.text(t, "Id"), Http.text(t, "Source")));
		}
		return q;
	}

	/** One preset key; the values are kept as sent (escaped text). */
	static final class Key {
		String name = "", picUrl = "", source = "", url = "", metadata = "";

		boolean empty() {
			return name.trim().isEmpty();
		}
	}

	final LinkedHashMap<String, Queue> queues = new LinkedHashMap<String, Queue>();
	final Key[] keys = new Key[10];
	/**
	 * Music-service accounts by source (e.g. "Douban"), as last sent: {user name, status,
	 * password, proxy "ip:port" or ""}. Status "1" signed in, "3" refused.
	 */
	final Map<String, String[]> accounts = new LinkedHashMap<String, String[]>();
	/**
	 * Song records (SetSongsRecord) of the Douban account signed in then: "name/track id" to
	 * value, e.g. "like_song" or "unlike_song".
	 */
	final Map<String, String> songRecords = new LinkedHashMap<String, String>();

	Queues() {
		clear();
	}

	void clear() {
		queues.clear();
		for (int i = 0; i < keys.length; i++)
			keys[i] = new Key();
		accounts.clear();
		songRecords.clear();
	}

	/** SetSongsRecord: the record of the song, kept for the Douban account signed in. */
	void record(String songId, String value) {
		songRecords.put(doubanUser() + "/" + songId, value);
	}

	/** A Douban track's song:like: "1" when the signed-in account's last record of it is a like. */
	String songLike(String songId) {
		return "like_song".equals(songRecords.get(doubanUser() + "/" + songId)) ? "1" : "0";
	}

	private String doubanUser() {
		for (Map.Entry<String, String[]> a : accounts.entrySet())
			if (Services.DOUBAN.equals(Services.service(a.getKey())) && a.getValue()[1].equals(Services.SIGNED_IN))
				return a.getValue()[0];
		return "";
	}

	void setKeys(String keyList) {
		for (int i = 0; i < keys.length; i++) {
			String k = Http.inner(keyList, "Key" + (i + 1));
			Key key = new Key();
			if (k != null) {
				key.name = raw(k, "Name");
				key.picUrl = raw(k, "PicUrl");
				key.source = raw(k, "Source");
				key.url = raw(k, "Url");
				key.metadata = raw(k, "Metadata");
			}
			keys[i] = key;
		}
	}

	private static String raw(String xml, String name) {
		String v = Http.inner(xml, name);
		return v == null ? "" : v;
	}

	String keyListXml() {
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?>\n<KeyList>\n<ListName>KeyMappingQueue</ListName>\n<MaxNumber>10</MaxNumber>\n");
		for (int i = 0; i < keys.length; i++) {
			Key k = keys[i];
			b.append("<Key").append(i + 1).append('>');
			if (!k.empty())
				b.append("<Name>").append(k.name).append("</Name><PicUrl>").append(k.picUrl).append("</PicUrl><Source>")
						.append(k.source).append("</Source><Url>").append(k.url).append("</Url><Metadata>").append(k.metadata)
						.append("</Metadata>");
			b.append("</Key").append(i + 1).append(">\n");
		}
		return b.append("</KeyList>").toString();
	}

	/**
	 * BrowseQueue("TotalQueue"): every queue (a Douban channel with its ChannelId and
	 * ChannelGroup, a Pandora station with its StationId), plus the accounts, one tag per line.
	 * The Douban account is not listed: its channels stand for it there (the app takes every entry
	 * of source "Douban" for a channel).
	 */
	String totalXml(String current) {
		StringBuilder list = new StringBuilder();
		int n = 0;
		for (Queue q : queues.values()) {
			n++;
			list.append("<List").append(n).append("><Name>").append(Http.esc(q.name)).append("</Name><Source>")
					.append(Http.esc(q.source)).append("</Source><TrackNumber>").append(q.tracks.size())
					.append("</TrackNumber><SearchUrl>").append(Http.esc(q.searchUrl)).append("</SearchUrl>");
			if (!q.channelId.isEmpty())
				list.append("<ChannelId>").append(Http.esc(q.channelId)).append("</ChannelId><ChannelGroup>")
						.append(Http.esc(q.channelGroup)).append("</ChannelGroup>");
			if (!q.stationId.isEmpty())
				list.append("<StationId>").append(Http.esc(q.stationId)).append("</StationId>");
			list.append("</List").append(n).append(">\n");
		}
		for (Map.Entry<String, String[]> a : accounts.entrySet()) {
			if (Services.DOUBAN.equals(Services.service(a.getKey())))
				continue;
			n++;
			list.append("<List").append(n).append('>').append(accountXml(a.getKey(), a.getValue())).append("</List").append(n).append(">\n");
		}
		StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?>\n<PlayQueues>\n");
		b.append("<TotalQueue>").append(n).append("</TotalQueue>\n");
		b.append("<CurrentPlayList>\n<Name>").append(Http.esc(current)).append("</Name>\n</CurrentPlayList>\n");
		b.append("<PlayListInfo>\n").append(list);
		b.append("</PlayListInfo>\n</PlayQueues>");
		return b.toString();
	}

	/**
	 * One account entry: <Name>Douban</Name><Source>Douban</Source><UserName>..</UserName>
	 * <Status>1</Status><Password>..</Password>, for Douban also NickName and UserIcon, for
	 * Pandora UserId (the fields the app saves). Name, password and the rest are empty until a
	 * sign-in succeeds, except the name that was refused.
	 */
	static String accountXml(String source, String[] account) {
		boolean in = account[1].equals(Services.SIGNED_IN);
		String service = Services.service(source);
		Services.Account known = in && service != null ? Services.account(service, account[0]) : null;
		StringBuilder b = new StringBuilder();
		b.append("<Name>").append(Http.esc(source)).append("</Name><Source>").append(Http.esc(source)).append("</Source><UserName>")
				.append(Http.esc(account[0])).append("</UserName><Status>").append(account[1]).append("</Status><Password>")
				.append(Http.esc(in ? account[2] : "")).append("</Password>");
		if (Services.DOUBAN.equals(service))
			b.append("<NickName>").append(Http.esc(known == null ? "" : known.nick)).append("</NickName><UserIcon>")
					.append(Http.esc(known == null ? "" : known.icon)).append("</UserIcon>");
		else if (Services.PANDORA.equals(service))
			b.append("<UserId>").append(Http.esc(known == null ? "" : known.id)).append("</UserId>");
		return b.toString();
	}

	/** BrowseQueue(name) of a music-service source: its account, as a one-entry list. */
	String accountQueueXml(String source) {
		String[] a = accounts.get(source);
		if (a == null)
			a = new String[] { "", "0", "", "" };
		return "<?xml version=\"1.0\"?>\n<PlayQueues>\n<TotalQueue>1</TotalQueue>\n<CurrentPlayList>\n<Name>" + Http.esc(source)
				+ "</Name>\n</CurrentPlayList>\n<PlayListInfo>\n<List1>" + accountXml(source, a) + "</List1>\n</PlayListInfo>\n</PlayQueues>";
	}
}
