/*
 * Stand-in for the speaker (a device): the music services it signs in to for the app (Douban FM,
 * Pandora), as far as the speaker sees them: the accounts each service knows, the Douban
 * channels and each Pandora account's stations. Read from stubs/speakers.properties (see
 * Speakers.defaults for the same set):
 *  douban.account.N=name,password[,nick name[,avatar url]]   pandora.account.N=e-mail,password
 *  douban.channel.N=channel id,group,name   douban.channel.N.tracks=Title/Artist;Title/Artist;...
 *  pandora.station.N=station id,account e-mail,name   pandora.station.N.tracks=(as for a channel)
 * The speaker is handed an account with PlayQueue UserRegister(AccountInfo "name:password", or
 * "name:password:ip:port" with a proxy, SourceName). A known name with its password signs in
 * (status "1"); a known name with another password is refused with status "3" (wrong name or
 * password). UserRegister is also how a new name reaches the service, so a name the service does
 * not know yet is registered with that password and signed in. Registered names are kept for the
 * run, shared by all speakers (one service behind them).
 */
package standin.speaker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

final class Services {

	static final String DOUBAN = "douban", PANDORA = "pandora";
	/** The statuses the app reads: signed in, and wrong name or password. */
	static final String SIGNED_IN = "1", REFUSED = "3";

	static final class Account {
		String name = "", password = "", nick = "", icon = "", id = "";
	}

	/** A Douban channel, or a Pandora station (group: the account it belongs to). */
	static final class Channel {
		String id = "", group = "", name = "";
		/** {title, artist} */
		final List<String[]> tracks = new ArrayList<String[]>();
	}

	private static final Map<String, LinkedHashMap<String, Account>> accounts = new LinkedHashMap<String, LinkedHashMap<String, Account>>();
	private static final List<Channel> channels = new ArrayList<Channel>();
	private static final List<Channel> stations = new ArrayList<Channel>();

	private Services() {
	}

	static synchronized void load(Properties p) {
		accounts.clear();
		channels.clear();
		stations.clear();
		for (String service : new String[] { DOUBAN, PANDORA }) {
			LinkedHashMap<String, Account> known = new LinkedHashMap<String, Account>();
			for (int i = 1; p.getProperty(service + ".account." + i) != null; i++) {
				String[] f = p.getProperty(service + ".account." + i).split(",", 4);
				Account a = new Account();
				a.name = f[0].trim();
				a.password = f.length > 1 ? f[1].trim() : "";
				a.nick = f.length > 2 ? f[2].trim() : a.name;
				a.icon = f.length > 3 ? f[3].trim() : "";
				a.id = service + "-" + i;
				known.put(a.name, a);
			}
			accounts.put(service, known);
		}
		loadChannels(p, "douban.channel.", channels);
		loadChannels(p, "pandora.station.", stations);
	}

	private static void loadChannels(Properties p, String key, List<Channel> into) {
		for (int i = 1; p.getProperty(key + i) != null; i++) {
			String[] f = p.getProperty(key + i).split(",", 3);
			if (f.length < 3)
				continue;
			Channel c = new Channel();
			c.id = f[0].trim();
			c.group = f[1].trim();
			c.name = f[2].trim();
			for (String t : p.getProperty(key + i + ".tracks", "").split(";")) {
				String[] ta = t.split("/", 2);
				if (!ta[0].trim().isEmpty())
					c.tracks.add(new String[] { ta[0].trim(), ta.length > 1 ? ta[1].trim() : "" });
			}
			into.add(c);
		}
	}

	/** The service a UserRegister SourceName stands for ("douban", "pandora"), or null. */
	static String service(String source) {
		String s = source.toLowerCase(Locale.ROOT);
		if (s.contains(DOUBAN))
			return DOUBAN;
		if (s.contains(PANDORA))
			return PANDORA;
		return null;
	}

	/**
	 * Signs the name in to the service: SIGNED_IN when the password matches (a new name is
	 * registered first), REFUSED when the name is taken with another password.
	 */
	static synchronized String signIn(String service, String name, String password) {
		LinkedHashMap<String, Account> known = accounts.get(service);
		if (known == null) {
			known = new LinkedHashMap<String, Account>();
			accounts.put(service, known);
		}
		Account a = known.get(name);
		if (a == null) {
			a = new Account();
			a.name = name;
			a.password = password;
			a.nick = name;
			a.id = service + "-" + (known.size() + 1);
			known.put(name, a);
			return SIGNED_IN;
		}
		return a.password.equals(password) ? SIGNED_IN : REFUSED;
	}

	static synchronized Account account(String service, String name) {
		LinkedHashMap<String, Account> known = accounts.get(service);
		return known == null ? null : known.get(name);
	}

	/** What the account signed in to the service is offered: every Douban channel, or its Pandora stations. */
	static synchronized List<Channel> channels(String service, String account) {
		if (DOUBAN.equals(service))
			return new ArrayList<Channel>(channels);
		List<Channel> r = new ArrayList<Channel>();
		for (Channel c : stations)
			if (PANDORA.equals(service) && c.group.equals(account))
				r.add(c);
		return r;
	}

	/**
	 * A Douban channel or a Pandora station as a play queue of the speaker (source "Douban" or
	 * "Pandora"). A Douban track's metadata also carries song:id, song:stationid and song:like,
	 * the last following the likes the speaker's records hold for the signed-in account.
	 */
	static Queues.Queue channelQueue(String ip, String service, Channel c, Queues records) {
		boolean douban = DOUBAN.equals(service);
		Queues.Queue q = new Queues.Queue();
		q.name = c.name;
		q.source = douban ? "Douban" : "Pandora";
		q.channelId = douban ? c.id : "";
		q.channelGroup = douban ? c.group : "";
		q.stationId = douban ? "" : c.id;
		for (int i = 0; i < c.tracks.size(); i++) {
			String[] t = c.tracks.get(i);
			String id = service + "-" + c.id + "-" + (i + 1);
			String url = "http://" + ip + ":49152/" + service + "/" + c.id + "/" + (i + 1) + ".mp3";
			String didl = Queues.didl(id, service + "-" + c.id, t[0], t[1], c.name, "", url, 200 + 17 * i,
					"object.item.audioItem.musicTrack");
			if (douban)
				didl = didl.replace("<item ", "<item xmlns:song=\"www.wiimu.com/song/\" ").replace("</item>", "<song:id>" + Http.esc(id)
						+ "</song:id><song:stationid>" + Http.esc(c.id) + "</song:stationid></item>");
			Queues.Track track = Queues.Track.of(url, didl, id, q.source);
			track.records = douban ? records : null;
			q.tracks.add(track);
		}
		return q;
	}
}
