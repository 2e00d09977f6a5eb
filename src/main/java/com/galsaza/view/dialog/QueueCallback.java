/*
 * Handles the reply to a queue query for a preset popup: it parses the reply's QueueContext entry
 * into preset keys and posts a task that shows the popup. If parsing fails or the query errors, it
 * calls showProgressDialog with false at once. A missing entry throws on toString and takes the
 * same path.
 */
package com.galsaza.view.dialog;

import android.app.Activity;

import com.galsaza.app.WAApplication;
import com.galsaza.task.callback.ResultCallback;

import java.util.List;
import java.util.Map;

final class QueueCallback implements ResultCallback {
	final PresetPopupWindow popup;
	final Activity activity;
	
	QueueCallback(PresetPopupWindow popup, Activity activity) {
		this.popup = popup;
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(Map params) {
		if (popup.handler != null) {
			// Drops every task still queued on the popup's handler before posting new ones.
			popup.handler.removeCallbacksAndMessages(null);
			try {
				String xml = params.get("QueueContext").toString();
				List<org.teleal.cling.support.c.a.b.PresetKey> items = org.teleal.cling.support.c.a.b.KeyListReader.a(xml);
				Runnable runnerShow = new ShowPopupRunnable(this, items);
				popup.handler.post(runnerShow);
			} catch (Exception e) {
				popup.handler.removeCallbacksAndMessages(null);
				WAApplication.instance.showProgressDialog(activity, false, null);
			}
			// Posted one second later on success and on parse failure alike.
			Runnable runnerFail = new DismissErrorRunnable(this);
			popup.handler.postDelayed(runnerFail, 1000);
		}
	}
	
	@Override
	public final void onError(Throwable error) {
		popup.handler.removeCallbacksAndMessages(null);
		WAApplication.instance.showProgressDialog(activity, false, null);
	}
}
