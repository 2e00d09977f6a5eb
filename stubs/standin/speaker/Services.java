/*
 * Stand-in for the speaker (a device): the music services it signs in to for the app (Douban FM,
 * Pandora), as far as the speaker sees them: the accounts each service knows and the Douban
 * channels. Read from stubs/speakers.properties (see Speakers.defaults for the same set):
 *  douban.account.N=name,password[,nick name[,avatar url]]   pandora.account.N=e-mail,password
 *  douban.channel.N=channel id,group,name   douban.channel.N.tracks=Title/Artist;Title/Artist;...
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

	static final class Channel {
		String id = "", group = "", name = "";
		/** {title, artist} */
		final List<String[]> tracks = new ArrayList<String[]>();
	}

	private static final Map<String, LinkedHashMap<String, Account>> accounts = new LinkedHashMap<String, LinkedHashMap<String, Account>>();
	private static final List<Channel> channels = new ArrayList<Channel>();

	private Services() {
	}

	static synchronized void load(Properties p) {
		accounts.clear();
		channels.clear();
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
		for (int i = 1; p.getProperty("douban.channel." + i) != null; i++) {
			String[] f = p.getProperty("douban.channel." + i).split(",", 3);
			if (f.length < 3)
				continue;
			Channel c = new Channel();
			c.id = f[0].trim();
			c.group = f[1].trim();
			c.name = f[2].trim();
			for (String t : p.getProperty("douban.channel." + i + ".tracks", "").split(";")) {
				String[] ta = t.split("/", 2);
				if (!ta[0].trim().isEmpty())
					c.tracks.add(new String[] { ta[0].trim(), ta.length > 1 ? ta[1].trim() : "" });
			}
			channels.add(c);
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

	static synchronized List<Channel> doubanChannels() {
		return new ArrayList<Channel>(channels);
	}

	/** A Douban channel as a play queue of the speaker (source "Douban"). */
	static Queues.Queue channelQueue(String ip, Channel c) {
		Queues.Queue q = new Queues.Queue();
		q.name = c.name;
		q.source = "Douban";
		q.channelId = c.id;
		q.channelGroup = c.group;
		for (int i = 0; i < c.tracks.size(); i++) {
			String[] t = c.tracks.get(i);
			String id = "douban-" + c.id + "-" + (i + 1);
			String url = "http://" + ip + ":49152/douban/" + c.id + "/" + (i + 1) + ".mp3";
			q.tracks.add(Queues.Track.of(url, Queues.didl(id, "douban-" + c.id, t[0], t[1], c.name, "", url, 200 + 17 * i,
					"object.item.audioItem.musicTrack"), id, "Douban"));
		}
		return q;
	}
}
