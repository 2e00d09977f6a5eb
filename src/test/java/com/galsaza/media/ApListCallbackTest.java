/*
 * Checks ApListCallback.onTextSuccess on a real wlanGetApListEx reply from a speaker and on a
 * hand-made JSON list, collecting every ApScanItem the listener receives.
 */
package com.galsaza.media;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.galsaza.model.ApScanItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApListCallbackTest {

	@Test
	public void aSpeakersApListIsReadWithItsHexSsids() throws Exception {
		try {
			// This test's application starts nothing, so the speakers are started here before the
			// request.
			standin.speaker.Speakers.startAll();
		} catch (IllegalStateException alreadyServed) {
			// another process on this machine serves the stand-in speakers; their replies are the same
		}
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
				"http://127.0.0.2/httpapi.asp?command=wlanGetApListEx").openConnection();
		java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
		// The \A delimiter makes the Scanner return the whole body as one token; an empty body
		// gives empty text.
		String reply = in.hasNext() ? in.next() : "";
		in.close();
		final List<ApScanItem> got = new ArrayList<ApScanItem>();
		new ApListCallback(new ApListListener() {
			public void onError() {
			}

			public void onApList(String result, List<ApScanItem> apList) {
				got.addAll(apList);
			}
		}).onTextSuccess(reply);

		// An empty list would let the loop below pass without checking anything, so at least one
		// entry is required.
		org.junit.Assert.assertFalse(got.isEmpty());
		for (ApScanItem ap : got) {
			// the list sends SSIDs hex-encoded; the AP page decodes them for display
			org.junit.Assert.assertTrue(ap.ssid, ap.ssid.matches("[0-9A-Fa-f]+"));
			org.junit.Assert.assertFalse(com.galsaza.utils.SsidDecoder.decode(ap.ssid).isEmpty());
		}
	}

	@Test
	public void apListKeepsGoodEntriesWithTheirSecurity() {
		final List<ApScanItem> got = new ArrayList<ApScanItem>();
		ApListCallback callback = new ApListCallback(new ApListListener() {
			public void onError() {
			}

			public void onApList(String result, List<ApScanItem> apList) {
				got.addAll(apList);
			}
		});

		callback.onTextSuccess("{\"aplist\":["
				+ "{\"ssid\":\"Home\",\"bssid\":\"aa:bb\",\"rssi\":70,\"channel\":6,\"auth\":\"WPA2PSK\",\"encry\":\"AES\",\"extch\":1},"
				+ "{\"ssid\":\"Broken\",\"bssid\":\"cc:dd\"}]}");

		assertEquals(1, got.size());
		ApScanItem ap = got.get(0);
		assertEquals("Home", ap.ssid);
		assertEquals("WPA2PSK", ap.auth);
		assertEquals("AES", ap.encryption);
		// extch is read into extChannel and encry into encryption.
		assertEquals(1, ap.extChannel);
		assertEquals(6, ap.channel);
	}
}
