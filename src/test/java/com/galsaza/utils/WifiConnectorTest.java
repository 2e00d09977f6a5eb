/*
 * Checks WifiConnector.connectToDevice against Robolectric's WifiManager with its dialog turned
 * off: from the scan results and a password in WifiPasswordStore, the connector adds a
 * configuration for the device's network, with the saved key for a WPA2 network and with no key
 * management for an open one.
 */
package com.galsaza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.galsaza.model.DeviceItem;
import com.galsaza.storage.WifiPasswordStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Joining the phone to a speaker's network with the password saved for it, without asking. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WifiConnectorTest {

    /**
     * capabilities carries the security flags, for example [WPA2-PSK-CCMP][ESS] for a secured
     * network and [ESS] alone for an open one.
     */
    private static ScanResult network(String ssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = "00:22:6c:00:00:01";
        result.capabilities = capabilities;
        return result;
    }

    private static WifiConfiguration configured(WifiManager wifi, String ssid) {
        for (WifiConfiguration config : wifi.getConfiguredNetworks()) {
            // Android keeps the SSIDs of configured networks in double quotes, so the plain name
            // is wrapped before comparing.
            if (("\"" + ssid + "\"").equals(config.SSID)) {
                return config;
            }
        }
        return null;
    }

    @Test
    public void securedNetworkUsesTheSavedPassword() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        // An unrelated open network comes first, so the connector has to pick its scan result by
        // name.
        shadowOf(wifi).setScanResults(Arrays.asList(network("Other", "[ESS]"), network("SoundBox_0A01", "[WPA2-PSK-CCMP][ESS]")));
        new WifiPasswordStore(activity).putValue("SoundBox_0A01", "secret123");
        DeviceItem device = new DeviceItem();
        // The ssid is quoted here but plain in the open-network test, so the connector is expected
        // to match either form.
        device.ssid = "\"SoundBox_0A01\"";

        WifiConnector connector = new WifiConnector(activity);
        connector.setShowDialog(false);
        connector.connectToDevice(device);

        WifiConfiguration config = configured(wifi, "SoundBox_0A01");
        assertNotNull(config);
        // A WPA pre-shared key is stored quoted too, hence "secret123" with quotes, while the
        // store still returns the unquoted password afterwards.
        assertEquals("\"secret123\"", config.preSharedKey);
        assertEquals("secret123", new WifiPasswordStore(activity).getPassword("SoundBox_0A01"));
    }

    @Test
    public void openNetworkJoinsWithoutPassword() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(network("SoundBox_0A02", "[ESS]")));
        DeviceItem device = new DeviceItem();
        device.ssid = "SoundBox_0A02";

        WifiConnector connector = new WifiConnector(activity);
        connector.setShowDialog(false);
        connector.connectToDevice(device);

        WifiConfiguration config = configured(wifi, "SoundBox_0A02");
        assertNotNull(config);
        // With no saved password and only [ESS] in its capabilities, the network is still joined,
        // marked as needing no key management.
        assertEquals(true, config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
    }
}
