/*
 * Handles the password dialog that WifiConnector opens for a secured network. onConfirm dismisses
 * it and reports failure through the connector's callback. A valid password triggers a connection
 * attempt and schedules a ReconnectTask to check the result.
 */
package com.galsaza.utils;

import android.app.Activity;
import android.net.wifi.ScanResult;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.dialog.ItemCallback;
import com.galsaza.view.dialog.RepeatPasswordDialog;
import com.galsaza.youzhuan.R;

final class PasswordInputListener
	implements ItemCallback
{

	final WifiConnector connector;
	final RepeatPasswordDialog dialog;
	final Activity activity;
	final DeviceItem request;
	final ScanResult scanResult;
	/**
	 * Holds the security string from WifiConnector, parsed as the security type for connect, not
	 * the typed password.
	 */
	final String password;
	final WifiConnectCallback callback;

	@Override
	public final void onConfirm()
	{
		dialog.dismiss();
		// Clearing the flag lets the next connectToDevice open a dialog again.
		connector.dialogShowing = false;
		WAApplication.instance.showProgressDialog(activity, false, null);
		if (connector.callback != null)
			connector.callback.onFailed();
	}

	@Override
	public final void onConfirmText(String s)
	{
		// A password with a space or under 4 characters keeps the dialog open and only shows a
		// toast.
		if (s.contains(" ") || s.length() < 4)
		{
			WAApplication.instance.showToast(activity, activity.getString(R.string.ap_pwd_error));
		} else
		{
			dialog.dismiss();
			connector.dialogShowing = false;		
			boolean flag = com.galsaza.utils.wificonfig.WifiConfigHelper.connect(activity, connector.wifiManager, scanResult, s, Integer.parseInt(password));
			System.out.println(flag);
			// The password is remembered for this SSID only when connect returned true.
			if (flag) connector.passwordStore.putValue(scanResult.SSID, s);
			connector.handler.postDelayed(new ReconnectTask(connector, request, callback), 10000L);	
		}
	}

	PasswordInputListener(WifiConnector wificonnector, RepeatPasswordDialog repeatpassworddialog, Activity activity1, DeviceItem deviceitem, ScanResult scanresult, String s, WifiConnectCallback wificonnectcallback)
	{
		connector = wificonnector;
		dialog = repeatpassworddialog;
		activity = activity1;
		request = deviceitem;
		scanResult = scanresult;
		password = s;
		callback = wificonnectcallback;
	}
}
