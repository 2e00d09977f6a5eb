/*
 * Handles the device-language picker. Choosing a language shows a progress dialog and sends a
 * setLanguage command to the primary device over HTTP GET. After a fixed 3-second delay,
 * ReturnToDeviceRunnable clears that dialog, whatever the device answered. Cancelling only closes
 * the picker.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;

import com.galsaza.app.WAApplication;
import com.galsaza.http.HttpHelper;
import com.galsaza.http.StringResponseHandler;
import com.galsaza.view.dialog.LanguageDialogListener;
import com.galsaza.youzhuan.R;

final class AboutLanguageListener implements LanguageDialogListener {
	/**
	 * Gives the progress dialog its context and supplies the string resource and the handler used
	 * for the delayed step.
	 */
	final AboutDeviceActivity activity;

	@Override
	public final void onLanguageSelected(Dialog dialog, String languageCode) {
		WAApplication
				.instance
				.showProgressDialog(
						activity,
						true,
						activity.getString(R.string.ap_config_current_device_going));

		String url = String.format(
				"http://%s/httpapi.asp?command=setLanguage:%s",
				WAApplication.instance.primaryDevice.ip, languageCode);
		// The bare StringResponseHandler leaves the reply unused here; the delay below drives the
		// rest of the flow.
		HttpHelper.get(url, new StringResponseHandler());
		// Posted before the picker is dismissed; the runnable later reads back this listener's
		// activity.
		activity.handler.postDelayed(new ReturnToDeviceRunnable(this), 3000);
		dialog.dismiss();
	}

	@Override
	public final void onCancelled(Dialog dialog) {
		dialog.dismiss();
	}

	AboutLanguageListener(AboutDeviceActivity activity) {
		super();
		this.activity = activity;
	}
}
