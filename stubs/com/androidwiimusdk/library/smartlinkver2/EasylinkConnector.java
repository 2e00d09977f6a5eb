/*
 * Stand-in for the vendor's Easylink provisioning SDK (com.androidwiimusdk...): it hands the
 * Wi-Fi credentials (the SSID the phone is joined to and the password the app passes) to the
 * speakers waiting to be set up, and reports each speaker that took them and answered.
 * The vendor's radio encoding of the credentials is not known here, so the "air" between phone
 * and speaker is the stand-in speaker itself: the sender hands the credentials over through
 * standin.speaker.Speakers.easylink(ssid, password), which answers with the {UUID, IP} of the
 * speaker it set up (or null while no speaker listens); that speaker then answers SSDP searches as
 * a configured one. The sender repeats every half second until the matcher has a reply, the
 * stop handler's time is up or the app stops it; the callback runs on the sender's thread.
 */
package com.androidwiimusdk.library.smartlinkver2;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.androidwiimusdk.library.smartlinkver2.matcheasylink.bc18983.ProductType;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EasylinkConnector {

	/** How long the sender keeps sending before the stop handler ends it. */
	static final long SEND_MILLIS = 60000L;
	static final long RESEND_MILLIS = 500L;

	private final Context context;
	private ProductType productType = ProductType.MAINMUZO;
	private IMuzoEzlinkCallback callback;

	private Thread sender;
	private volatile boolean sending;
	private volatile boolean matching;
	private volatile long stopAt;
	private final Set<String> matched = new HashSet<String>();

	public EasylinkConnector(Context context) {
		this.context = context == null ? null : context.getApplicationContext();
	}

	public void setProductType(ProductType type) {
		this.productType = type;
	}

	public void setMuzoEzlinkCallback(IMuzoEzlinkCallback callback) {
		this.callback = callback;
	}

	/** Starts sending the phone's SSID with this password; an earlier run is stopped first. */
	public synchronized void startConnection(final String password) {
		stopConnection();
		final String ssid = currentSsid();
		EzlinkLog.a("easylink start: " + productType + " ssid=" + ssid);
		sending = true;
		matching = true;
		stopAt = System.currentTimeMillis() + SEND_MILLIS;
		synchronized (matched) {
			matched.clear();
		}
		sender = new Thread("EasylinkSender") {
			@Override
			public void run() {
				send(ssid, password == null ? "" : password);
			}
		};
		sender.setDaemon(true);
		sender.start();
	}

	private void send(String ssid, String password) {
		while (sending && System.currentTimeMillis() < stopAt) {
			Map<String, String> reply = standin.speaker.Speakers.easylink(ssid, password);
			if (reply != null && matching) {
				boolean fresh;
				synchronized (matched) {
					fresh = matched.add(reply.get("UUID"));
				}
				IMuzoEzlinkCallback cb = callback;
				if (fresh && cb != null) {
					EzlinkLog.a("easylink matched " + reply);
					cb.success(reply);
				}
			}
			try {
				Thread.sleep(RESEND_MILLIS);
			} catch (InterruptedException e) {
				break;
			}
		}
		sending = false;
	}

	/** Stops sending, matching and the stop timer. */
	public synchronized void stopConnection() {
		removeMatcher();
		removeSender();
		removeStopHandler();
	}

	/** Stops reporting replies. */
	public void removeMatcher() {
		matching = false;
	}

	/** Cancels the time limit: the sender runs until removed. */
	public void removeStopHandler() {
		stopAt = Long.MAX_VALUE;
	}

	/** Stops sending. */
	public void removeSender() {
		sending = false;
		Thread t = sender;
		sender = null;
		if (t != null && t != Thread.currentThread()) {
			t.interrupt();
		}
	}

	/** The SSID the phone is joined to, without the quotes Android puts around it. */
	private String currentSsid() {
		if (context == null) {
			return "";
		}
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		String ssid = info == null ? null : info.getSSID();
		if (ssid == null || "<unknown ssid>".equals(ssid)) {
			return "";
		}
		if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
			ssid = ssid.substring(1, ssid.length() - 1);
		}
		return ssid;
	}
}
