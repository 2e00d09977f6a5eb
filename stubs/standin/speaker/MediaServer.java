/*
 * Stand-in for the speaker (a device): a DLNA media server on the LAN (MediaServer:1) with a
 * ContentDirectory over a few folders and tracks. SSDP on UDP <ip>:1900, description, SCPDs and
 * SOAP on <ip>:49152. Actions:
 *  ContentDirectory: Browse(ObjectID, BrowseFlag, Filter, StartingIndex, RequestedCount,
 *    SortCriteria) -> Result (DIDL-Lite), NumberReturned, TotalMatches, UpdateID
 *    (BrowseFlag BrowseDirectChildren or BrowseMetadata; RequestedCount 0 = all);
 *    GetSystemUpdateID() -> Id; GetSearchCapabilities() -> SearchCaps; GetSortCapabilities() -> SortCaps
 *  ConnectionManager: GetProtocolInfo() -> Source, Sink
 * Tree: 0 root / 1 Music / 11 Albums / 111 Field Notes, 112 Quiet Hours (tracks); 12 All Tracks;
 *  2 Playlists / 21 Evening. Track URLs http://<ip>:49152/media/<id>.mp3 (not served: no audio).
 */
package standin.speaker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MediaServer implements Upnp.Actions, Ssdp.Device {
	static final String TYPE = "urn:schemas-upnp-org:device:MediaServer:1";

	final String ip;
	final String udn;
	final String name;
	final Upnp.Service cds, cm;
	private Ssdp ssdp;
	private Http.Server server;

	/** An entry of the tree: a container (children) or an item (track). */
	private static final class Node {
		String id, parent, title, artist = "", album = "";
		int seconds;
		final List<Node> children = new ArrayList<Node>();
		boolean container;
	}

	private final Map<String, Node> nodes = new LinkedHashMap<String, Node>();

	MediaServer(String ip, String uuid, String name) {
		this.ip = ip;
		this.udn = uuid.startsWith("uuid:") ? uuid : "uuid:" + uuid;
		this.name = name;
		cds = new Upnp.Service("ContentDirectory", "urn:schemas-upnp-org:service:ContentDirectory:1",
				"urn:upnp-org:serviceId:ContentDirectory", "")
				.action("Browse", "ObjectID,BrowseFlag,Filter,StartingIndex,RequestedCount,SortCriteria",
						"Result,NumberReturned,TotalMatches,UpdateID")
				.action("GetSystemUpdateID", "", "Id").action("GetSearchCapabilities", "", "SearchCaps")
				.action("GetSortCapabilities", "", "SortCaps")
				.types("ui4", "StartingIndex", "RequestedCount", "NumberReturned", "TotalMatches", "UpdateID", "Id");
		// Only GetProtocolInfo is declared, while ConnectionManager:1 also requires
		// GetCurrentConnectionIDs and GetCurrentConnectionInfo, so a control point that calls
		// those gets no such action from this stub.
		cm = new Upnp.Service("ConnectionManager", "urn:schemas-upnp-org:service:ConnectionManager:1",
				"urn:upnp-org:serviceId:ConnectionManager", "").action("GetProtocolInfo", "", "Source,Sink");

		Node root = container("0", "-1", name);
		Node music = container("1", "0", "Music");
		Node albums = container("11", "1", "Albums");
		Node a1 = container("111", "11", "Field Notes");
		Node a2 = container("112", "11", "Quiet Hours");
		Node all = container("12", "1", "All Tracks");
		Node lists = container("2", "0", "Playlists");
		Node evening = container("21", "2", "Evening");
		link(root, music, lists);
		link(music, albums, all);
		link(albums, a1, a2);
		link(lists, evening);
		String[][] tracks = { { "Morning Walk", "Ada Lind", "111", "201" }, { "Harbour Lights", "Ada Lind", "111", "187" },
				{ "Tin Roof Rain", "Ada Lind", "111", "243" }, { "Slow River", "The Quiet Hours", "112", "276" },
				{ "Paper Boats", "The Quiet Hours", "112", "198" }, { "Lantern", "The Quiet Hours", "112", "221" } };
		for (int i = 0; i < tracks.length; i++) {
			Node t = new Node();
			t.id = "t" + (i + 1);
			t.parent = tracks[i][2];
			t.title = tracks[i][0];
			t.artist = tracks[i][1];
			t.album = nodes.get(tracks[i][2]).title;
			t.seconds = Integer.parseInt(tracks[i][3]);
			nodes.put(t.id, t);
			nodes.get(t.parent).children.add(t);
			all.children.add(t);
			if (i % 2 == 1)
				evening.children.add(t);
		}
	}

	private Node container(String id, String parent, String title) {
		Node n = new Node();
		n.id = id;
		n.parent = parent;
		n.title = title;
		n.container = true;
		nodes.put(id, n);
		return n;
	}

	private static void link(Node parent, Node... children) {
		parent.children.addAll(Arrays.asList(children));
	}

	void start() throws IOException {
		ssdp = new Ssdp(ip, this);
		String description = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
				+ "<specVersion><major>1</major><minor>0</minor></specVersion><URLBase>http://" + ip + ":49152</URLBase><device>"
				+ "<deviceType>" + TYPE + "</deviceType><friendlyName>" + Http.esc(name) + "</friendlyName>"
				+ "<manufacturer>StandIn Media</manufacturer><modelName>Media Server stand-in</modelName><modelNumber>1</modelNumber>"
				+ "<UDN>" + udn + "</UDN><serviceList>" + cds.descriptionEntry() + cm.descriptionEntry()
				+ "</serviceList></device></root>";
		server = new Http.Server(ip, 49152, new Upnp.DeviceHandler(description, Arrays.asList(cds, cm), this, ip));
	}

	void stop() {
		if (ssdp != null)
			ssdp.close();
		if (server != null)
			server.close();
	}

	@Override
	public boolean answersSearch() {
		return true;
	}

	@Override
	public String udn() {
		return udn;
	}

	@Override
	public String deviceType() {
		return TYPE;
	}

	@Override
	public List<String> serviceTypes() {
		return Arrays.asList(cds.type, cm.type);
	}

	@Override
	public String location() {
		return "http://" + ip + ":49152/description.xml";
	}

	@Override
	public boolean answersExtra(String st) {
		return false;
	}

	@Override
	public Map<String, String> invoke(Upnp.Service service, String action, Map<String, String> in) throws Upnp.Fault {
		Map<String, String> o = new LinkedHashMap<String, String>();
		if (action.equals("GetProtocolInfo")) {
			o.put("Source", "http-get:*:audio/mpeg:*");
			o.put("Sink", "");
		} else if (action.equals("GetSystemUpdateID")) {
			o.put("Id", "1");
		} else if (action.equals("GetSearchCapabilities")) {
			o.put("SearchCaps", "");
		} else if (action.equals("GetSortCapabilities")) {
			o.put("SortCaps", "");
		} else if (action.equals("Browse")) {
			Node n = nodes.get(in.get("ObjectID"));
			if (n == null)
				throw new Upnp.Fault(701, "No such object: " + in.get("ObjectID"));
			int start = Speaker.parseInt(in.get("StartingIndex"));
			int count = Speaker.parseInt(in.get("RequestedCount"));
			List<Node> list;
			int total;
			if (in.get("BrowseFlag").equals("BrowseMetadata")) {
				list = Arrays.asList(n);
				total = 1;
			} else if (in.get("BrowseFlag").equals("BrowseDirectChildren")) {
				total = n.children.size();
				int from = Math.min(Math.max(0, start), total);
				int to = count <= 0 ? total : Math.min(total, from + count);
				list = n.children.subList(from, to);
			} else {
				throw new Upnp.Fault(402, "Invalid Args: BrowseFlag");
			}
			// Filter is never read: each node is written with all its properties, whereas a
			// ContentDirectory service returns only the required properties plus those Filter
			// names (all of them for "*").
			StringBuilder b = new StringBuilder("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" "
					+ "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">");
			for (Node x : list)
				b.append(didl(x));
			b.append("</DIDL-Lite>");
			o.put("Result", b.toString());
			o.put("NumberReturned", String.valueOf(list.size()));
			o.put("TotalMatches", String.valueOf(total));
			o.put("UpdateID", "1");
		}
		return o;
	}

	private String didl(Node n) {
		if (n.container)
			return "<container id=\"" + n.id + "\" parentID=\"" + n.parent + "\" childCount=\"" + n.children.size()
					+ "\" restricted=\"1\" searchable=\"1\"><dc:title>" + Http.esc(n.title)
					+ "</dc:title><upnp:class>object.container.storageFolder</upnp:class></container>";
		String url = "http://" + ip + ":49152/media/" + n.id + ".mp3";
		String item = Queues.didl(n.id, n.parent, n.title, n.artist, n.album, "", url, n.seconds, "object.item.audioItem.musicTrack");
		return item.substring(item.indexOf("<item"), item.indexOf("</DIDL-Lite>"));
	}
}
