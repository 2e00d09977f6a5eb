package com.galsaza.view.online;

import static com.galsaza.view.online.OnlinePages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galsaza.app.WAApplication;
import com.galsaza.upnp.QueueController;
import com.galsaza.upnp.QueueListener;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.view.pagesmsccenter.PlayControlFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.tunein.NetRadioMenuFragment;
import com.galsaza.view.pagesmsccontent.tunein.TuneInMyStationFragment;
import com.galsaza.youzhuan.R;
import com.pulltorefresh.library.view.PTRListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.support.c.a.b.PresetKey;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicReference;

/** A playing TuneIn station marked favourite from the player is under "my stations", plays from there and goes to a preset key. */
@RunWith(RobolectricTestRunner.class)
public class TuneInMyStationTest {

    @Test
    public void aFavouriteStationPlaysFromMyStationsAndSavesToAKey() throws Exception {
        MusicContentPagersActivity activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        waitFor(() -> WAApplication.instance.getListener() != null && WAApplication.instance.currentDevice != null);
        // Read once; every later status call talks to this speaker.
        final String ip = WAApplication.instance.currentDevice.ip;

        // the local stations; the first station row (after the pull header) plays
        NetRadioMenuFragment local = new NetRadioMenuFragment();
        local.setItemText("Local Radio");
        // The local-stations browse address becomes this page's menu source.
        local.setItemUrl("http://opml.radiotime.com/Browse.ashx?c=local");
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.vfrag, local).commitNow();
        final ListView list = ((PTRListView) local.getView().findViewById(R.id.vlist)).getRefreshableView();
        waitFor(() -> list.getCount() > 1);
        // Position 1 is the first station, because row 0 is the pull header.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        waitFor(() -> status(ip).contains("\"status\":\"play\""));

        // the player's heart marks it
        PlayControlFragment player = new PlayControlFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.vfrag, player).commitNow();
        final View heart = player.getView().findViewById(R.id.vkeep);
        // The heart is tapped only once it is enabled and the player names a TuneIn source, so it
        // marks the station started above.
        waitFor(() -> {
            return heart.isEnabled() && WAApplication.instance.currentDevice.player.getSourceTypeName().contains("TuneIn");
        });
        heart.performClick();

        // stopped, then played again from "my stations"
        status(ip, "setPlayerCmd:stop");
        // Built after the stop, so this page reads the list that now holds the marked station.
        TuneInMyStationFragment mine = new TuneInMyStationFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.vfrag, mine).commitNow();
        OnlinePages.idle();
        final ListView stations = (ListView) mine.getView().findViewById(R.id.vlist);
        // Exactly one row: the station marked above.
        assertEquals(1, stations.getAdapter().getCount());
        stations.performItemClick(stations.getAdapter().getView(0, null, stations), 0, 0);
        waitFor(() -> status(ip).contains("\"status\":\"play\""));

        // "more" on the row saves it to the second preset key
        stations.getAdapter().getView(0, null, stations).findViewById(R.id.vmore).performClick();
        // The preset popup opened by "more" is found and its second key tapped.
        tapSecondPresetKey();
        // The expected value is the first station's title passed through XmlEscaper.a, the same
        // form the mapping entry is compared in.
        final String name = org.teleal.cling.support.c.a.d.XmlEscaper.a(
                ((com.galsaza.adapter.MyStationAdapter) stations.getAdapter()).getStations().get(0).title);
        waitFor(() -> {
            List<PresetKey> mapping = presetKeys();
            // The mapping is null if the fetch failed or timed out, and size must exceed 1 before
            // index 1, the second key, is read; its field a must match the title and field e must
            // be TuneIn.
            return mapping != null && mapping.size() > 1 && name.equals(mapping.get(1).a) && "TuneIn".equals(mapping.get(1).e);
        });
        // the page closes and stops following the menu
        activity.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
    }

    /** Taps the second key of the preset popup once it shows. */
    static void tapSecondPresetKey() throws Exception {
        // An AtomicReference lets the lambda hand the grid it found back to this method.
        final AtomicReference<GridView> keys = new AtomicReference<>();
        waitFor(() -> {
            PopupWindow popup = shadowOf(WAApplication.instance).getLatestPopupWindow();
            // The latest popup may be another kind of window or already dismissed; either case
            // keeps polling.
            if (!(popup instanceof PresetPopupWindow) || !popup.isShowing()) {
                return false;
            }
            keys.set((GridView) popup.getContentView().findViewById(R.id.vgrid));
            // At least two keys must be shown before the second one is tapped.
            return keys.get().getAdapter().getCount() > 1;
        });
        keys.get().getAdapter().getView(1, null, keys.get()).performClick();
    }

    /**
     * Returns the preset list from the speaker's queue, or null if onError fires or no answer
     * arrives within three seconds.
     */
    static List<PresetKey> presetKeys() throws InterruptedException {
        final AtomicReference<List<PresetKey>> mapping = new AtomicReference<>();
        QueueController.fetchCurrentQueue(new QueueListener() {
            public void onQueueLoaded(List<PresetKey> items) {
                mapping.set(items);
            }

            public void onError() {
            }
        });
        long end = System.currentTimeMillis() + 3000;
        // Idling between sleeps lets queued main-looper work run, so a callback delivered there
        // can set the value.
        while (mapping.get() == null && System.currentTimeMillis() < end) {
            OnlinePages.idle();
            Thread.sleep(50);
        }
        return mapping.get();
    }

    static String status(String ip) throws Exception {
        return status(ip, "getPlayerStatus");
    }

    static String status(String ip, String command) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + ip + "/httpapi.asp?command=" + command).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
