package com.galsaza.utils.wificonfig;

import android.app.Activity;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Joins the phone to a scanned network. Security codes: 0 open, 1 WEP, 2 WPA/WPA2-PSK, 3 EAP.
 */
public final class WifiConfigHelper {

	public static final int SECURITY_NONE = 0;
	public static final int SECURITY_WEP = 1;
	public static final int SECURITY_PSK = 2;
	public static final int SECURITY_EAP = 3;

	/** The security code of a scan result, as text ("0" for an open network). */
	public static final class SecurityHelper {

		public static String getSecurity(ScanResult result) {
			String caps = result.capabilities == null ? "" : result.capabilities;
			int security;
			if (caps.contains("WEP")) {
				security = SECURITY_WEP;
			} else if (caps.contains("PSK")) {
				security = SECURITY_PSK;
			} else if (caps.contains("EAP")) {
				security = SECURITY_EAP;
			} else {
				security = SECURITY_NONE;
			}
			return String.valueOf(security);
		}
	}

	/**
	 * Replaces any saved configuration of the SSID with one for the given password and security,
	 * enables it and reconnects. Returns whether the network was accepted and enabled.
	 */
	public static boolean connect(Activity activity, WifiManager wifiManager, ScanResult result, String password, int security) {
		if (wifiManager == null || result == null) {
			return false;
		}
		String ssid = "\"" + result.SSID + "\"";
		List<WifiConfiguration> saved = wifiManager.getConfiguredNetworks();
		if (saved != null) {
			for (WifiConfiguration config : saved) {
				if (ssid.equals(config.SSID)) {
					wifiManager.removeNetwork(config.networkId);
				}
			}
		}
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = ssid;
		config.BSSID = result.BSSID;
		if (password == null) {
			password = "";
		}
		switch (security) {
		case SECURITY_WEP:
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
			// A WEP key of 10, 26 or 58 hex digits is written bare, any other text quoted.
			if (password.matches("[0-9A-Fa-f]{10}|[0-9A-Fa-f]{26}|[0-9A-Fa-f]{58}")) {
				config.wepKeys[0] = password;
			} else {
				config.wepKeys[0] = "\"" + password + "\"";
			}
			config.wepTxKeyIndex = 0;
			break;
		case SECURITY_PSK:
		case SECURITY_EAP:
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			if (password.matches("[0-9A-Fa-f]{64}")) {
				config.preSharedKey = password;
			} else {
				config.preSharedKey = "\"" + password + "\"";
			}
			break;
		default:
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			break;
		}
		int networkId = wifiManager.addNetwork(config);
		if (networkId == -1) {
			return false;
		}
		boolean enabled = wifiManager.enableNetwork(networkId, true);
		wifiManager.reconnect();
		return enabled;
	}
}
