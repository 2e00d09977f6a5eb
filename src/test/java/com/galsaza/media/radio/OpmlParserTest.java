/*
 * Tests OpmlParser on an OPML JSON reply and on the plain-text reply of a tune request. parseMenu
 * maps head.title to the root text, and maps each body outline to a MenuItem, nesting through
 * "children". firstStream returns the first URL line of a reply, or null when there is none or the
 * reply is null.
 */
package com.galsaza.media.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galsaza.media.radio.menu.MenuItem;

import org.junit.Test;

public class OpmlParserTest {

	@Test
	public void sectionsKeepTheirStationsAndLinksTheirUrls() throws Exception {
		// The body holds a link outline and an untyped section whose children hold one audio
		// outline.
		String json = "{\"head\":{\"title\":\"Music\",\"status\":\"200\"},\"body\":["
				+ "{\"element\":\"outline\",\"type\":\"link\",\"text\":\"Jazz\",\"URL\":\"http://opml.radiotime.com/Browse.ashx?id=g2\",\"key\":\"jazz\"},"
				+ "{\"element\":\"outline\",\"text\":\"Stations\",\"key\":\"stations\",\"children\":["
				+ "{\"element\":\"outline\",\"type\":\"audio\",\"text\":\"Radio One\",\"subtext\":\"Hits\",\"URL\":\"http://opml.radiotime.com/Tune.ashx?id=s1\",\"image\":\"http://img/s1.png\",\"guide_id\":\"s1\"}]}]}";

		MenuItem menu = OpmlParser.parseMenu(json);

		assertEquals("Music", menu.text);
		assertEquals(2, menu.children.size());
		MenuItem link = menu.children.get(0);
		assertEquals("link", link.type);
		// The outline's "URL" key fills url, and guide_id fills guideId.
		assertEquals("http://opml.radiotime.com/Browse.ashx?id=g2", link.url);
		MenuItem section = menu.children.get(1);
		// A section outline has no "type" key, so its type stays null.
		assertNull(section.type);
		assertEquals(1, section.children.size());
		MenuItem station = section.children.get(0);
		assertEquals("audio", station.type);
		assertEquals("Hits", station.subtext);
		assertEquals("s1", station.guideId);
	}

	@Test
	public void tuneReplyGivesItsFirstStreamAndNothingWithoutOne() {
		// The reply mixes \n and \r\n endings and has a blank line, and the stream must come out
		// without a trailing \r.
		String reply = "#EXTM3U\n\nhttp://stream.example/one.mp3\r\nhttp://stream.example/two.mp3\n";
		assertEquals("http://stream.example/one.mp3", OpmlParser.firstStream(reply));
		assertNull(OpmlParser.firstStream("#EXTM3U\nno stream here\n"));
		assertNull(OpmlParser.firstStream(null));
	}
}
