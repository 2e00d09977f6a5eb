package com.galsaza.model;

public final class DeviceOptions {
	public String name = "";
	public String address = "";
	/**
	 * New options start disabled, with autoConnect on and itemType 0 (a plain row).
	 */
	public boolean enabled = false;
    public boolean autoConnect = true;
	public int priority = -1;
	public int itemType = 0;
}
