/*
 * Joins the phone to a device's Wi-Fi network and reports the result to a WifiConnectCallback.
 * connectToDevice looks up the device SSID in the scan results and connects directly to an open
 * network. For a secured one it asks for a password through RepeatPasswordDialog or reuses the
 * stored one. A ReconnectTask posted 10 seconds later then checks each attempt. dialogShowing is
 * shared with PasswordInputListener.
 */
package com.galsaza.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.storage.WifiPasswordStore;
import com.galsaza.view.dialog.RepeatPasswordDialog;
import com.galsaza.youzhuan.R;

import java.util.List;

public final class WifiConnector
{
	/**
	 * Used without a null check on several paths, so setCallback must be called before
	 * connectToDevice.
	 */
	WifiConnectCallback callback;
	/**
	 * new Handler() binds to the Looper of the thread that constructs this object, so the
	 * constructor must run on a thread that has one.
	 */
	Handler handler = new Handler();
	Activity activity;
	/**
	 * True asks the user for the password; false reuses the stored one without a dialog.
	 */
	boolean showDialog = true;
	WifiManager wifiManager;
	WifiPasswordStore passwordStore;

	public WifiConnector(Activity act)
	{
		activity = act;
		wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		passwordStore = new WifiPasswordStore(act);
	}

	/**
	 * Blocks a second password dialog while one is open; PasswordInputListener resets it.
	 */
	volatile boolean dialogShowing = false;
	public final void connectToDevice(DeviceItem deviceItem)
	{
		wifiManager.startScan();
		// startScan is asynchronous, so these are the results already available, which may predate
		// this scan.
		List<ScanResult> scanResults = wifiManager.getScanResults();
		ScanResult scanResult = null;
		if (scanResults != null) {
			for (ScanResult scanresults : scanResults) {
				if (WAApplication.trimQuotes(scanresults.SSID).equals(WAApplication.trimQuotes(deviceItem.ssid))) {
					scanResult = scanresults;
					break;
				}
			}
		}

		if (scanResult == null)
		{
			WAApplication.instance.showToast(activity, activity.getString(R.string.wifi_switch_forbidden));
			WAApplication.instance.showProgressDialog(activity, false, null);
			// With no scan match, the attempt ends at once with a toast, the progress dialog
			// hidden and onTimeout.
			callback.onTimeout();
		}
		else
		{
			String security = com.galsaza.utils.wificonfig.WifiConfigHelper.SecurityHelper.getSecurity(scanResult);
			Log.i("ap", "makeMobileReconnectDevice---start---has deviceitem--------" + security);
			// Only "0" or "OPEN" count as open; every other value takes the password path.
			boolean noPassword = security.equals("0") || security.equals("OPEN");

			if (noPassword)
			{
				// 开放密码模式
				com.galsaza.utils.wificonfig.WifiConfigHelper.connect(activity, wifiManager, scanResult, "", 0);
				// Polling starts 10 seconds later and then runs up to 15 checks 600 ms apart.
				handler.postDelayed(new ReconnectTask(this, deviceItem, callback), 10000L);
			}
			else
			{
				// 加密码的模式
				String s2 = com.galsaza.utils.wificonfig.WifiConfigHelper.SecurityHelper.getSecurity(scanResult);
				Activity activity1 = activity;
				WifiConnectCallback callback1 = callback;

				// When the phone is already on the device's network, no connect is attempted and
				// onConnected fires at once.
				if (!isDeviceConnected(deviceItem))
				{
					if (showDialog)
					{	
						// If a dialog is already open, this call does nothing and invokes no
						// callback.
						if (!dialogShowing)
						{
							dialogShowing = true;
							String value = passwordStore.getValue(scanResult.SSID);
							RepeatPasswordDialog dialog = new RepeatPasswordDialog(activity1, value, deviceItem.ssid);
							dialog.setListener(new PasswordInputListener(this, dialog, activity1, deviceItem, scanResult, s2, callback1));
							dialog.show();
						}
					} 
					else
					{
						String value = passwordStore.getValue(scanResult.SSID);
						// Integer.parseInt expects a numeric security string; a non-numeric one
						// throws out of connectToDevice.
						boolean flag = com.galsaza.utils.wificonfig.WifiConfigHelper.connect(activity1, wifiManager, scanResult, value, Integer.parseInt(s2));
						System.out.println(flag);
						if (flag) passwordStore.putValue(scanResult.SSID, value);
						handler.postDelayed(new ReconnectTask(this, deviceItem, callback1), 10000L);
					}
				} else {
					WAApplication.instance.showProgressDialog(activity1, false, null);
					callback1.onConnected();
				}
			}
		}
	}

	/**
	 * Returns true only when the current Wi-Fi SSID matches the device SSID after trimQuotes and
	 * the Wi-Fi NetworkInfo reports connected; a null WifiInfo gives false.
	 */
	public final boolean isDeviceConnected(DeviceItem deviceItem)
	{
		boolean connected = false;
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo == null){
			Log.i("ap", "makeMobileConnectAp---wifi info is null---");
		} else {
			String s1 = wifiInfo.getSSID();
			String s3 = WAApplication.trimQuotes(s1);
			s1 = WAApplication.trimQuotes(deviceItem.ssid);
			ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (s3 != null && s1 != null && s3.equals(s1) && networkInfo != null && networkInfo.isConnected()) connected = true;
			Log.i("ap", "makeMobileConnectAp---wifi info equals ssid ---" + 
					(networkInfo != null && networkInfo.isConnected()) + "," + connected + " , " + s3 + " ," + s1 + ", " + 
					(s3 != null && s3.equals(s1)) + " ," + (s3 != null ? s3.length() : 0) + 
					">= ? " + 
					(s1 != null ? s1.length() : 0));
		}
		return connected;
	}

	public final void setCallback(WifiConnectCallback callback)
	{
		this.callback = callback;
	}

	public final void setShowDialog(boolean flag) {
		showDialog = flag;
	}

	/**
	 * Makes the same check as isDeviceConnected, but it is static and takes an Application context
	 * and a plain SSID.
	 */
	public static boolean isConnectedToSsid(Application context, String ssid)
	{
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		boolean connected = false;
		if (wifiInfo == null) {
			Log.i("ap", "makeMobileConnectAp---wifi info is null---");
		} else {
			String s1 = wifiInfo.getSSID();
			String s2 = WAApplication.trimQuotes(s1);
			s1 = WAApplication.trimQuotes(ssid);
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (s2 != null && s2.equals(s1) && networkInfo != null && networkInfo.isConnected())
			{
				connected = true;
			} else
			{
				connected = false;
			}
			Log.i("ap", (new StringBuilder("makeMobileConnectAp---wifi info equals ssid ---")).append(
							connected).append(" , ").append(s2).append(" ,").append(s1).toString());
		}

		return connected;
	}
}
