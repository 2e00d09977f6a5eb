/*
 * Holds the process-wide, insertion-ordered map of DeviceItem entries keyed by string, and each
 * accessor takes one ReentrantLock. Building the singleton also starts a PlaybackPollThread that
 * reads this same map object, taking this class's lock before it copies the map. getMasters and
 * getAll return fresh lists, so callers can iterate them after the lock is released.
 */
package com.galsaza.upnp;

import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class DeviceRegistry {
	private static DeviceRegistry instance = new DeviceRegistry();
	private ReentrantLock lock = new ReentrantLock();
	private LinkedHashMap<String, DeviceItem> devices = new LinkedHashMap<String, DeviceItem>();

	public static DeviceRegistry getInstance() {
		return instance;
	}

	private DeviceRegistry() {
		// The thread receives the map itself, not a copy, and starts as soon as the static
		// instance is built during class initialization.
		PlaybackPollThread poll = new PlaybackPollThread(devices);
		poll.start();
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

	public DeviceItem get(String key) {
		this.lock.lock();
		try {
			return this.devices.get(key);
		} finally {
			this.lock.unlock();
		}
	}

	/**
	 * The public lock and unlock let callers hold the lock across several calls, and reentrancy
	 * lets them call get or put while holding it.
	 */
	public void lock() {
		this.lock.lock();
	}

	public void unlock() {
		this.lock.unlock();
	}

	public List<DeviceItem> getMasters() {
		List<DeviceItem> results = new ArrayList<DeviceItem>();

		this.lock.lock();
		for (DeviceItem device : devices.values()) {
			if (device.role.equals("master")) {
				results.add(device);
			}
		}
		this.lock.unlock();

		return results;
	}

	public List<DeviceItem> getAll() {
		this.lock.lock();
		List<DeviceItem> list = new ArrayList<DeviceItem>();
		list.addAll(this.devices.values());
		this.lock.unlock();
		return list;
	}

	public int size() {
		this.lock.lock();
		try {
			return this.devices.size();
		} finally {
			this.lock.unlock();
		}
	}

	public boolean isEmpty() {
		return size() == 0;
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
