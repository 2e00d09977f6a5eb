package com.galsaza.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * The phone's own address on the local network, which the local content server's song URLs
 * carry ("http://##:port/id", ## replaced by it). getHost and getStorageKey name the same value.
 */
public final class AppStorage {

	public static String getLocalIp(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
		int ip = info == null ? 0 : info.getIpAddress();
		if (ip != 0) {
			// WifiInfo keeps the address in little-endian order.
			return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
		}
		// No Wi-Fi address: the first IPv4 address of an interface that is up and not loopback.
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				NetworkInterface networkInterface = interfaces.nextElement();
				if (!networkInterface.isUp() || networkInterface.isLoopback()) {
					continue;
				}
				Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "127.0.0.1";
	}

	public static String getHost(Context context) {
		return getLocalIp(context);
	}

	public static String getStorageKey(Context context) {
		return getLocalIp(context);
	}
}
