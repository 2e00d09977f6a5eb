package com.galsaza.view.pagesmsccenter;

import com.galsaza.task.callback.ResultCallback;
import com.galsaza.upnp.QueueController;
import com.galsaza.upnp.QueueListener;

import org.teleal.cling.support.c.a.b.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a range of the speaker's preset slots (its PlayQueue key mapping).
 */
final class PresetLoader {

	static final String PRESETS = "presets";

	private PresetLoader() {
	}

	/**
	 * Slots first..last are one-based and inclusive; the callback's map holds them as a List<b>
	 * under "presets" (fewer when the speaker has fewer slots).
	 */
	static void fetchPresets(final int first, final int last, final ResultCallback callback) {
		QueueController.fetchCurrentQueue(new QueueListener() {
			@Override
			public void onQueueLoaded(List<b> items) {
				List<b> range = new ArrayList<b>();
				for (int slot = Math.max(first, 1); items != null && slot <= last && slot <= items.size(); slot++) {
					range.add(items.get(slot - 1));
				}
				Map<String, Object> result = new HashMap<String, Object>();
				result.put(PRESETS, range);
				callback.onSuccess(result);
			}

			@Override
			public void onError() {
				callback.onError(new Exception("GetKeyMapping failed"));
			}
		});
	}
}
