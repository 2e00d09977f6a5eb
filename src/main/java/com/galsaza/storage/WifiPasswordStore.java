/*
 * Saves and looks up Wi-Fi passwords in a private SharedPreferences file named wifipwd, using the
 * SSID as the key. getPassword and saveCredentials just delegate to getValue and putValue.
 */
package com.galsaza.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class WifiPasswordStore {
    private Context context;
    private SharedPreferences preferences;

    public WifiPasswordStore(Context context) {
        super();
        this.context = context;
        this.preferences = context.getSharedPreferences("wifipwd", Context.MODE_PRIVATE);
    }

    public final String getPassword(String ssid) {
        return getValue(ssid);
    }

    public final void saveCredentials(String ssid, String pwd) {
        putValue(ssid, pwd);
    }

    public final String getValue(String ssid) {
        // Returns null when nothing has been saved for this SSID.
        return this.preferences.getString(ssid, null);
    }

    public final void putValue(String ssid, String pwd) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(ssid, pwd);
        // commit writes synchronously before returning, and saving again for the same SSID
        // overwrites its password.
        editor.commit();
    }
}
