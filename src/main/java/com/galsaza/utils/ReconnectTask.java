/*
 * Runs when the connector's delayed post fires and starts a ReconnectThread, so the sleeping poll
 * stays off the Handler's thread.
 */
package com.galsaza.utils;

import com.galsaza.model.DeviceItem;

final class ReconnectTask
	implements Runnable
{

	final WifiConnector connector;
	final DeviceItem request;
	final WifiConnectCallback callback;

	@Override
	public final void run()
	{
		(new ReconnectThread(this)).start();
	}

	ReconnectTask(WifiConnector wificonnector, DeviceItem deviceitem, WifiConnectCallback wificonnectcallback)
	{
		connector = wificonnector;
		request = deviceitem;
		callback = wificonnectcallback;
	}
}
