/*
 * Process-wide application object that starts and holds shared services. onCreate publishes itself
 * in static fields, empties the wfcache directory, starts a media scan and opens the database. It
 * also binds the UPnP searcher with a DLNA device listener, schedules CountdownTask, registers
 * ConnectivityReceiver and sets notAudioWifi from the current BSSID. Other classes read and write
 * its public fields through instance. It also offers thread-aware toasts, a shared loading dialog,
 * a device refresh that rebinds UPnP, and lookups of the current device's player and controller.
 */
package com.galsaza.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.galsaza.media.ArtworkLoader;
import com.galsaza.media.FirstStartUtils;
import com.galsaza.api.startup.Bootstrap;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.storage.DatabaseHelper;
import com.galsaza.task.ControllerManager;
import com.galsaza.task.DeviceController;
import com.galsaza.upnp.DeviceCache;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.upnp.DlnaDeviceListener;
import com.galsaza.upnp.DlnaProviderRegistry;
import com.galsaza.upnp.PlayQueueManager;
import com.galsaza.upnp.UpnpSearcher;
import com.galsaza.utils.FileUtils;
import com.galsaza.view.dialog.LoadingDialog;
import com.galsaza.view.dialog.ToastHelper;
import org.almenex.server.scan.MediaScanLauncher;

import java.io.File;
import java.util.Iterator;
import java.util.Timer;

import org.teleal.cling.android.AndroidUpnpService;

public class WAApplication extends Application {

    /**
     * Set in onCreate; null until the application has been created.
     */
    public static WAApplication instance;

    /** Other names of instance, set with it. */
    public static WAApplication app;

    public static WAApplication me;

    /** uuid of the device the user selected. */
    public String ssid;

    public boolean controlSlavesViaMaster = false;

    public boolean volumeLocked = false;

    public final SlaveManager slaveManager = new SlaveManager();

    /**
     * ConnectivityReceiver calls refreshDevices when it receives this action.
     */
    public static String restartUpnpAction = "restart_upnpservice";

    /**
     * Accessed only through the synchronized getListener and setListener.
     */
    private PlayQueueManager listener = null;

    public String infoText = "";

    public static int clickCount = 0;

    /**
     * Registered in onCreate; Splash2Activity broadcasts it and ConnectivityReceiver answers by
     * starting AudioImagesThread.
     */
    public static String loadImagesAction = "load_audio_images";

    public AndroidUpnpService upnpService;

    public DeviceItem primaryDevice;

    public SQLiteDatabase database;

    /**
     * Its uuid selects the player and the controller in the lookups below; null means no device.
     */
    public DeviceItem currentDevice = null;

    public boolean wifiConnected = false;

    public boolean ready = false;

    public boolean networkConnected = false;

    /**
     * True unless the connected access point's BSSID starts with 00:22:6c; set in onCreate and on
     * each Wi-Fi connect.
     */
    public boolean notAudioWifi = false;

    /**
     * This and the screen sizes stay 0 until the splash button is clicked.
     */
    public int statusBarHeight = 0;

    public int screenWidth = 0;

    public int screenHeight = 0;

    public boolean initialized = false;

    public AsyncHttpClient httpClient;

    public UpnpSearcher serviceManager;

    public DlnaDeviceListener deviceController;

    /** Another name of deviceController, set with it. */
    public DlnaDeviceListener deviceManager;

    LoadingDialog loadingDialog = null;

    /**
     * Built during field setup on the main thread, so it posts to the main looper.
     */
    Handler mainHandler = new Handler();

    BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

    Timer timer = null;

    boolean busy = false;

    /**
     * CountdownTask decrements this each tick and searches only while it is 0.
     */
    int countdown = 0;

    /**
     * Removes every double quote, not just the outer ones, then trims. Example: " My"Net" with its
     * quotes gives MyNet; null returns null.
     */
    public static String trimQuotes(String text) {
        String trimmedText = null;
        if (text != null) {
            trimmedText = text.replace("\"", "");
            trimmedText = trimmedText.trim();
        }
        return trimmedText;
    }

    /**
     * Marks the first start done, runs the ActivityHelper steps in order, then kills the process,
     * so nothing after a call to this runs.
     */
    public static void initServices() {
        FirstStartUtils.markFirstStartDone();
        ActivityHelper.init();
        ActivityHelper.prepare();
        ActivityHelper.finishAll();
        // Its resources are released, so the process ends with its screens.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Bootstrap.getInstance().init(getApplicationContext());
        // The Wi-Fi lookup below goes through instance, so the statics are set first.
        instance = app = me = this;
        // Creates wfcache if missing and then empties it, so each start begins with an empty
        // cache.
        File cache = new File(Environment.getExternalStorageDirectory().getPath() + "/wfcache");
        if (!cache.exists()) {
            cache.mkdir();
        }
        FileUtils.clearDirectory(new File(Environment.getExternalStorageDirectory().getPath() + "/wfcache"));
        MediaScanLauncher.startScan(getApplicationContext(),null);
        database = DatabaseHelper.getDatabase(getApplicationContext());
        httpClient = new AsyncHttpClient();
        DeviceListManager.getInstance().init(this);
        serviceManager = new UpnpSearcher(this);
        // The listener is attached to the searcher before bind().
        deviceManager = deviceController = new DlnaDeviceListener(this);
        serviceManager.setRegistryListener(deviceController);
        serviceManager.bind();
        if (timer == null) {
            timer = new Timer();
        }
        // First tick after 1500 ms, then every 8000 ms on the timer's own thread.
        timer.schedule(new CountdownTask(this), 1500, 8000);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(loadImagesAction);
        registerReceiver(this.connectivityReceiver, intentFilter);
        boolean bool;
        String bssid;
        WifiManager wifiManager = (WifiManager) instance.getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
        // the flag is set when the connected access point's BSSID lacks the 00:22:6c prefix
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        // The BSSID is read right after the enable call, from whatever connection exists then.
        if (connectionInfo != null && (bssid = connectionInfo.getBSSID()) != null && bssid.startsWith("00:22:6c")) {
            bool = true;
        } else {
            bool = false;
        }
        instance.notAudioWifi = (bool ? false : true);
        ArtworkLoader.getInstance();
        // Set last, so it is true only if every step above returned without throwing.
        initialized = true;
    }

    /**
     * Failures closing the database or unregistering are ignored. unbind is not guarded, so an
     * exception there skips the unregister.
     */
    public final void releaseResources() {
        try {
            this.database.close();
        } catch (Exception exception) {
        }
        this.serviceManager.unbind();
        try {
            unregisterReceiver(this.connectivityReceiver);
        } catch (Exception exception) {
        }
    }

    /**
     * A null activity falls back to the application. Off the main thread the toast goes through
     * ToastThread, which posts it to the main looper; on the main thread it is shown at once.
     */
    public final void showToast(Activity paramActivity, String paramString) {
        ContextWrapper wrapper = paramActivity;
        if (paramActivity == null) {
            wrapper = instance;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new ToastThread(this, wrapper, paramString).start();
        } else {
            ToastHelper.makeToast(paramString).show();
        }
    }

    /**
     * Does nothing for a null activity; otherwise ProgressRunnable runs on that activity's UI
     * thread.
     */
    public final void showProgressDialog(Activity paramActivity, boolean paramBoolean, String paramString) {
        if (paramActivity != null)
            paramActivity.runOnUiThread(new ProgressRunnable(
                    this, paramBoolean, paramActivity, paramString));
    }

    public final synchronized void setListener(PlayQueueManager paramPlayQueueManager) {
        this.listener = paramPlayQueueManager;
    }

    /**
     * Acts only while upnpService is set. It removes each registered device through
     * deviceController, and only after the loop clears DeviceRegistry and DeviceCache. It then
     * rebinds the searcher so devices are found again.
     */
    public final void refreshDevices() {
        if (this.upnpService != null) {
            DlnaProviderRegistry.getInstance().clearAll();
            DeviceListManager.getInstance().clearConnected();
            DeviceListManager.getInstance().clearAll();
            Iterator localIterator = DeviceRegistry.getInstance().getAll().iterator();
            while (true) {
                if (!localIterator.hasNext()) {
                    DeviceRegistry.getInstance().clear();
                    DeviceCache.getInstance().clear();
                    this.serviceManager.unbind();
                    this.serviceManager.bind();
                    return;
                }
                DeviceItem localDeviceItem = (DeviceItem) localIterator.next();
                this.deviceController.removeDevice(localDeviceItem.uuid);
            }
        }
    }

    /**
     * Falls back to the text No Version Name if the lookup throws.
     */
    public final String getVersionName() {
        String name = null;
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            name = packageInfo.versionName;
        } catch (Exception exception) {
            name = "No Version Name";
        }
        return name;
    }

    public final synchronized PlayQueueManager getListener() {
        return this.listener;
    }

    /**
     * Returns null without a lookup when no device is current.
     */
    public final synchronized PlayQueueManager findCurrentDeviceListener() {
        PlayQueueManager manager1;
        if (instance.currentDevice != null) {
            manager1 = DlnaProviderRegistry
                    .getInstance().get(instance.currentDevice.uuid);
        } else{
            manager1 = null;
        }
        return manager1;
    }

    public final PlayQueueManager getMediaController() {
        return getListener();
    }

    public final PlayQueueManager getCurrentPlayer() {
        return findCurrentDeviceListener();
    }

    /**
     * Passes a null uuid when no device is current.
     */
    public final DeviceController getCurrentController() {
        return ControllerManager.getInstance().getController(currentDevice == null ? null : currentDevice.uuid);
    }
}
