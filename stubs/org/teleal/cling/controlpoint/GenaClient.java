// Stand-in for the UPnP library (org.teleal.cling): GENA on the control point side: SUBSCRIBE
// with a callback URL on the local callback server, renewal before the granted timeout runs out,
// UNSUBSCRIBE, and the in-order delivery of NOTIFY events to the SubscriptionCallback.
package org.teleal.cling.controlpoint;

import java.io.IOException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.teleal.cling.model.b.b;

final class GenaClient {

	private static final Logger log = Logger.getLogger(GenaClient.class.getName());
	static final int TIMEOUT_MS = 5000;

	private GenaClient() {
	}

	/** One subscription as the control point tracks it. */
	static final class Active {
		final c callback;
		final CountDownLatch established = new CountDownLatch(1);
		volatile String path;
		volatile b subscription;
		volatile ScheduledFuture<?> renewal;
		volatile boolean ended;
		private long lastSequence = -1;

		Active(c callback) {
			this.callback = callback;
		}

		String sid() {
			b s = subscription;
			return s == null ? null : s.getSubscriptionId();
		}

		/** Hands one event on, after "established"; a gap in the sequence is reported first. */
		void deliver(String sid, long seq, Map<String, org.teleal.cling.model.f.a> values) {
			try {
				if (!established.await(TIMEOUT_MS, TimeUnit.MILLISECONDS)) return;
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
			synchronized (this) {
				b s = subscription;
				if (ended || s == null || !sid.equals(s.getSubscriptionId())) return;
				if (lastSequence >= 0 && seq != 0 && seq <= lastSequence) return;
				if (lastSequence >= 0 && seq > lastSequence + 1) callback.fireMissed(s);
				lastSequence = seq;
				s.receive(seq, values);
				callback.fireReceived(s);
			}
		}
	}

	static int parseTimeout(String header, int fallback) {
		if (header == null) return fallback;
		String h = header.trim().toLowerCase(Locale.ROOT);
		if (h.equals("second-infinite") || h.equals("infinite")) return Integer.MAX_VALUE;
		if (h.startsWith("second-")) {
			try {
				return Integer.parseInt(h.substring(7).trim());
			} catch (NumberFormatException e) {
				return fallback;
			}
		}
		return fallback;
	}

	static void subscribe(c callback) {
		ControlPoint cp = callback.getControlPoint();
		URL eventURL = callback.getService().getEventSubscriptionURL();
		if (eventURL == null) {
			log.warning("Service has no eventSubURL: " + callback.getService());
			callback.fireFailed();
			return;
		}
		Active active = new Active(callback);
		callback.active = active;
		try {
			String callbackURL = cp.getGenaServer().register(active, eventURL);
			Map<String, String> headers = new LinkedHashMap<String, String>();
			headers.put("CALLBACK", "<" + callbackURL + ">");
			headers.put("NT", "upnp:event");
			headers.put("TIMEOUT", "Second-" + callback.requestedDurationSeconds);
			RawHttp.Message resp = RawHttp.request("SUBSCRIBE", eventURL, headers, TIMEOUT_MS);
			String sid = resp.header("SID");
			if (resp.status() != 200 || sid == null) {
				throw new IOException("SUBSCRIBE answered " + resp.startLine);
			}
			int timeout = parseTimeout(resp.header("TIMEOUT"), callback.requestedDurationSeconds);
			b subscription = new b(callback.getService(), timeout);
			subscription.setSubscriptionId(sid);
			active.subscription = subscription;
			callback.setSubscription(subscription);
			scheduleRenewal(active, timeout);
			try {
				callback.fireEstablished(subscription);
			} finally {
				active.established.countDown();
			}
		} catch (IOException e) {
			log.warning("Subscription to " + eventURL + " failed: " + e);
			cp.getGenaServer().unregister(active);
			callback.fireFailed();
		}
	}

	private static void scheduleRenewal(final Active active, int timeoutSeconds) {
		if (timeoutSeconds == Integer.MAX_VALUE) return;
		long delay = Math.max(5, timeoutSeconds * 3L / 4);
		active.renewal = active.callback.getControlPoint().getScheduler().schedule(new Runnable() {
			@Override
			public void run() {
				renew(active);
			}
		}, delay, TimeUnit.SECONDS);
	}

	private static void renew(Active active) {
		if (active.ended) return;
		b s = active.subscription;
		URL eventURL = active.callback.getService().getEventSubscriptionURL();
		try {
			Map<String, String> headers = new LinkedHashMap<String, String>();
			headers.put("SID", s.getSubscriptionId());
			headers.put("TIMEOUT", "Second-" + active.callback.requestedDurationSeconds);
			RawHttp.Message resp = RawHttp.request("SUBSCRIBE", eventURL, headers, TIMEOUT_MS);
			if (resp.status() != 200) throw new IOException("Renewal answered " + resp.startLine);
			int timeout = parseTimeout(resp.header("TIMEOUT"), active.callback.requestedDurationSeconds);
			s.setTimeoutSeconds(timeout);
			scheduleRenewal(active, timeout);
		} catch (IOException e) {
			log.warning("Renewal of " + s.getSubscriptionId() + " failed: " + e);
			finish(active);
		}
	}

	private static void finish(Active active) {
		synchronized (active) {
			if (active.ended) return;
			active.ended = true;
		}
		ScheduledFuture<?> r = active.renewal;
		if (r != null) r.cancel(false);
		ControlPoint cp = active.callback.getControlPoint();
		if (cp != null) cp.getGenaServer().unregister(active);
		if (active.subscription != null) active.callback.fireEnded(active.subscription);
	}

	/** UNSUBSCRIBE (when established), then "ended". */
	static void end(c callback) {
		Active active = callback.active;
		if (active == null || active.ended) return;
		b s = active.subscription;
		if (s != null) {
			try {
				Map<String, String> headers = new LinkedHashMap<String, String>();
				headers.put("SID", s.getSubscriptionId());
				RawHttp.request("UNSUBSCRIBE", callback.getService().getEventSubscriptionURL(), headers, TIMEOUT_MS);
			} catch (IOException e) {
				log.fine("UNSUBSCRIBE failed: " + e);
			}
		}
		finish(active);
	}
}
