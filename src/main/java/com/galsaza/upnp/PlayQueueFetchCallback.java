/*
 * Handles a queue fetched for a given device the same way as PlayQueueCallback. "QueueContext" is
 * parsed with KeyListReader.a and sent to onQueueLoaded. Any failure, including one thrown by
 * onQueueLoaded, ends in onError, and a null listener ignores both outcomes.
 */
package com.galsaza.upnp;

import com.galsaza.task.callback.ResultCallback;

import java.util.List;
import java.util.Map;

import org.teleal.cling.support.c.a.b.PresetKey;

final class PlayQueueFetchCallback implements ResultCallback {

	final QueueListener listener;

	PlayQueueFetchCallback(QueueListener listener) {
		this.listener = listener;
	}

	public final void onError(Throwable t) {
		if (listener != null) {
			listener.onError();
		}
	}

	public final void onSuccess(Map actionResults) {
		if (listener != null) {
			try {
				String output = actionResults.get("QueueContext").toString();
				List<PresetKey> items = org.teleal.cling.support.c.a.b.KeyListReader.a(output);
				listener.onQueueLoaded(items);
			} catch (Exception ex) {
				ex.printStackTrace();
				if (listener != null) {
					listener.onError();
				}
			}
		}
	}
}
