/*
 * Single Observable hub for menu and device events: setUuid records the selected device, refreshes
 * the source code held in its PlaybackState, rebuilds the menu and announces each step, while the
 * notify methods forward MCU, play-queue and other updates. Every event is a MenuEvent whose type
 * tells observers what, if anything, its payload holds. java.util.Observable delivers an event
 * only after setChanged, and it calls observers synchronously on the caller's thread, so each
 * publish pairs the two calls and observers have run before the method returns. The instance comes
 * from MenuManagerHolder.
 */
package com.galsaza.model.playback;

import android.content.Intent;
import android.content.res.Resources;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.MenuItem;
import com.galsaza.model.MenuItemType;
import com.galsaza.model.PlayQueueMessage;
import com.galsaza.model.source.FeatureFlags;
import com.galsaza.model.source.PlaybackState;
import com.galsaza.model.source.SourceUtils;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.utils.mcu.loogwood.McuState;
import com.galsaza.utils.mcu.youzhuan.LightState;
import com.galsaza.youzhuan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Singleton observable that publishes menu and device events.<br/>
 * It also holds the PlaybackState instance.
 */
public final class MenuManager extends Observable {

    private MenuManager() {
    }

    /**
     * Package-private entry point that lets MenuManagerHolder build the instance; the byte only
     * tells this signature apart from the private constructor.
     */
    MenuManager(byte unused) {
        this();
    }

    /**
     * Returns the holder's instance; the JVM initialises MenuManagerHolder on first use, so the
     * manager is built on the first call.
     */
    public static MenuManager getInstance() {
        return MenuManagerHolder.instance;
    }

    /**
     * Shared with callers through getPlaybackState; updateCapabilities writes the selected
     * device's source code into it.
     */
    PlaybackState playbackState = new PlaybackState();

    /**
     * UUID of the selected device; null until setUuid first runs, which is how setUuid tells its
     * first call apart.
     */
    private String currentUuid;

    /**
     * UUID selected before the latest setUuid call; after the first call it equals currentUuid.
     */
    private String previousUuid;

    /**
     * Looks the current UUID up in DeviceRegistry and stores the parsed source code of its player
     * as the playback position; setPosition also marks a switch pending, so the next
     * updatePosition is skipped. Nothing changes if the device is not registered.
     */
    private void updateCapabilities() {
        DeviceItem device = DeviceRegistry.getInstance().get(currentUuid);
        if (device != null) {
            // A source mode of "bluetooth", for example, becomes 2; an unrecognised mode becomes
            // -1.
            int type = SourceUtils.parseSourceType(device.player.getSourceMode());
            playbackState.setPosition(type);
        }
    }

    public final PlaybackState getPlaybackState() {
        return playbackState;
    }

    /**
     * Selects a device and publishes events in a fixed order. A new UUID yields INTERNET_CHANGED,
     * SUPPORT_MENU from buildMenu, UUID_CHANGED, then a closing INTERNET_CHANGED; repeating the
     * current UUID yields only UUID_SAME_DISPLAY and INTERNET_CHANGED. Example: setUuid("a") twice
     * gives four events, then two.
     */
    public final void setUuid(String uuid){
        if (currentUuid == null) {
            currentUuid = uuid;
            // On the first call there is no earlier device, so both fields hold the new UUID.
            previousUuid = currentUuid;
            updateCapabilities();
            // The broadcast goes out only when the registry knows the device; the events below are
            // published either way.
            if (DeviceRegistry.getInstance().get(currentUuid) != null)
                WAApplication.instance.sendBroadcast(new Intent("update load place holder"));
            setChanged();
            notifyObservers(new MenuEvent(MenuEventType.TYPE_INTERNET_CHANGED));
            // buildMenu reads WAApplication.instance.currentDevice, not currentUuid, so the menu
            // reflects whatever device the application holds at this moment.
            buildMenu();
            setChanged();
            notifyObservers(new MenuEvent(MenuEventType.TYPE_UUID_CHANGED));
        } else {
            // currentUuid is non-null in this branch, so previousUuid is too and the equals call
            // below cannot throw.
            previousUuid = currentUuid;
            currentUuid = uuid;
            // A repeated UUID skips the capability refresh, the broadcast and the menu rebuild.
            if (previousUuid.equals(currentUuid)) {
                setChanged();
                notifyObservers(new MenuEvent(MenuEventType.TYPE_UUID_SAME_DISPLAY));
            } else {
                updateCapabilities();
                if (DeviceRegistry.getInstance().get(currentUuid) != null)
                    WAApplication.instance.sendBroadcast(new Intent("update load place holder"));
                setChanged();
                notifyObservers(new MenuEvent(MenuEventType.TYPE_INTERNET_CHANGED));
                buildMenu();
                setChanged();
                notifyObservers(new MenuEvent(MenuEventType.TYPE_UUID_CHANGED));
            }
        }
        // Runs after either branch, so every call ends with INTERNET_CHANGED, even when one was
        // already sent above.
        setChanged();
        notifyObservers(new MenuEvent(MenuEventType.TYPE_INTERNET_CHANGED));
    }

    /**
     * Publishes TYPE_SUPPORT_MENU with the menu entries as payload, in insertion order: search,
     * favourite and local music always; then, only when the application has a current device, the
     * streaming services whose bits are set in its streams mask, a separator, the input sources
     * hasFeature allows, and light control. setChanged is called up front, and nothing before
     * notifyObservers publishes, so the flag is still set when it runs.
     */
    public final void buildMenu() {
        setChanged();
        MenuEvent e = new MenuEvent(MenuEventType.TYPE_SUPPORT_MENU);
        List<MenuItem> menuItems = new ArrayList<>();
        Resources resources = WAApplication.instance.getResources();

        // search
        String prompt = resources.getString(R.string.title_search);
        MenuItem item = new MenuItem(R.drawable.select_icon_menu_search, prompt, "search");
        menuItems.add(item);

        // favourite music
        String favourite = resources.getString(R.string.title_favourite);
        item = new MenuItem(R.drawable.select_icon_menu_favorite, favourite, "favorite");
        menuItems.add(item);

        // my local music
        String myLocalMusic = resources.getString(R.string.title_mymusic);
        item = new MenuItem(R.drawable.select_icon_menu_mymusic, myLocalMusic, "music");
        menuItems.add(item);

        // Without a current device the payload holds just the three fixed entries.
        DeviceItem deviceItem = WAApplication.instance.currentDevice;
        if (deviceItem != null) {
            int extFlags = deviceItem.deviceStatus.streams;
            int inputMask = deviceItem.deviceStatus.plmSupport;
            int featureFlags = deviceItem.deviceStatus.capability;

            resources = WAApplication.instance.getResources();
            // capability, plmSupport and streams become featureFlags, inputMask and extFlags
            // respectively.
            FeatureFlags flags = new FeatureFlags(featureFlags, inputMask, extFlags);

            //ttpod
            if ((flags.extFlags & 0x400) == 0x400) {
                String prompt2 = resources.getString(R.string.title_ttpod);
                item = new MenuItem(R.drawable.select_icon_menu_ttmusic, prompt2, "TTPod");
                menuItems.add(item);
            }


            //Pandora
            if ((flags.extFlags & 0x200000) == 0x200000) {
                String prompt2 = resources.getString(R.string.title_pandora);
                item = new MenuItem(R.drawable.select_icon_menu_pandora, prompt2, "pandora");
                menuItems.add(item);
            }


            // TuneIn
            if ((flags.extFlags & 0x10000) == 0x10000) {
                String prompt2 = resources.getString(R.string.title_tune);
                item = new MenuItem(R.drawable.select_icon_menu_tune, prompt2, "TuneIn");
                menuItems.add(item);
            }

            // douban
            if ((flags.extFlags & 0x800) == 0x800) {
                String prompt2 = resources.getString(R.string.title_douban);
                item = new MenuItem(R.drawable.select_icon_menu_douban, prompt2, "douban");
                menuItems.add(item);
            }

            if ((flags.extFlags & 0x8000) == 0x8000) {
                String prompt2 = resources.getString(R.string.title_ximalaya);
                item = new MenuItem(R.drawable.select_icon_menu_ximalaya, prompt2, "Ximalaya");
                menuItems.add(item);
            }

            //iheart
            if ((flags.extFlags & 0x20000) == 0x20000) {
                String prompt2 = resources.getString(R.string.title_iheart);
                item = new MenuItem(R.drawable.select_icon_menu_iheartradio, prompt2, "IHeartRadio");
                menuItems.add(item);
            }

            if ((flags.extFlags & 0x400000) == 0x400000) {
                String prompt2 = resources.getString(R.string.title_spotify);
                item = new MenuItem(R.drawable.select_icon_menu_spotify, prompt2, "spotify");
                menuItems.add(item);
            }

            // Added for every current device, even when no input source follows it; its type is
            // set to SEPARATOR.
            item = new MenuItem(R.drawable.icon_menu_plm_line, "华丽分割线", "plm_sperator");
            item.type = MenuItemType.SEPARATOR;
            menuItems.add(item);

            // hasFeature needs capability bit 0x80000 and then plmSupport bit 1 (value 2); with
            // plmSupport 0x6, line-in and bluetooth both appear, while USB and optical do not.
            if(SourceUtils.hasFeature(flags, 1)) {  //line_in
                String promoted = resources.getString(R.string.plm_support_switch_linein);
                item = new MenuItem(R.drawable.select_icon_menu_plm_interfb, promoted, "plm_line-in");
                item.type = MenuItemType.INPUT_SOURCE;
                menuItems.add(item);
            }

            if(SourceUtils.hasFeature(flags, 2)) {  //bluetooth
                String promoted = resources.getString(R.string.plm_support_bt);
                item = new MenuItem(R.drawable.select_icon_menu_plm_bt, promoted, "plm_bluetooth");
                item.type = MenuItemType.INPUT_SOURCE;
                menuItems.add(item);
            }

            if(SourceUtils.hasFeature(flags, 3)) {  //external-usb
                String promoted = resources.getString(R.string.plm_support_ext_usb);
                item = new MenuItem(R.drawable.select_icon_menu_plm_usb, promoted, "plm_udisk");
                item.type = MenuItemType.INPUT_SOURCE;
                menuItems.add(item);
            }

            if(SourceUtils.hasFeature(flags, 4)) {  //optical
                String promoted = resources.getString(R.string.plm_support_optical);
                item = new MenuItem(R.drawable.select_icon_menu_plm_interfa, promoted, "plm_optical");
                item.type = MenuItemType.INPUT_SOURCE;
                menuItems.add(item);
            }

            // Light control is added for any current device, with no capability check.
            String lightCtrl = resources.getString(R.string.light_ctrl);
            item = new MenuItem(R.drawable.select_icon_menu_lightctrl, lightCtrl, "light_ctrl");
            item.type = MenuItemType.LIGHT_CONTROL;
            menuItems.add(item);
        }
        // MenuEvent's payload field is package-private, so it is set directly; observers receive
        // this same list object.
        e.payload = menuItems;
        notifyObservers(e);
    }

    /**
     * Notifies observers about a new loogwood MCU state.
     */
    public final void notifyLoogwoodMcu(McuState mcuState) {
        setChanged();
        MenuEvent e = new MenuEvent(MenuEventType.TYPE_LOOGWOOD_MCU);
        e.payload = mcuState;
        notifyObservers(e);
    }

    /**
     * Publishes the same TYPE_LOOGWOOD_MCU event as notifyLoogwoodMcu.
     */
    public final void notifyMcuState(McuState mcuState) {
        notifyLoogwoodMcu(mcuState);
    }

    /**
     * Notifies observers about a new youzhuan MCU state.
     */
    public final void notifyYouZhuanMcu(LightState mcuState) {
        setChanged();
        MenuEvent e = new MenuEvent(MenuEventType.TYPE_YOUZHUAN_MCU);
        e.payload = mcuState;
        notifyObservers(e);
    }

    /**
     * The message travels as the payload of a TYPE_PLAYQUEUE_CHANGED event; the notify methods
     * below send no payload, so getPayload returns null for them.
     */
    public final void notifyPlayQueue(PlayQueueMessage message) {
        setChanged();
        MenuEvent e = new MenuEvent(MenuEventType.TYPE_PLAYQUEUE_CHANGED);
        e.payload = message;
        notifyObservers(e);
    }

    public final void notifyInternetChanged() {
        setChanged();
        notifyObservers(new MenuEvent(MenuEventType.TYPE_INTERNET_CHANGED));
    }

    public final void notifyFragmentHide() {
        setChanged();
        notifyObservers(new MenuEvent(MenuEventType.TYPE_FRAGMENT_HIDE));
    }

    public final void notifyMdsChanged() {
        setChanged();
        notifyObservers(new MenuEvent(MenuEventType.TYPE_MDS_CHANGED));
    }
}
