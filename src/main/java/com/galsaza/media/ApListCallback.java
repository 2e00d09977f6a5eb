/*
 * Turns a text response into a list of access-point scan entries and hands both the raw text and
 * the list to an ApListListener. On success the body is parsed as a JSON object whose "aplist"
 * array is mapped entry by entry; on failure the listener only gets onError.
 */
package com.galsaza.media;

import android.util.Log;

import com.galsaza.http.StringResponseHandler;
import com.galsaza.model.ApScanItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class ApListCallback extends StringResponseHandler {

	final ApListListener listener;

	ApListCallback(ApListListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onTextSuccess(String result) {
		super.onTextSuccess(result);
		Log.v("aplist", "aplist==>" + result);
		List<ApScanItem> list = new ArrayList<ApScanItem>();
		try {
			// If the body is not JSON or lacks "aplist", this throws, and the listener still gets
			// the raw text with an empty list.
			JSONObject obj = new JSONObject(result);
			JSONArray aplist = obj.getJSONArray("aplist");
			for (int i = 0; i < aplist.length(); i++) {
				// A bad entry, such as one with a missing key or a wrong type, is skipped on its
				// own; the entries before and after it are kept.
				try {
					obj = aplist.getJSONObject(i);
					ApScanItem item = new ApScanItem();
					item.auth = obj.getString("auth");
					item.bssid = obj.getString("bssid");
					item.channel = obj.getInt("channel");
					item.encryption = obj.getString("encry");
					item.rssi = obj.getInt("rssi");
					item.ssid = obj.getString("ssid");
					item.extChannel = obj.getInt("extch");
					list.add(item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (listener != null) {
			listener.onApList(result, list);
		}
	}

	@Override
	public final void onTextFailure(Throwable error) {
		super.onTextFailure(error);
		if (listener != null) {
			listener.onError();
		}
	}
}
