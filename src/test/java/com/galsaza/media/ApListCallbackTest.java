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
		assertEquals(1, ap.extChannel);
		assertEquals(6, ap.channel);
	}
}
