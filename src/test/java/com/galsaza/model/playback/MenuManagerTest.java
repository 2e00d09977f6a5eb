/*
 * Builds the side menu through the MenuManager singleton for a given current device, then checks
 * the item names and types it publishes. The singleton is an Observable. The build helper sets
 * WAApplication.instance.currentDevice, attaches a temporary Observer, calls buildMenu and
 * collects every list payload carried by a MenuEvent. Device bits drive the result: streams flags
 * add services, and plmSupport bits add inputs after a separator, but only when the capability bit
 * is set.
 */
package com.galsaza.model.playback;

import static org.junit.Assert.assertEquals;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.MenuItem;
import com.galsaza.model.MenuItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MenuManagerTest.App.class)
public class MenuManagerTest {

    /** The application object without the start (no UPnP, no scan): buildMenu needs only resources. */
    public static class App extends WAApplication {
        @Override
        public void onCreate() {
            // Only sets the static instance, so onCreate starts nothing else.
            instance = this;
        }
    }

    private List<MenuItem> build(DeviceItem device) {
        WAApplication.instance.currentDevice = device;
        final List<MenuItem> items = new ArrayList<MenuItem>();
        Observer observer = new Observer() {
            @Override
            @SuppressWarnings("unchecked")
            public void update(Observable o, Object arg) {
                MenuEvent e = (MenuEvent) arg;
                // Events whose payload is not a list are ignored.
                if (e.getPayload() instanceof List) {
                    items.addAll((List<MenuItem>) e.getPayload());
                }
            }
        };
        // buildMenu must notify synchronously for items to be filled before the helper returns.
        // The observer is removed afterwards so later builds do not add to this list.
        MenuManager.getInstance().addObserver(observer);
        MenuManager.getInstance().buildMenu();
        MenuManager.getInstance().deleteObserver(observer);
        return items;
    }

    private static List<String> names(List<MenuItem> items) {
        List<String> names = new ArrayList<String>();
        for (MenuItem item : items) {
            names.add(item.name);
        }
        return names;
    }

    @Test
    public void withoutDeviceOnlySearchFavouriteAndMusic() {
        // With no device, only the three fixed entries remain.
        assertEquals(Arrays.asList("search", "favorite", "music"), names(build(null)));
    }

    @Test
    public void deviceBitsGiveServicesAndInputs() {
        DeviceItem device = new DeviceItem();
        device.uuid = "uuid:test";
        // 0x400 | 0x10000 = 0x10400; the two bits give the TTPod and TuneIn entries, in that
        // order.
        device.deviceStatus.streams = 0x400 | 0x10000;          // TTPod, TuneIn
        device.deviceStatus.capability = 0x80000;               // inputs are read
        // (1 << 2) | (1 << 4) = 0x14, so bits 2 and 4 give plm_bluetooth and plm_optical after the
        // separator.
        device.deviceStatus.plmSupport = (1 << 2) | (1 << 4);  // bluetooth, optical

        List<MenuItem> items = build(device);

        assertEquals(Arrays.asList("search", "favorite", "music", "TTPod", "TuneIn", "plm_sperator",
                "plm_bluetooth", "plm_optical", "light_ctrl"), names(items));
        assertEquals(MenuItemType.SEPARATOR, items.get(5).type);
        assertEquals(MenuItemType.SWITCH_MODE, items.get(6).type);
        // light_ctrl at index 8 is a plain entry, not a mode switch.
        assertEquals(MenuItemType.NORMAL, items.get(8).type);
    }

    @Test
    public void inputsNeedTheCapabilityBit() {
        DeviceItem device = new DeviceItem();
        device.uuid = "uuid:test";
        device.deviceStatus.streams = 0;
        device.deviceStatus.capability = 0;
        // 0xff sets every low input bit, yet with capability 0 no plm entry appears. The separator
        // and light_ctrl stay.
        device.deviceStatus.plmSupport = 0xff;

        assertEquals(Arrays.asList("search", "favorite", "music", "plm_sperator", "light_ctrl"), names(build(device)));
    }
}
