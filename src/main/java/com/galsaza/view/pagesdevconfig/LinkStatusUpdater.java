/*
 * Run on the UI thread by showLinkStatus, it sets the AP page's link status line: a null or empty
 * SSID shows the no-link text, any other SSID shows the linked text, a space and the SSID, such as
 * "<linked text> HomeNet".
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.youzhuan.R;

final class LinkStatusUpdater implements Runnable{	
	
	final DeviceConnectAPActivity activity;
	final String text;

	LinkStatusUpdater(DeviceConnectAPActivity activity, String status){
		this.activity = activity;
		this.text = status;
	}

	@Override
	public final void run() {
		if((text == null) || (text.equals("")))
			activity.linkStatusView.setText(activity.getString(R.string.wifi_link_none));
		else
			activity.linkStatusView.setText(activity.getString(R.string.wifi_link_ok) + " " + text);
	}
}
