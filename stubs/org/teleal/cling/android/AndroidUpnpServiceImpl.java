// Stand-in for the UPnP library (org.teleal.cling): the Android service the app binds. It owns a
// Registry and a ControlPoint for as long as it runs; its binder implements AndroidUpnpService.
package org.teleal.cling.android;

import android.app.Service;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IBinder;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;

public class AndroidUpnpServiceImpl extends Service {

	private Registry registry;
	private ControlPoint controlPoint;
	private WifiManager.MulticastLock multicastLock;
	private final LocalBinder binder = new LocalBinder();

	/** Prepares the JVM for the UPnP stack before binding: IPv4 sockets (SSDP and GENA are IPv4 here). */
	public static void a() {
		System.setProperty("java.net.preferIPv4Stack", "true");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registry = new Registry();
		controlPoint = new ControlPoint(registry);
		try {
			WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
			if (wifi != null) {
				multicastLock = wifi.createMulticastLock("UpnpService");
				multicastLock.setReferenceCounted(false);
				multicastLock.acquire();
			}
		} catch (SecurityException e) {
			// Without the permission SSDP replies to unicast searches still arrive.
			multicastLock = null;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/**
	 * The last client left: the known devices are dropped (listeners are told), so a client that
	 * binds again finds them anew by searching, whether or not the service was destroyed between.
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		if (registry != null) registry.removeAllRemoteDevices();
		return false;
	}

	@Override
	public void onDestroy() {
		if (controlPoint != null) controlPoint.shutdown();
		if (registry != null) registry.removeAllRemoteDevices();
		if (multicastLock != null && multicastLock.isHeld()) multicastLock.release();
		super.onDestroy();
	}

	protected class LocalBinder extends Binder implements AndroidUpnpService {

		@Override
		public ControlPoint getControlPoint() {
			return controlPoint;
		}

		@Override
		public Registry getRegistry() {
			return registry;
		}

		@Override
		public ControlPoint b() {
			return controlPoint;
		}
	}
}
