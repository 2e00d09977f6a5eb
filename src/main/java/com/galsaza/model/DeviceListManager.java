/*
 * Keeps the app-wide lists of discovered and connected devices as two Android ArrayAdapters that
 * list views can bind to directly. The single instance is created at class load, and init must run
 * before any list method, since they all read the adapters it creates. Every list operation takes
 * one ReentrantLock, changes to the connected list also notify MenuManager, and devices in the
 * full list are found or removed by their UDN text.
 */
package com.galsaza.model;

import android.app.Application;
import android.widget.ArrayAdapter;

import com.galsaza.model.playback.MenuManager;

import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.model.meta.Device;

public final class DeviceListManager {
    private static DeviceListManager instance = new DeviceListManager();

    public static DeviceListManager getInstance() {
        return instance;
    }

    private ArrayAdapter<Device> allDevices;
    private ArrayAdapter<Device> connectedDevices;
    public Device selectedDevice;
    public String selectedUdn;
    public int selectedIndex = -1;
    public int pendingCount = 0;
    public int defaultMode = 1;

    private DeviceListManager() {
    }

    /**
     * Replaces both adapters with new empty ones and clears the selected device and UDN;
     * selectedIndex, pendingCount and defaultMode keep their values.
     */
    public void init(Application app) {
        lock.lock();
        try {
            allDevices = new ArrayAdapter<Device>(app,
                    android.R.layout.simple_list_item_1);
            connectedDevices = new ArrayAdapter<Device>(app,
                    android.R.layout.simple_list_item_1);
            selectedDevice = null;
            selectedUdn = null;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Insert or update device
     *
     * @param device
     */
    public synchronized void addOrUpdate(Device device) {
        lock.lock();
        try {
            // getPosition matches by equality, so a newer equal Device takes the old row: [A, B,
            // C] with B' equal to B becomes [A, C], then [A, B', C].
            int index = allDevices.getPosition(device);
            if (index >= 0) {
                allDevices.remove(device);
                allDevices.insert(device, index);
            } else {
                allDevices.add(device);
            }
            allDevices.notifyDataSetChanged();
        } finally {
            lock.unlock();
        }
    }


    /**
     * Insert or update a connected device
     *
     * @param device
     */
    public synchronized void addConnected(Device device) {
        lock.lock();
        try {
            int index = connectedDevices.getPosition(device);
            if (index >= 0) {
                connectedDevices.remove(device);
                connectedDevices.insert(device, index);
            } else {
                connectedDevices.add(device);
            }
            // Called on every insert or update, before the adapter's own notification.
            MenuManager.getInstance().notifyMdsChanged();
            connectedDevices.notifyDataSetChanged();
        } finally {
            lock.unlock();
        }
    }

    public synchronized void removeConnected(Device device) {
        lock.lock();
        try {
            int index = connectedDevices.getPosition(device);
            if (index >= 0) {
                connectedDevices.remove(device);
            }
            // Runs even when the device was absent, so both listeners still hear of the call.
            MenuManager.getInstance().notifyMdsChanged();
            connectedDevices.notifyDataSetChanged();
        } finally {
            lock.unlock();
        }
    }

    ReentrantLock lock = new ReentrantLock();

    /**
     * Returns the first device in list order whose UDN text equals uuid, or null when none does,
     * which includes a null uuid.
     */
    public Device findDeviceByUuid(String uuid) {
        lock.lock();
        try {
            for (int i = 0; i < allDevices.getCount(); i++) {
                Device device = allDevices.getItem(i);
                String uuid2 = device.getIdentity().getUdn().toString();
                if (uuid2 == null) {
                    continue;
                }
                if (uuid2.equals(uuid)) {
                    return device;
                }
            }
        } finally {
            lock.unlock();
        }
        return null;
    }

    /**
     * Hands out the shared adapter itself; the lock covers only reading the field.
     */
    public ArrayAdapter<Device> getAllAdapter() {
        lock.lock();
        try {
            return allDevices;
        } finally {
            lock.unlock();
        }
    }

    public ArrayAdapter<Device> getConnectedAdapter() {
        lock.lock();
        try {
            return connectedDevices;
        } finally {
            lock.unlock();
        }
    }

    public int getConnectedCount() {
        lock.lock();
        try {
            return connectedDevices.getCount();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Removes after the loop, not inside it, so the list is not changed while indexed; returns the
     * removed device or null.
     */
    public Device removeByUuid(String uuid) {
        lock.lock();
        try {
            Device removedDevice = null;
            for (int i = 0; i < allDevices.getCount(); i++) {
                Device device = allDevices.getItem(i);
                String udn = device.getIdentity().getUdn().toString();
                if (udn == null) {
                    continue;
                }
                if (udn.equals(uuid)) {
                    removedDevice = device;
                    break;
                }
            }

            if (removedDevice != null) {
                allDevices.remove(removedDevice);
            }
            return removedDevice;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Empties only the full list; connected devices stay.
     */
    public void clearAll() {
        lock.lock();
        try {
            allDevices.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unlike removeConnected, MenuManager is not notified.
     */
    public void clearConnected() {
        lock.lock();
        try {
            connectedDevices.clear();
        } finally {
            lock.unlock();

        }
    }

}
