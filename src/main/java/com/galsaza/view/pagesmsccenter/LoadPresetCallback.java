package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueListener;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.b.PresetKey;

import java.util.List;

/**
 * Takes the preset slot at index from the speaker's key mapping, read again, and puts it back
 * into the preset menu at that index.
 */
final class LoadPresetCallback implements QueueListener {
	final CurrPlayListActivity activity;
	final int index;

	LoadPresetCallback(CurrPlayListActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onError() {
		WAApplication.instance.showProgressDialog(activity, false, null);
		WAApplication.instance.showToast(activity, activity.getString(R.string.preset_failed));
	}

	@Override
	public void onQueueLoaded(final List<PresetKey> items) {
		WAApplication.instance.showProgressDialog(activity, false, null);
		if (items == null || index < 0 || index >= items.size() || activity.handler == null) {
			return;
		}
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				if (activity.menuDialog != null) {
					activity.menuDialog.replacePresetAt(items.get(index), index);
				}
			}
		});
	}
}
