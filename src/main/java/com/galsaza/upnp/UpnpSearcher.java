/*
 * Binds the application to AndroidUpnpServiceImpl and, once UpnpServiceConnection reports the
 * connection, uses that service's control point to search for UPnP devices. upnpService,
 * registryListener and bound are package-visible so the connection can fill them in. Until the
 * service connects, search does nothing and the deprecated getters return null.
 */
package com.galsaza.upnp;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.util.Log;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.android.AndroidUpnpServiceImpl;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.registry.RegistryListener;

public final class UpnpSearcher {
	
	private ServiceConnection serviceConnection = new UpnpServiceConnection(this);
	AndroidUpnpService upnpService;
	RegistryListener registryListener;
	
	Application application;
	boolean bound = false;
	
	/**
	 * Set this before the bind completes, because the connection registers whatever listener is
	 * held at that moment.
	 */
	public void setRegistryListener(RegistryListener registryListener) {
		this.registryListener = registryListener;
	}
	
	public UpnpSearcher(Application application) {
		this.application = application;
	}
	
	public boolean bind() {
		AndroidUpnpServiceImpl.a();
		// Returns whether the bind request was accepted; upnpService stays null until
		// onServiceConnected runs.
		return application.bindService(
				new Intent(application, AndroidUpnpServiceImpl.class),
				this.serviceConnection,
				Service.BIND_AUTO_CREATE
		);
	}
	
	public void search() {
		if (this.upnpService != null) {
			this.upnpService.getControlPoint().search();
		}
	}
	
	@Deprecated
	public ControlPoint getControlPoint() {
		return this.upnpService != null ? this.upnpService.getControlPoint() : null;
	}
	
	@Deprecated
	public Registry getRegistry() {
		return this.upnpService != null ? this.upnpService.getRegistry() : null;
	}
	
	public void unbind() {
		// bound is set only once the service connects, so calling unbind before that skips
		// unbindService.
		if (bound && this.serviceConnection != null) {
			application.unbindService(this.serviceConnection);
			bound = false;
		}
		Log.d("UpnpLog", "<<stopUpnpSearch has executed.");
	}
	

}
