/*
 * Sends httpapi.asp commands to one device by IP: a status query, a mode switch, a network setting
 * and an AP-list scan. Status results are parsed by DeviceStatusCallback and AP-list results by
 * ApListCallback, and both reach the caller's listener asynchronously. The mode switch and network
 * setting use a bare StringResponseHandler.
 */
package com.galsaza.media;

import android.util.Log;

import com.galsaza.model.DeviceItem;
import com.galsaza.http.StringResponseHandler;
import com.galsaza.http.HttpHelper;

public final class DeviceApi {
    /**
     * 获取设备状态
     *
     * @param device   设备
     * @param listener 监听器
     */
    public static void fetchDeviceStatus(DeviceItem device, final ResultListener listener) {
        String url = "http://" + device.ip + "/httpapi.asp?command=getStatusEx";

        Log.v("DeviceProperty", "url==>" + url);

        // Results arrive later through DeviceStatusCallback, not as a return value.
        HttpHelper.get(url, new DeviceStatusCallback(listener));
    }
    public static void switchMode(DeviceItem deviceItem, String modeName) {
        HttpHelper.get(String.format("http://%s/httpapi.asp?command=setPlayerCmd:switchmode:%s",
                deviceItem.ip, modeName), new StringResponseHandler());
    }
    public static void setNetwork(DeviceItem deviceItem, String strCmd) {
        int tag = 0;
        // tag is 1 for a non-empty strCmd and 0 otherwise. For example, "" gives setNetwork:0: and
        // "abc" gives setNetwork:1:abc.
        if (strCmd.length() > 0)
            tag = 1;
        HttpHelper.get(String.format("http://%s/httpapi.asp?command=setNetwork:%s:%s",
                deviceItem.ip, tag, strCmd), new StringResponseHandler());
    }
    public static void fetchApList(DeviceItem deviceItem, final ApListListener apListListener) {
        // Uses a timeout argument of 15, unlike the plain get used by the other commands here.
        HttpHelper.getWithTimeout(15, "http://" + deviceItem.ip + "/httpapi.asp?command=wlanGetApListEx", new ApListCallback(apListListener));
    }
}
