package com.galsaza.start;

import android.database.sqlite.SQLiteDatabase;

import com.galsaza.app.WAApplication;
import com.galsaza.http.HttpHelper;
import com.galsaza.model.playback.MenuManager;
import com.galsaza.model.playstate.PlayStateNotifier;
import com.galsaza.model.update.CoverNotifier;
import com.galsaza.storage.DatabaseHelper;
import com.galsaza.upnp.DeviceCache;
import com.galsaza.upnp.DeviceRegistry;
import com.galsaza.upnp.DlnaProviderRegistry;
import com.galsaza.utils.mcu.MCUDispatchThread;
import com.galsaza.utils.mcu.MCUThreadRegistry;
import com.galsaza.view.pagesdevconfig.DeviceConnectAPActivity;
import com.galsaza.view.pagesmsccontent.BottomPlayFragment;
import com.galsaza.view.pagesmsccontent.easylink.yz_easylink.EasylinkConfigFragment;

import com.loopj.android.http.AsyncHttpClient;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Makes each test start as a fresh process of the app would, although Robolectric runs every test of the
 * suite in one JVM and keeps the app's classes (and their statics) between tests. Robolectric calls this
 * before it creates each test's application, whichever application class the test names
 * (src/test/resources/META-INF/services registers it):
 * <ul>
 * <li>the previous test's app ends as its process would: its UPnP control point is shut down (no more
 * searches, events or renewals from it), its timer is cancelled, its Easylink sender stops, its MCU
 * connections to the speakers are closed and the shared HTTP client (HttpHelper) is a new one;</li>
 * <li>the app's process-wide statics that a new process starts without are dropped through the app's own
 * code: the device lists are cleared, the static database (whose file belongs to the earlier test) is
 * closed, so DatabaseHelper opens the new test's database, WAApplication.instance is unset until the
 * new app sets it, the observable notifiers lose the earlier pages and the menu starts without a speaker;</li>
 * <li>the stand-in speakers go back to the state of their settings file (stubs/speakers.properties).</li>
 * </ul>
 */
public final class TestIsolation implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        endPreviousApp();
        DeviceRegistry.getInstance().clear();
        DeviceCache.getInstance().clear();
        DlnaProviderRegistry.getInstance().clearAll();
        closeDatabase();
        closeMcuThreads();
        renewNotifiers();
        standin.speaker.Speakers.resetAll();
    }

    private static void endPreviousApp() {
        WAApplication old = WAApplication.instance;
        if (old != null) {
            // The app's one shared HTTP client (one connection at a time): a new process starts with its own.
            HttpHelper.client = new AsyncHttpClient();
        }
        WAApplication.instance = WAApplication.app = WAApplication.me = null;
        WAApplication.clickCount = 0;
        BottomPlayFragment.rootView = null; // the player panel's kept page and flags, as a new process starts them
        BottomPlayFragment.panelCollapsed = true;
        BottomPlayFragment.panelDragging = false;
        DeviceConnectAPActivity.isApMode = false; // set by a backup speaker's warning, as a new process starts it
        if (EasylinkConfigFragment.connector != null) {
            EasylinkConfigFragment.connector.stopConnection();
            EasylinkConfigFragment.connector = null;
        }
        if (old == null) return;
        if (old.upnpService != null && old.upnpService.getControlPoint() != null) {
            old.upnpService.getControlPoint().shutdown();
        }
        Timer timer = (Timer) read(WAApplication.class, "timer", old);
        if (timer != null) timer.cancel();
    }

    /**
     * The app's observable singletons: a new process has none of the earlier test's pages observing them, and
     * its menu has no current speaker yet (else the same speaker found again counts as no change).
     */
    private static void renewNotifiers() {
        CoverNotifier.getInstance().deleteObservers();
        PlayStateNotifier.getInstance().deleteObservers();
        MenuManager.getInstance().deleteObservers();
        try {
            Constructor<MenuManager> created = MenuManager.class.getDeclaredConstructor(byte.class);
            created.setAccessible(true);
            Field instance = Class.forName("com.galsaza.model.playback.MenuManagerHolder").getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, created.newInstance((byte) 0));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the app's MenuManager cannot be made anew", e);
        }
    }

    /** The speakers' MCU connections (a process-wide map of threads, each bound to the app objects that opened it). */
    private static void closeMcuThreads() {
        @SuppressWarnings("unchecked")
        Map<String, MCUDispatchThread> threads = (Map<String, MCUDispatchThread>) read(MCUThreadRegistry.class, "threadMap", null);
        List<MCUDispatchThread> open;
        synchronized (threads) {
            open = new ArrayList<MCUDispatchThread>(threads.values());
            threads.clear();
        }
        for (MCUDispatchThread thread : open) thread.close();
    }

    /** DatabaseHelper.getDatabase opens the database again once it is closed (as after releaseResources). */
    private static void closeDatabase() {
        SQLiteDatabase database = (SQLiteDatabase) read(DatabaseHelper.class, "database", null);
        if (database != null && database.isOpen()) {
            try {
                database.close();
            } catch (RuntimeException ignored) {
                // its connection already went with the earlier test's environment
            }
        }
    }

    private static Object read(Class<?> type, String name, Object owner) {
        try {
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the app has no field " + type.getSimpleName() + "." + name, e);
        }
    }
}
