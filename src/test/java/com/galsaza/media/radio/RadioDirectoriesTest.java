package com.galsaza.media.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.galsaza.media.iheartradio.IHeartParser;
import com.galsaza.media.iheartradio.model.Category;
import com.galsaza.media.radio.menu.MenuItem;
import com.galsaza.media.radio.model.RadioCategory;
import com.galsaza.media.radio.model.RadioStation;

import org.junit.BeforeClass;
import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;

/**
 * The TuneIn and iHeartRadio replies, read by the app's parsers, at the URLs the app asks
 * (NetRadioApi, IHeartRadioApi), as the web stand-in answers them.
 */
public class RadioDirectoriesTest {

	@BeforeClass
	public static void startWeb() {
		standin.web.WebStandIn.start();
	}

	private static String get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
		String text = s.hasNext() ? s.next() : "";
		s.close();
		return text;
	}

	@Test
	public void tuneInMenusLeadToAPlayableStream() throws Exception {
		MenuItem root = OpmlParser.parseMenu(get(OpmlParser.jsonUrl("http://opml.radiotime.com/Browse.ashx")));
		assertFalse(root.children.isEmpty());
		MenuItem station = null;
		// Follow links (and open sections) until a station turns up.
		for (MenuItem link : root.children) {
			if (!"link".equals(link.type)) {
				continue;
			}
			MenuItem menu = OpmlParser.parseMenu(get(OpmlParser.jsonUrl(link.url)));
			station = firstStation(menu);
			if (station != null) {
				break;
			}
		}
		assertNotNull("no station under the root links", station);
		String stream = OpmlParser.firstStream(get(station.url));
		assertNotNull(stream);
		assertTrue(stream.startsWith("http"));
	}

	private static MenuItem firstStation(MenuItem menu) {
		for (MenuItem m : menu.children) {
			if ("audio".equals(m.type)) {
				return m;
			}
			MenuItem inner = firstStation(m);
			if (inner != null) {
				return inner;
			}
		}
		return null;
	}

	@Test
	public void iHeartCategoryGenresFindLiveStationsWithStreams() throws Exception {
		String base = "http://api.iheart.com/api/v2/content/";
		List<Category> categories = IHeartParser.parseCategories(get(base + "categories"));
		assertFalse(categories.isEmpty());
		Category first = categories.get(0);
		List<RadioCategory> genres = IHeartParser.parseCategoryGenres(
				get(base + "categories?id=" + URLEncoder.encode(first.id, "UTF-8")), first.id);
		assertFalse(genres.isEmpty());
		List<RadioStation> stations = IHeartParser.parseStations(
				get(base + "liveStations?limit=100&q=" + URLEncoder.encode(genres.get(0).name, "UTF-8")));
		assertFalse(stations.isEmpty());
		assertTrue(stations.get(0).streamUrl.startsWith("http"));
	}
}
