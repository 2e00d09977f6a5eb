/*
 * Builds httpapi.asp commands that tell a speaker to join a Wi-Fi network, then sends them with
 * HttpHelper. Each URL is logged with the password part masked. connectAccessPoint joins a scanned
 * access point, while connectMasterAp and connectMultiroomAp make a slave join the master's
 * network, either directly or through another host device. Each call returns at once, and the
 * reply goes to a callback that logs it.
 */
package com.galsaza.media;

import android.util.Log;

import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.http.HttpHelper;
import com.galsaza.utils.ByteUtils;

public final class ApConnector {
    public static void connectAccessPoint( String sourceDeviceIp,ApScanItem targetAp, String apPassword) {
        //wlanConnectApEx:ssid=xxx:ch=3:auth=OPEN:encry=NONE:pwd=:chext=1
        String chInfo = targetAp.channel + "";
        String authName = targetAp.auth;
        String encryName = targetAp.encryption;
        String ssid = targetAp.ssid;
        String encryptInfo = "";

        // targetAp.encryption must be non-null. "NONE" forces auth OPEN and an empty pwd field.
        // Any other value keeps the scanned auth and encryption and passes the password bytes
        // through ByteUtils.encodeHex.
        if (targetAp.encryption.equals("NONE")) {
            authName = "OPEN";
            encryName = "NONE";
        } else {
            encryName = targetAp.encryption;
            authName = targetAp.auth;
            encryptInfo = ByteUtils.encodeHex(apPassword.getBytes());
        }

        // Example: ssid "Home", channel 6, WPA2PSK/AES gives
        // wlanConnectApEx:ssid=Home:ch=6:auth=WPA2PSK:encry=AES:pwd=<encoded>:chext=1. Here the
        // ssid is inserted as given, not encoded.
        String strCmd = "wlanConnectApEx:ssid=" + ssid + ":ch=" + chInfo + ":auth=" + authName + ":encry="
                + encryName + ":pwd=" + encryptInfo + ":chext=1";

        String url = "http://" + sourceDeviceIp + "/httpapi.asp?command=" + strCmd;
        // 日志中不输出密码
        Log.v("wlanConnectAp", "wlanConnectAp:" + url.replace(":pwd=" + encryptInfo + ":", ":pwd=***:")
                + "   but ssid=" + ssid + " , hex=" + targetAp.ssid);
        // The timeout argument is 8 here and 15 in the two master variants. ConnectCallback only
        // logs the outcome.
        HttpHelper.getWithTimeout(8, url, new ConnectCallback());
    }

    public static void connectMasterAp(DeviceItem slave, DeviceItem master) {
        // All settings come from master.deviceStatus, whose channel, ssid and password must be
        // non-null.
        String chInfo = master.deviceStatus.channel;
        String authName = "";
        String encryName = "";
        String ssid = master.deviceStatus.ssid;
        String ssidHex = ByteUtils.encodeHex(ssid.getBytes());
        String encryptInfo = "";

        // An empty master password means an open network. Any non-empty password is always sent as
        // WPA2PSK with AES, whatever the master's own mode.
        if (master.deviceStatus.password.length() == 0) {
            authName = "OPEN";
            encryName = "NONE";
        } else {
            encryName = "AES";
            authName = "WPA2PSK";
            encryptInfo = ByteUtils.encodeHex(master.deviceStatus.password.getBytes());
        }

        // Unlike connectAccessPoint, the ssid is sent as ByteUtils.encodeHex of its bytes, and the
        // verb is ConnectMasterAp.
        String strCmd = "ConnectMasterAp:ssid=" + ssidHex + ":ch=" + chInfo + ":auth=" + authName + ":encry="
                + encryName + ":pwd=" + encryptInfo + ":chext=1";

        // The request goes to the slave itself, whose IP is the URL host.
        String url = "http://" + slave.ip + "/httpapi.asp?command=" + strCmd;
        // 日志中不输出密码
        Log.v("wlanConnectAp", "wlanConnectAp m2mstart " + url.replace(":pwd=" + encryptInfo + ":", ":pwd=***:"));
        HttpHelper.getWithTimeout(15, url, new ConnectLogCallback());
    }

    /**
     * Uses the same credential rules as connectMasterAp. The request goes to targetDeviceHost, and
     * the slave's IP is embedded after a multiroom:ConnnectAP prefix.
     */
    public static void connectMultiroomAp(DeviceItem slave, DeviceItem targetDeviceHost, DeviceItem master) {
        String chInfo = master.deviceStatus.channel;
        String authName = "";
        String encryName = "";
        String ssid = master.deviceStatus.ssid;
        String ssidHex = ByteUtils.encodeHex(ssid.getBytes());
        String encryptInfo = "";

        if (master.deviceStatus.password.length() == 0) {
            authName = "OPEN";
            encryName = "NONE";
        } else {
            encryName = "AES";
            authName = "WPA2PSK";
            encryptInfo = ByteUtils.encodeHex(master.deviceStatus.password.getBytes());
        }
//multiroom:ConnnectAP:IP:ConnectMasterAp:ssid=HEX:ch=CH:auth=OPEN:encry=NONE:pwd=PASS:chext=1

        String strCmd = "multiroom:ConnnectAP:" + slave.ip + ":ConnectMasterAp:ssid=" + ssidHex + ":ch=" + chInfo + ":auth=" + authName + ":encry="
                + encryName + ":pwd=" + encryptInfo + ":chext=1";

        // The host in the URL is targetDeviceHost, not the slave.
        String url = "http://" + targetDeviceHost.ip + "/httpapi.asp?command=" + strCmd;
        // 日志中不输出密码
        Log.v("wlanConnectAp", "wlanConnectAp m_s2mstart " + url.replace(":pwd=" + encryptInfo + ":", ":pwd=***:"));
        // The reply is only logged.
        HttpHelper.getWithTimeout(15, url, new MultiroomConnectLogCallback());
    }

}
