/*
 * Applies an alias picked on the alias screen to WAApplication's primary device. It updates the
 * local name, the stored alias record and the routerAlias of devices that findByMaster returns for
 * the device's uuid. It then sends the rename by role. It shows a progress dialog, and a Timer
 * task hides it after 3000 ms and closes the alias screen.
 */
package com.galsaza.view.pagesdevcenter;

import com.galsaza.adapter.AliasRenameListener;
import com.galsaza.app.WAApplication;
import com.galsaza.http.StringResponseHandler;
import com.galsaza.media.DeviceRenamer;
import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.DeviceCache;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.youzhuan.R;

import java.util.List;
import java.util.Timer;

final class DeviceRenameCallback implements AliasRenameListener {
    final AliasSettingActivity activity;

    DeviceRenameCallback(AliasSettingActivity owner) {
        this.activity = owner;
    }

    @Override
    public final void onDuplicateAlias() {
        WAApplication.instance.showToast(activity, activity.getString(R.string.alias_has_existed));
    }

    @Override
    public final void onAliasChanged(String alias) {
        DeviceItem device = WAApplication.instance.primaryDevice;
        if (device != null) {
            // With an empty alias the local name and stored record are left as they were, but the
            // role-based rename below still runs.
            if (!(alias.equals("") || device == null)) {
                String oldName = device.name;
                device.name = alias;
                // The old name is captured first so the store can find the earlier record.
                activity.deviceStore.renameAliasDevice(oldName, device);

                // Slaves name their master by its uuid (their router field).
                List<DeviceItem> slaves = DeviceCache.getInstance().findByMaster(device.uuid);
                for (int i = 0; i < slaves.size(); i++) {
                    DeviceItem d = slaves.get(i);
                    d.routerAlias = alias;
                }
            }

            // A "slave" device is renamed directly when notAudioWifi is false. Otherwise the
            // rename goes through its master, looked up in DeviceRegistry by the device's router
            // field, and only when the device is in DeviceCache and that master is found. Roles
            // other than "slave" and "master" send nothing.
            if (device.role.equals("slave")) {
                if (!WAApplication.instance.notAudioWifi) {
                    DeviceRenamer.renameDevice(device, alias);
                } else {
                    DeviceItem cd = DeviceCache.getInstance().get(device.uuid);
                    if (cd != null) {
                        DeviceItem md = DeviceRegistry.getInstance().get(device.router);
                        if (md != null) {
                            DeviceRenamer.renameSlaveDevice(md, device, alias, new StringResponseHandler());
                        }
                    }
                }
            } else if (device.role.equals("master")) {
                DeviceRenamer.renameDevice(device, alias);
            }
            WAApplication.instance.showProgressDialog(activity, true, activity.getString(R.string.pleasewait));
            Timer t = new Timer();
            // Runs on the Timer's thread after 3000 ms.
            t.schedule(new DismissProgressTask(this), 3000);
        }
    }
}
