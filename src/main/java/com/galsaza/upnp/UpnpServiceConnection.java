/*
 * Receives the binding callbacks for a UpnpSearcher. On connect, it stores the service on both the
 * searcher and the application, registers the searcher's listener, starts a search and marks the
 * searcher bound. On disconnect, it removes the listener when both the service and the listener
 * are set, then clears the service and the flag.
 */
package com.galsaza.upnp;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.galsaza.app.WAApplication;

import org.teleal.cling.android.AndroidUpnpService;

final class UpnpServiceConnection implements ServiceConnection {

	private final UpnpSearcher searcher;

	UpnpServiceConnection(UpnpSearcher searcher) {
		this.searcher = searcher;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		this.searcher.upnpService = (AndroidUpnpService) service;
		WAApplication.instance.upnpService=searcher.upnpService;
		
		// The listener is added before the search, so devices found by this search reach it.
		this.searcher.upnpService.getRegistry().addListener(this.searcher.registryListener);
		this.searcher.upnpService.getControlPoint().search();
		this.searcher.bound = true;

		Log.d("UpnpLog", "<<initUpnpSearch On Service Creating  Ssuccess...");
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		if ((this.searcher.upnpService != null)
				&& (this.searcher.registryListener != null)) {
			this.searcher.upnpService.getRegistry().removeListener(this.searcher.registryListener);
		}

		this.searcher.upnpService = null;
		this.searcher.bound = false;

		Log.d("UpnpLog", "<<initUpnpSearch On Service Disconnected Success...");
	}

}
