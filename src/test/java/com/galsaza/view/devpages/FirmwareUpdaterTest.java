package com.galsaza.view.devpages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galsaza.media.device.DownloadCallback;
import com.galsaza.media.device.FirmwareUpdater;
import com.galsaza.media.device.UpgradeCallback;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The firmware upgrade's download and install against the stand-in speakers' HTTP API. */
public class FirmwareUpdaterTest {

	@BeforeClass
	public static void standIns() {
		standin.speaker.Speakers.startAll();
	}

	static final class Steps implements DownloadCallback, UpgradeCallback {
		final List<Integer> percents = new ArrayList<Integer>();
		final CountDownLatch done = new CountDownLatch(1);
		volatile String failure;

		@Override
		public synchronized void onProgress(int percent) {
			percents.add(percent);
		}

		@Override
		public void onComplete() {
			done.countDown();
		}

		@Override
		public void onFailed(String reason) {
			failure = reason;
			done.countDown();
		}
	}

	@Test
	public void aSpeakerWithANewVersionDownloadsAndInstallsIt() throws Exception {
		// speaker 2 (127.0.0.3) is offered firmware 4.2.9000 in stubs/speakers.properties
		Steps download = new Steps();
		FirmwareUpdater.startDownload("127.0.0.3", download);
		assertTrue(download.done.await(40, TimeUnit.SECONDS));
		assertEquals(null, download.failure);
		assertEquals(Integer.valueOf(100), download.percents.get(download.percents.size() - 1));
		assertTrue("progress moves", download.percents.size() > 2);

		Steps install = new Steps();
		FirmwareUpdater.startUpgrade("127.0.0.3", install);
		assertTrue(install.done.await(40, TimeUnit.SECONDS));
		assertEquals(null, install.failure);
		assertEquals(Integer.valueOf(100), install.percents.get(install.percents.size() - 1));
		assertTrue(new org.json.JSONObject(get("127.0.0.3", "getStatusEx")).getString("firmware").contains("4.2.9000"));
	}

	@Test
	public void aSpeakerWithoutANewVersionReportsAFailure() throws Exception {
		Steps download = new Steps();
		FirmwareUpdater.startDownload("127.0.0.2", download);
		assertTrue(download.done.await(10, TimeUnit.SECONDS));
		assertEquals("no new firmware", download.failure);
	}

	static String get(String ip, String command) throws Exception {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
				"http://" + ip + "/httpapi.asp?command=" + command).openConnection();
		java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
		String text = s.hasNext() ? s.next() : "";
		s.close();
		return text;
	}
}
