package com.galsaza.media.iheartradio;

import static org.junit.Assert.assertEquals;

import com.galsaza.media.iheartradio.model.StationGroup;
import com.galsaza.media.radio.model.RadioStation;

import org.json.JSONException;
import org.junit.Test;

import java.util.List;

public class IHeartParserTest {

	private static final String STATIONS = "{\"hits\":["
			+ "{\"id\":1,\"name\":\"Z100\",\"description\":\"Hit music\",\"logo\":\"http://img/z.png\","
			+ "\"streams\":{\"secure_shoutcast_stream\":\"https://s/z\",\"shoutcast_stream\":\"http://s/z\"}},"
			+ "{\"id\":2,\"name\":\"Talk\",\"streams\":{\"hls_stream\":\"http://s/t.m3u8\"}},"
			+ "{\"id\":3,\"name\":\"Silent\"}]}";

	@Test
	public void stationsTakeThePlainShoutcastStreamFirst() throws Exception {
		List<RadioStation> stations = IHeartParser.parseStations(STATIONS);

		assertEquals(3, stations.size());
		assertEquals("http://s/z", stations.get(0).streamUrl);
		assertEquals("http://s/t.m3u8", stations.get(1).streamUrl);
		assertEquals("", stations.get(2).streamUrl);
		assertEquals("Hit music", stations.get(0).description);
	}

	@Test
	public void marketStationsCarryTheMarketName() throws Exception {
		List<StationGroup> items = IHeartParser.parseMarketStations(STATIONS, "New York, NY");

		assertEquals("Z100", items.get(0).title);
		assertEquals("http://img/z.png", items.get(0).imageUrl);
		assertEquals("New York, NY", items.get(1).group);
	}

	@Test(expected = JSONException.class)
	public void aReplyWithoutHitsIsAnError() throws Exception {
		IHeartParser.parseGenres("{\"error\":\"not found\"}");
	}
}
