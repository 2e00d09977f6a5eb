/*
 * Checks IHeartParser's static parsers against small inline JSON replies: a "hits" array of
 * stations, the same array turned into StationGroup rows under a group name the caller passes in,
 * and a category array narrowed to one id. Each test calls the parser directly with no network,
 * and a reply lacking "hits" must throw JSONException.
 */
package com.galsaza.media.iheartradio;

import static org.junit.Assert.assertEquals;

import com.galsaza.media.iheartradio.model.StationGroup;
import com.galsaza.media.radio.model.RadioCategory;
import com.galsaza.media.radio.model.RadioStation;

import org.json.JSONException;
import org.junit.Test;

import java.util.List;

public class IHeartParserTest {

	/**
	 * Three hits cover the stream cases: one with both shoutcast keys, one with only hls_stream,
	 * and one with no streams object at all.
	 */
	private static final String STATIONS = "{\"hits\":["
			+ "{\"id\":1,\"name\":\"Z100\",\"description\":\"Hit music\",\"logo\":\"http://img/z.png\","
			+ "\"streams\":{\"secure_shoutcast_stream\":\"https://s/z\",\"shoutcast_stream\":\"http://s/z\"}},"
			+ "{\"id\":2,\"name\":\"Talk\",\"streams\":{\"hls_stream\":\"http://s/t.m3u8\"}},"
			+ "{\"id\":3,\"name\":\"Silent\"}]}";

	@Test
	public void stationsTakeThePlainShoutcastStreamFirst() throws Exception {
		List<RadioStation> stations = IHeartParser.parseStations(STATIONS);

		assertEquals(3, stations.size());
		// The expected value is the plain shoutcast URL, even though the secure one is listed
		// before it in the JSON.
		assertEquals("http://s/z", stations.get(0).streamUrl);
		assertEquals("http://s/t.m3u8", stations.get(1).streamUrl);
		// A station with no streams still yields an entry, with an empty URL rather than null.
		assertEquals("", stations.get(2).streamUrl);
		assertEquals("Hit music", stations.get(0).description);
	}

	@Test
	public void groupStationsCarryTheNameTheyWereFoundBy() throws Exception {
		List<StationGroup> items = IHeartParser.parseGroupStations(STATIONS, "Top 40");

		assertEquals("Z100", items.get(0).title);
		assertEquals("http://img/z.png", items.get(0).imageUrl);
		// The second argument is copied onto every group row, so the second row also carries "Top
		// 40".
		assertEquals("Top 40", items.get(1).group);
	}

	@Test
	public void categoryGenresComeFromTheAskedCategoryOnly() throws Exception {
		String json = "{\"hits\":[{\"id\":\"1\",\"name\":\"Music\",\"genres\":[{\"id\":7,\"genreName\":\"Rock\"},{\"id\":8,\"name\":\"Jazz\"}]},"
				+ "{\"id\":\"2\",\"name\":\"Talk\",\"genres\":[{\"id\":9,\"genreName\":\"News\"}]}]}";

		List<RadioCategory> genres = IHeartParser.parseCategoryGenres(json, "1");

		assertEquals(2, genres.size());
		assertEquals("Rock", genres.get(0).name);
		// Jazz has "name" instead of "genreName" and is still named. News belongs to category 2
		// and is left out.
		assertEquals("Jazz", genres.get(1).name);
		// The numeric JSON id 7 comes back as the string "7".
		assertEquals("7", genres.get(0).id);
	}

	@Test(expected = JSONException.class)
	public void aReplyWithoutHitsIsAnError() throws Exception {
		IHeartParser.parseGenres("{\"error\":\"not found\"}");
	}
}
