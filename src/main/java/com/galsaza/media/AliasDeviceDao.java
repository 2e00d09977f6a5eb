/*
 * Renames alias-device rows in the application's SQLite database, rewriting ssid and name on every
 * row whose devname equals the old name.
 */
package com.galsaza.media;

import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

public final class AliasDeviceDao {
    /**
     * Read from the application instance when the DAO is built, so WAApplication.instance must
     * already be set.
     */
    SQLiteDatabase database = WAApplication.instance.database;

    public final void renameAliasDevice(String oldDevName, DeviceItem device) {
        // If no row matches oldDevName, the update changes nothing and raises no error.
        database.execSQL("update tb_alias_device set devssid=?,devname=? where devname=?", new Object[]{device.ssid, device.name, oldDevName});
    }

}
