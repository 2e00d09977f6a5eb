/*
 * Handles the status reply for one device that a DeviceInfoFetcher is requesting. MultiType 1
 * marks the device master, passes it to DlnaDeviceListener.connectDevice and points every slave in
 * its SlaveList at it. MultiType 0 marks it slave, links it to a master and connects it. Either
 * case ends with a device added broadcast, while any other MultiType only sets the role to unkown.
 * A failed request is logged, and the owner is asked to fetch again.
 */
package com.galsaza.upnp;

import android.content.Intent;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.task.callback.ResultCallback;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class SlaveStatusCallback implements ResultCallback {
    SlaveStatusCallback(DeviceInfoFetcher owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Throwable error) {
        // Each error triggers another fetch through retryFetch, and no limit is counted here.
        error.printStackTrace();
        String tag = "GetControlDeviceInfo";
        String message = owner.deviceInfo.uuid + " 请求设备状态失败，再次请求:" + error.getMessage();
        Log.w(tag, message);
        this.owner.retryFetch();
    }

    @Override
    public final void onSuccess(Map result) {
        // A null map, or one without MultiType, leaves the device untouched and sends no
        // broadcast.
        if(result != null && result.containsKey("MultiType")) {
            String multiType = result.get("MultiType").toString();
            // SlaveMask is read without a check once MultiType is present, so the reply must carry
            // both.
            String slaveMask = result.get("SlaveMask").toString();
            if(multiType.equals("1")) {
                owner.deviceInfo.role = "master";
            } else if(multiType.equals("0")) {
                owner.deviceInfo.role = "slave";
            } else {
                owner.deviceInfo.role = "unkown";
                // Returning here skips the status parse, the connect calls and the broadcast.
                return;
            }

            if(result.containsKey("Status")) {
                DeviceProperty property = DeviceProperty.parse(result.get("Status").toString());
                owner.deviceInfo.deviceStatus = property;
                // SlaveMask 1 gives mask; any other value, 0 included, gives unmask.
                owner.deviceInfo.maskStatus = slaveMask.equals("1")?"mask":"unmask";
                owner.deviceInfo.ssid = property.ssid;
                owner.deviceInfo.name = property.deviceName;
                String statusTag = "upnpsearch";
                String statusMessage = "updateSlave  设备上线#1==>status===>" + owner.deviceInfo.ssid + "," + owner.deviceInfo.name;
                Log.e(statusTag, statusMessage);
            }

            if(multiType.equals("1")) {
                // A device that now reports itself as master is removed from DeviceCache under its
                // uuid.
                DeviceCache.getInstance().remove(owner.deviceInfo.uuid);
                String masterTag = "upnpsearch";
                String masterMessage = "updateSlave  主设备上线#1==>" + owner.deviceInfo.ssid + "," + owner.deviceInfo.name;
                Log.e(masterTag, masterMessage);
                DlnaDeviceListener.connectDevice(owner.deviceInfo);
                if(result.containsKey("SlaveList")) {
                    try {
                        String slaveList = result.get("SlaveList").toString();
                        // Expected shape: an object whose slaves count is checked before
                        // slave_list is read, for example slaves 2 with two objects in slave_list.
                        JSONObject slaveInfo = new JSONObject(slaveList);
                        int slaveCount = slaveInfo.getInt("slaves");
                        if(slaveCount > 0) {
                            JSONArray slaves = slaveInfo.getJSONArray("slave_list");

                            for(int i = 0; i < slaves.length(); ++i) {
                                JSONObject slaveJson = slaves.getJSONObject(i);
                                DeviceItem slave = DeviceItem.fromJson(slaveJson);
                                slave.router = owner.deviceInfo.uuid;
                                slave.routerAlias = owner.deviceInfo.name;
                                // Each listed slave is passed to disconnectDevice after its router
                                // fields point at this master.
                                DlnaDeviceListener.disconnectDevice(slave);
                                // The entry already held by DeviceRegistry under the slave's uuid,
                                // if any, gets the same router fields as the copy read from the
                                // JSON.
                                if(!WAApplication.instance.notAudioWifi) {
                                    DeviceItem registered = DeviceRegistry.getInstance().get(slave.uuid);
                                    if(registered != null) {
                                        registered.router = owner.deviceInfo.uuid;
                                        registered.routerAlias = owner.deviceInfo.name;
                                    }
                                }

                                String entryTag = "upnpsearch";
                                String entryMessage = "updateSlave in slave list ==>" + owner.deviceInfo.ssid + " , " + slave.ssid;
                                Log.e(entryTag, entryMessage);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if(multiType.equals("0")) {
                String slaveTag = "upnpsearch";
                String slaveMessage = "updateSlave  子设备上线#1==>" + owner.deviceInfo.ssid + "," + owner.deviceInfo.name;
                Log.e(slaveTag, slaveMessage);
                if(!WAApplication.instance.notAudioWifi) {
                    // A slave takes the master whose slave list holds it (DeviceCache), else the
                    // first master in the registry, in insertion order. With no master, its router
                    // stays unchanged.
                    List<DeviceItem> masters = DeviceRegistry.getInstance().getMasters();
                    DeviceItem listed = DeviceCache.getInstance().get(owner.deviceInfo.uuid);
                    if(masters.size() > 0) {
                        DeviceItem master = listed != null && DeviceRegistry.getInstance().get(listed.router) != null ? DeviceRegistry.getInstance().get(listed.router) : masters.get(0);
                        owner.deviceInfo.router = master.uuid;
                        owner.deviceInfo.routerAlias = master.name;
                    }
                }

                DlnaDeviceListener.connectDevice(owner.deviceInfo);
            }

            // Sent for both master and slave replies; the unkown case has already returned.
            Intent intent = new Intent("device added");
            WAApplication.instance.sendBroadcast(intent);
        }

    }

    final DeviceInfoFetcher owner;
}
