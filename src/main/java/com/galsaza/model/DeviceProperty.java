/*
 * Holds the status a speaker reports, filled by parse from a JSON status text, plus an internet
 * flag kept up to date through setInternet. When that flag changes for the app's current device,
 * setInternet can start a queue info fetch whose PropertyStatusCallback copies fresh capability,
 * stream and internet values back into that device's DeviceProperty and rebuilds the menu.
 * isConnected reads the same flag, so it reflects either path.
 */
package com.galsaza.model;

import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.utils.ByteUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息实体
 */
public final class DeviceProperty implements Serializable {

    public String ssid = "";

    public String hardware = "";

    public String firmware = "";

    public String uuid = "";

    public String eth2 = "";

    public String apcli0 = "";

    public String essid = "";

    public int expired = 0;

    /**
     * @see #isConnected()
     * @see #setInternet(int)
     * -1:unknown
     *  0:disconnected
     *  1:connected
     */
    int internet = -1;

    public int netstat = 0;

    public String language = "";
    public String build = "";
    public String release = "";

    public String channel = "0";

    /**
     * Empty when securemode is "0"
     */
    public String password = "";

    public String securemode = "0";

    public String versionUpdate = "0";
    public String newVersion = "0.0.0";

    /**
     * Device name
     */
    public String deviceName = "";

    /**
     * Parsed from a hex string, -100 when absent
     */
    public int streams = -100;

    /**
     * Parsed from a hex string, -100 when absent
     */
    public int plmSupport = -100;

    /**
     * Parsed from a hex string, -100 when absent
     */
    public int capability = -100;

    /**
     * Parsed from a hex string, 0 when absent
     */
    public int external = 0;

    /**
     * preset key count
     */
    public int presetKey = 0;

    /**
     * uart_pass_port, null when absent
     */
    public Integer port = null;

    public DeviceProperty()
    {

    }

    /**
     * Keys read with getString or getInt are required: the first missing or unreadable one throws
     * JSONException, which is only logged, so the object comes back with every field read before
     * it set and every later field at its default. For example, without firmware, hardware is
     * filled but uuid stays empty and presetKey stays 0 instead of 6.
     */
    public static DeviceProperty parse(String data){
        DeviceProperty property = new DeviceProperty();

        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("ssid")) {
                property.ssid = jsonObject.getString("ssid");
            }
            property.hardware = jsonObject.getString("hardware");
            property.firmware = jsonObject.getString("firmware");
            property.uuid = jsonObject.getString("uuid");
            property.eth2 = jsonObject.getString("eth2");
            property.apcli0 = jsonObject.getString("apcli0");
            property.essid = ByteUtils.decodeHexString(jsonObject.getString("essid"));
            property.expired = jsonObject.getInt("expired");
            property.internet = jsonObject.getInt("internet");
            property.netstat = jsonObject.getInt("netstat");
            property.language = jsonObject.getString("language");
            property.release = jsonObject.getString("Release");
            if (jsonObject.has("build")) {
                property.build = jsonObject.getString("build");
            }

            property.channel = jsonObject.getString("WifiChannel");

            property.securemode = jsonObject.getString("securemode");
            // Any other securemode needs a psk key; without it parsing stops here and all later
            // optional keys are skipped.
            if(property.securemode.equals("0")){
                property.password = "";
            }
            else {
                property.password = jsonObject.getString("psk");
            }

            if(jsonObject.has("VersionUpdate")){
                property.versionUpdate = jsonObject.getString("VersionUpdate");
            }
            if(jsonObject.has("new_version")){
                property.newVersion = jsonObject.getString("new_version");
            }
            // Read after new_version, so NewVer wins when a status has both.
            if(jsonObject.has("NewVer")){
                property.newVersion = jsonObject.getString("NewVer");
            }
            if(jsonObject.has("streams")){
                // Drop a leading 0x or 0X so radix-16 parsing accepts the text, e.g. "0x1F" gives
                // 31. The value is read as 32 bits, so "0xFFFFFFFF" gives all flags set.
                String streams = jsonObject.getString("streams").replaceAll("^0[x|X]","");
                property.streams = (int) Long.parseLong(streams, 16);
            }

            if(jsonObject.has("external")){
                // Same hex handling as streams; when the key is absent the value is reset to 0
                // rather than -100.
                String external = jsonObject.getString("external").replaceAll("^0[x|X]", "");
                property.external = (int) Long.parseLong(external, 16);
            }
            else {
                property.external = 0;
            }

            if(jsonObject.has("preset_key")){
                property.presetKey = jsonObject.getInt("preset_key");
            }
            else {
                // A status without preset_key counts as 6 presets; only a parse that stops early
                // leaves the field at 0.
                property.presetKey = 6;
            }

            if(jsonObject.has("plm_support")){
                String plmSupport = jsonObject.getString("plm_support").replaceAll("^0[x|X]", "");
                property.plmSupport = (int) Long.parseLong(plmSupport, 16);
            }

            if(jsonObject.has("uart_pass_port")){
                // A non-numeric port throws NumberFormatException, caught below, so capability and
                // DeviceName are then not read.
                property.port = Integer.parseInt(jsonObject.getString("uart_pass_port"));
            }

            if(jsonObject.has("capability")) {
                String plm = jsonObject.getString("capability").replaceAll("^0[x|X]", "");
                property.capability = (int) Long.parseLong(plm, 16);
            }

            if(jsonObject.has("DeviceName")){
                property.deviceName = jsonObject.getString("DeviceName");
            }

            property.stale = false;

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return property;
    }

    /**
     * 设置网络状态
     *
     * @param i
     */
    public synchronized void setInternet(int i) {
        int old = internet;
        internet = i;

        Log.i("#WIIMU_LOGGER#", "setInternet ,current is " + i + " , last is " + old + " ,"+(internet == old)+" , "+deviceName);

        // The checks below use the app's current device, which need not be the device this
        // property belongs to; only the final notification compares uuids.
        DeviceItem currentDevice = WAApplication.instance.currentDevice;
        boolean needToUpgrade = false;

        // Refresh the status when the device just came online or its streams value is 14
        if(currentDevice != null && old==0 && i==1){
            needToUpgrade = true;
        } else if (currentDevice != null && currentDevice.deviceStatus.streams==14){
            needToUpgrade = true;
        }

        if (currentDevice != null && needToUpgrade) {
            PlayQueueManager manager = WAApplication.instance.findCurrentDeviceListener();
            if (manager != null) {
                // The callback writes its results into currentDevice.deviceStatus, not necessarily
                // into this object. For example old 0 and new 1 start a fetch, while old -1 and
                // new 1 do not unless the streams value is 14.
                manager.fetchQueueInfo(new PropertyStatusCallback(this, currentDevice));
            }

        }

        // Notifies only for this device and a real change: -1 to 1 notifies, while 1 to 1 does
        // not.
        if (currentDevice != null && uuid != null && currentDevice.uuid.equals(uuid) && internet != old) {
            MenuManager.getInstance().notifyInternetChanged();
        }

    }

    private boolean stale = false;

    public final void markStale() {
        stale = true;
    }

    public final boolean isInternetAvailable() {
        return isConnected();
    }

    /** The user answered the upgrade prompt: no update is offered until the next status read. */
    public final void markUpgradeHandled() {
        versionUpdate = "0";
    }

    /** Last answer of a multiroom connect request. */
    public String statusMessage = "";

    /**
     * True only when internet is exactly 1; -1, 0 and any other value give false.
     */
    public final boolean isConnected() {
        if(internet == -1 || internet == 0){
            return false;
        }
        else{
            return (internet == 1) ? true : false;
        }
    }

    @Override
    public String toString() {
        // Lists only network and version fields; password, deviceName and the numeric flags are
        // left out.
        return "DeviceProperty [ssid=" + ssid + ", hardware=" + hardware
                + ", firmware=" + firmware + ", uuid=" + uuid + ", eth2="
                + eth2 + ", apcli0=" + apcli0
                + ", essid=" + essid + ", netstat=" + netstat + ", language="
                + language + ", build=" + build + ",release=" + release
                + "]";
    }

}
