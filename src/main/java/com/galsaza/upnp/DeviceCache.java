/*
 * Keeps one process-wide, insertion-ordered map of DeviceItem entries keyed by string. Every
 * accessor takes the same ReentrantLock around its map access. Callers can also hold that lock
 * through lock() and unlock() to group several calls, and because the lock is reentrant the
 * accessors still work while it is held.
 */
package com.galsaza.upnp;

import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class DeviceCache {
	private static DeviceCache instance = new DeviceCache();
	private ReentrantLock lock = new ReentrantLock();
	/**
	 * LinkedHashMap keeps insertion order, so values() and findByMaster see entries in the order
	 * they were first put.
	 */
	private LinkedHashMap<String, DeviceItem> devices = new LinkedHashMap<String, DeviceItem>();
	
	public static DeviceCache getInstance() {
		return instance;
	}
	
	private DeviceCache() {
		
	}

	public void remove(String key) {
		this.lock.lock();
		try {
			this.devices.remove(key);
		} finally {
			this.lock.unlock();
		}
	}

	public void put(String key, DeviceItem device) {
		this.lock.lock();
		try {
			this.devices.put(key, device);
		} finally {
			this.lock.unlock();
		}
	}
	
	public Collection<DeviceItem> values () {
		this.lock.lock();
		try {
			return this.devices.values();
		} finally {
			this.lock.unlock();
		}
	}

	public DeviceItem get(String key) {
		this.lock.lock();
		DeviceItem d = devices.get(key);
		this.lock.unlock();
		return d;
	}

	public void lock() {
		this.lock.lock();
	}

	/**
	 * Scans under the lock and returns a new list of the entries whose router equals key; no match
	 * gives an empty list.
	 */
	public List<DeviceItem> findByMaster(String key) {
		List<DeviceItem> results = new ArrayList<DeviceItem>();

		this.lock.lock();
		for (DeviceItem device : devices.values()) {
			if (device.router.equals(key)) {
				results.add(device);
			}
		}
		this.lock.unlock();

		return results;
	}

	public void unlock() {
		this.lock.unlock();
	}

	public void clear() {
		this.lock.lock();
		try {
			this.devices.clear();
		} finally {
			this.lock.unlock();
		}
	}

}
