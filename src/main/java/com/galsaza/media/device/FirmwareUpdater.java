package com.galsaza.media.device;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs a firmware update on a speaker through its HTTP API: getMvRemoteUpdateStartCheck, then
 * getMvRemoteUpdateStart ("OK" when a new version is offered, else "failed"), then
 * getMvRemoteUpdateStatus ({"status":"idle|download|burn|done","download":n,"burn":n}) polled
 * until the download, and then the install, reach their end. Each job runs on its own thread.
 */
public final class FirmwareUpdater {

	static final long POLL_MILLIS = 500L;
	/** A job gives up after this long without the speaker reaching the next stage. */
	static final long STAGE_TIMEOUT_MILLIS = 10 * 60 * 1000L;
	/** Consecutive failed status requests before a job gives up. */
	static final int MAX_ERRORS = 6;

	private FirmwareUpdater() {
	}

	/** Starts the update and reports the download; onComplete once the speaker installs. */
	public static void startDownload(final String ip, final DownloadCallback callback) {
		Thread t = new Thread("FirmwareDownload") {
			@Override
			public void run() {
				try {
					command(ip, "getMvRemoteUpdateStartCheck");
					String reply = command(ip, "getMvRemoteUpdateStart");
					if (reply == null || !reply.trim().equalsIgnoreCase("OK")) {
						callback.onFailed(reply == null ? "no answer" : "no new firmware");
						return;
					}
				} catch (Exception e) {
					callback.onFailed(String.valueOf(e.getMessage()));
					return;
				}
				finish(poll(ip, "download", callback), callback);
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/** Follows the install of the downloaded firmware to its end. */
	public static void startUpgrade(final String ip, final UpgradeCallback callback) {
		Thread t = new Thread("FirmwareUpgrade") {
			@Override
			public void run() {
				finish(poll(ip, "burn", callback), callback);
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/** Reports the end of a stage: null is a stage that ended well, else the reason it failed. */
	static void finish(String end, StageCallback callback) {
		if (end == null) {
			callback.onComplete();
		} else {
			callback.onFailed(end);
		}
	}

	/**
	 * Polls the status until the stage is over: returns null when it ended well, else the reason.
	 * The download is over once the status is "burn" or "done"; the install once it is "done" or
	 * "idle" with burn at 100.
	 */
	static String poll(String ip, String stage, StageCallback callback) {
		long since = System.currentTimeMillis();
		int errors = 0;
		int last = -1;
		while (System.currentTimeMillis() - since < STAGE_TIMEOUT_MILLIS) {
			try {
				JSONObject status = new JSONObject(command(ip, "getMvRemoteUpdateStatus"));
				errors = 0;
				String state = status.optString("status");
				int percent = status.optInt(stage, 0);
				if (percent != last) {
					last = percent;
					since = System.currentTimeMillis();
					callback.onProgress(percent);
				}
				if (stage.equals("download") && (state.equals("burn") || state.equals("done"))) {
					if (last != 100) {
						callback.onProgress(100);
					}
					return null;
				}
				if (stage.equals("burn") && (state.equals("done") || (state.equals("idle") && percent == 100))) {
					if (last != 100) {
						callback.onProgress(100);
					}
					return null;
				}
				if (state.equals("idle") && percent == 0 && System.currentTimeMillis() - since > 5000L) {
					return "the speaker stopped the update";
				}
			} catch (Exception e) {
				if (++errors >= MAX_ERRORS) {
					return "no answer: " + e.getMessage();
				}
			}
			try {
				Thread.sleep(POLL_MILLIS);
			} catch (InterruptedException e) {
				return "stopped";
			}
		}
		return "timed out";
	}

	/** One HTTP API command; returns the reply text. */
	static String command(String ip, String command) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://" + ip + "/httpapi.asp?command=" + command).openConnection();
		c.setConnectTimeout(5000);
		c.setReadTimeout(5000);
		try {
			InputStream in = c.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			return new String(out.toByteArray(), "UTF-8");
		} finally {
			c.disconnect();
		}
	}
}
