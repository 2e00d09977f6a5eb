package com.galsaza.view.pagesmsccenter;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;
import com.galsaza.youzhuan.R;

import org.teleal.cling.support.c.a.b.b;

import java.util.List;
import java.util.Map;

/**
 * Puts one preset slot, read again from the speaker, back into the preset menu at its index.
 */
final class LoadPresetCallback implements ResultCallback {
	final CurrPlayListActivity activity;
	final int index;

	LoadPresetCallback(CurrPlayListActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onError(Throwable reason) {
		WAApplication.instance.showProgressDialog(activity, false, null);
		WAApplication.instance.showToast(activity, activity.getString(R.string.preset_failed));
	}

	@Override
	public void onSuccess(Map result) {
		WAApplication.instance.showProgressDialog(activity, false, null);
		final List list = result == null ? null : (List) result.get(PresetLoader.PRESETS);
		if (list == null || list.isEmpty() || activity.handler == null) {
			return;
		}
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				if (activity.menuDialog != null) {
					activity.menuDialog.replacePresetAt((b) list.get(0), index);
				}
			}
		});
	}
}
