package com.galsaza.app;

import com.galsaza.model.DeviceItem;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.upnp.DlnaProviderRegistry;
import com.galsaza.upnp.PlayQueueManager;

/**
 * Follows a Slave add/rm event from a speaker's LastChange. The event names only the slave, so
 * every master's status is fetched again; its reply carries the slave list that
 * PlayerStatus.updateSlaves applies to DeviceCache (and broadcasts slave_add / slave_rm). The slave's
 * own role is read again too, so the registry no longer holds a joined slave as a master.
 */
public final class SlaveManager {

    public void update(String slave) {
        for (DeviceItem master : DeviceRegistry.getInstance().getMasters()) {
            PlayQueueManager manager = DlnaProviderRegistry.getInstance().get(master.uuid);
            if (manager != null) {
                manager.fetchPlayList(null);
            }
        }
        WAApplication.instance.deviceController.updateDevice(slave);
    }
}
