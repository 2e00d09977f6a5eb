package com.galsaza.model;

public final class DeviceOptions {
	public String name = "";
	public String address = "";
	/**
	 * New options start disabled, with autoConnect on and zero retries.
	 */
	public boolean enabled = false;
    public boolean autoConnect = true;
	public int priority = -1;
	public int retryCount = 0;
}
