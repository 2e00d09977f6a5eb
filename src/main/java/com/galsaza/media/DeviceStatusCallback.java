/*
 * Parses the JSON reply of getStatusEx into a DeviceProperty and delivers it to a ResultListener.
 * It calls onError instead on request failure, or when a required key is missing or has the wrong
 * type. The listener gets a DeviceProperty only when every field parsed.
 */
package com.galsaza.media;

import android.util.Log;

import com.galsaza.model.DeviceProperty;
import com.galsaza.http.StringResponseHandler;

import org.json.JSONObject;

final class DeviceStatusCallback extends StringResponseHandler {
    DeviceStatusCallback(ResultListener result) {
        this.listener = result;
    }

    final ResultListener listener;

    @Override
    public final void onTextSuccess(String txt) {
        super.onTextSuccess(txt);
        Log.v("DeviceProperty", "DeviceProperty==>" + txt);

        DeviceProperty status = new DeviceProperty();
        try {
            // getString and getInt throw for a missing key, so every key read in this block except
            // build is required. Note that the reply key for release is capitalized "Release".
            JSONObject js = new JSONObject(txt);
            status.ssid = js.getString("ssid");
            status.hardware = js.getString("hardware");
            status.firmware = js.getString("firmware");
            status.uuid = js.getString("uuid");
            status.eth2 = js.getString("eth2");
            status.apcli0 = js.getString("apcli0");
            status.essid = js.getString("essid");
            status.expired = js.getInt("expired");
            // internet is stored through setInternet rather than by direct assignment.
            status.setInternet(js.getInt("internet"));
            status.netstat = js.getInt("netstat");
            status.language = js.getString("language");
            status.release = js.getString("Release");
            // build is the only optional key. Without it, status.build keeps the value
            // DeviceProperty gives it.
            if (js.has("build"))
                status.build = js.getString("build");
            status.securemode = js.getString("securemode");
        } catch (Exception ex) {
            ex.printStackTrace();
            if (null != listener) {
                listener.onError();
            }
            // Returning here ensures onResult is not called after onError.
            return;
        }

        if (null != listener) {
            listener.onResult(status);
        }
    }

    @Override
    public final void onTextFailure(Throwable error) {
        super.onTextFailure(error);
        Log.v("DeviceProperty", "DeviceProperty==>failure==>" + error);
        if (null != listener) {
            listener.onError();
        }
    }
}
