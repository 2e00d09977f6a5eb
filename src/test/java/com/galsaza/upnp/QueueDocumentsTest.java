/*
 * Round-trips the PlayQueue XML documents the app exchanges with speakers, with no device or
 * Android runtime: a queue from PlayQueueWriter parsed by PlayQueueReader, the list-info header,
 * the preset KeyList, XmlEscaper's escape and unescape, DIDL-Lite track metadata and the account
 * entries of the queue list.
 */
package com.galsaza.upnp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DoubanSongInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.teleal.cling.support.c.a.a.a.PlayQueueInfo;
import org.teleal.cling.support.c.a.b.PresetKey;
import org.teleal.cling.support.c.a.d.XmlEscaper;
import org.teleal.cling.support.playlist.listinfo.ListInfoItem;

/** The PlayQueue documents the app writes and reads back: play queue, KeyList, DIDL, entries. */
public class QueueDocumentsTest {

	/**
	 * Every track has an artist containing an ampersand, so each written document carries at least
	 * one character that must be escaped.
	 */
	private static AlbumInfo track(String title, String url, long ms) {
		AlbumInfo t = new AlbumInfo();
		t.title = title;
		t.artist = "Artist & Co";
		t.album = "Album";
		t.playUri = url;
		t.duration = ms;
		return t;
	}

	@Test
	public void playQueueDocumentReadsBackInOrderWithEscapedText() {
		List<AlbumInfo> tracks = new ArrayList<AlbumInfo>();
		tracks.add(track("Rock & <Roll>", "http://##:8300/audio-item-1?a=1&b=2", 205000));
		tracks.add(track("Second", "http://##:8300/audio-item-2", 61000));
		// The first title holds <, > and &, and its URI a query with &, so the read-back values
		// show that escaping on write and unescaping on read cancel out.
		String xml = org.teleal.cling.support.c.a.PlayQueueWriter.a("MyList", "WiimuCustomList", "", tracks);

		PlayQueueInfo queue = org.teleal.cling.support.c.a.a.a.PlayQueueReader.a(xml);
		assertEquals("MyList", queue.b);
		assertEquals("WiimuCustomList", queue.c);
		assertEquals(2, queue.a.size());
		AlbumInfo first = queue.a.get(0);
		assertEquals("Rock & <Roll>", first.title);
		assertEquals("Artist & Co", first.artist);
		assertEquals("http://##:8300/audio-item-1?a=1&b=2", first.playUri);
		assertEquals(205000, first.duration);
		// Each read track is expected to carry, as its source type, the list name given to the
		// writer.
		assertEquals("MyList", first.sourceType);
		assertEquals("Second", queue.a.get(1).title);
	}

	@Test
	public void listInfoFieldsGoIntoTheListInfo() {
		ListInfoItem info = new ListInfoItem("jazz_#~ttpodsearch", "Android_x_ttpod_search", "http://search?q=jazz");
		info.sortIndex = 3;
		info.itemType = 1;
		String xml = org.teleal.cling.support.c.a.PlayQueueWriter.a(info, new ArrayList<AlbumInfo>());
		assertTrue(xml.contains("<ListName>jazz_#~ttpodsearch</ListName>"));
		assertTrue(xml.contains("<PageIndex>3</PageIndex>"));
		assertTrue(xml.contains("<ItemType>1</ItemType>"));
		assertTrue(xml.contains("<Radio>0</Radio>"));
		assertTrue(org.teleal.cling.support.c.a.PlayQueueWriter.b(info, new ArrayList()).contains("<Radio>1</Radio>"));
		assertEquals(0, org.teleal.cling.support.c.a.a.a.PlayQueueReader.a(xml).a.size());
	}

	@Test
	public void keyListAlwaysHasMaxNumberKeysAndKeepsEscapedValues() throws Exception {
		String xml = "<?xml version=\"1.0\"?>\n<KeyList>\n<ListName>KeyMappingQueue</ListName>\n<MaxNumber>10</MaxNumber>\n"
				+ "<Key1><Name>Tom &amp; Jerry</Name><PicUrl>http://p/1.jpg</PicUrl><Source>TuneIn</Source>"
				+ "<Url>http://radio/1?x=1&amp;y=2</Url><Metadata>&lt;DIDL-Lite/&gt;</Metadata></Key1>\n"
				+ "<Key2></Key2>\n<Key3><Name>Saved</Name><PicUrl></PicUrl><Source>WiimuCustomList</Source></Key3>\n</KeyList>";
		// The reply has only three keys, Key2 empty, yet ten entries come back, one per key up to
		// MaxNumber with blanks for absent ones; escaped text such as &amp; stays escaped.
		List<PresetKey> keys = org.teleal.cling.support.c.a.b.KeyListReader.a(xml);
		assertEquals(10, keys.size());
		assertEquals("Tom &amp; Jerry", keys.get(0).a);
		assertEquals("http://radio/1?x=1&amp;y=2", keys.get(0).b);
		assertTrue(keys.get(0).f);
		assertEquals("", keys.get(1).a);
		assertFalse(keys.get(2).f);
		assertEquals("WiimuCustomList", keys.get(2).e);
		assertEquals("", keys.get(9).a);
	}

	@Test(expected = Exception.class)
	public void aReplyThatIsNoKeyListIsAnError() throws Exception {
		// Any exception passes: the test only requires that a document whose root is not KeyList
		// is rejected instead of read as an empty list.
		org.teleal.cling.support.c.a.b.KeyListReader.a("<PlayList></PlayList>");
	}

	@Test
	public void escapeIsStableOnEscapedText() {
		String plain = "a<b>&\"c'";
		// Worked case: a<b>&"c' becomes a&lt;b&gt;&amp;&quot;c&apos;; unescaping and escaping
		// again gives the same text, &#233; decodes to é, and a bare & without an entity name is
		// left as is.
		String once = XmlEscaper.a(plain);
		assertEquals("a&lt;b&gt;&amp;&quot;c&apos;", once);
		assertEquals(once, XmlEscaper.a(XmlEscaper.b(once)));
		assertEquals(plain, XmlEscaper.b(once));
		assertEquals("\u00e9", XmlEscaper.b("&#233;"));
		assertEquals("& alone", XmlEscaper.b("& alone"));
	}

	@Test
	public void didlWithoutArtistUsesTheCreator() {
		String didl = "<DIDL-Lite><item id=\"42\" parentID=\"0\"><dc:title>T</dc:title><dc:creator>C</dc:creator>"
				+ "<res duration=\"1:02:03.500\">http://x/y.mp3</res></item></DIDL-Lite>";
		// The item has dc:creator but no artist element, so the artist comes from the creator; the
		// duration 1:02:03.500 is 3600000 + 120000 + 3000 + 500 = 3723500 ms, and the id 42
		// becomes the song id.
		AlbumInfo info = org.teleal.cling.support.c.a.d.DidlTrack.a(didl);
		assertEquals("C", info.artist);
		assertEquals(42, info.songId);
		assertEquals(3723500, info.duration);
		assertEquals("http://x/y.mp3", info.playUri);
		// The second parser takes the same DIDL in escaped form and tags the track with its own
		// fixed source type.
		assertEquals("QPlay", org.teleal.cling.support.c.a.d.DidlTrack.b(XmlEscaper.a(didl)).sourceType);
	}

	@Test
	public void doubanMetadataKeepsItsStationFields() throws Exception {
		String didl = "<DIDL-Lite><item id=\"1\"><dc:title>S</dc:title><song:id>77</song:id>"
				+ "<song:stationid>9</song:stationid><song:like>1</song:like><res>http://d/s.mp3</res></item></DIDL-Lite>";
		// The reader returns the account-specific subclass, so the cast holds and the song id,
		// station id and like flag are kept as strings.
		DoubanSongInfo song = (DoubanSongInfo) org.teleal.cling.support.c.a.a.b.DoubanTrackReader.a(didl);
		assertEquals("77", song.songId2);
		assertEquals("9", song.stationId);
		assertEquals("1", song.songLike);
		assertEquals("Douban", song.sourceType);
	}

	@Test
	public void accountEntriesOfTheQueueList() {
		String entry = "<Name>Douban</Name><Source>Douban</Source><UserName>me@x</UserName><Status>1</Status>";
		org.teleal.cling.support.c.a.a.c.DoubanEntry douban = (org.teleal.cling.support.c.a.a.c.DoubanEntry) new org.teleal.cling.support.c.a.a.DoubanEntryReader(entry).a();
		assertEquals("me@x", douban.a);
		assertEquals("1", douban.m);
		assertEquals("Douban", douban.c);
		org.teleal.cling.support.c.a.a.c.PandoraEntry pandora = (org.teleal.cling.support.c.a.a.c.PandoraEntry) new org.teleal.cling.support.c.a.a.PandoraEntryReader(
				"<Name>Pandora</Name><UserName>p@x</UserName><Status>2</Status>").a();
		assertEquals("p@x", pandora.j);
		assertEquals("2", pandora.m);
		assertEquals("Pandora", pandora.c);
	}
}
