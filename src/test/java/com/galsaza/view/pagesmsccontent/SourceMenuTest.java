/*
 * Robolectric test that starts local speaker servers, points the app's UPnP search at them and
 * builds the main activity with tab 0 as the source menu. It then walks one user path. It waits
 * until the menu lists the current speaker's source rows and checks their keys. It scrolls the
 * list to both ends and taps the Bluetooth input, polling the speaker's own HTTP API until the
 * player reports that mode. Finally it taps TuneIn and expects a NetRadioFragment in R.id.vfrag.
 * The helpers pump the main looper (run), read the HTTP API (get), read the menu's row keys (keys)
 * and click a row by key (tap).
 */
package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.galsaza.model.MenuItem;
import com.galsaza.view.pagesmsccontent.tunein.NetRadioFragment;
import com.galsaza.youzhuan.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The left page: the source menu of the current speaker. */
@RunWith(RobolectricTestRunner.class)
public class SourceMenuTest {

    /**
     * Stops the speakers after each test, so no server carries over into the next one.
     */
    @After
    public void tearDown() {
        standin.speaker.Speakers.stopAll();
    }

    /**
     * Idles the main looper every 100 ms for about millis of wall-clock time, so main-thread
     * messages posted by background work run while the test waits.
     */
    private static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100L);
        }
    }

    /**
     * Sends a GET with the command unescaped in the query and returns the whole body as UTF-8; the
     * loop ends when read returns -1 at end of stream, and any IOException goes to the caller.
     */
    private static String get(String ip, String command) throws IOException {
        InputStream in = ((HttpURLConnection) new URL("http://" + ip + "/httpapi.asp?command=" + command)
                .openConnection()).getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return new String(out.toByteArray(), "UTF-8");
    }

    /**
     * Gives an empty list while menuItems is still null, so callers can poll before the menu has
     * loaded.
     */
    private static List<String> keys(MenuFragment menu) {
        List<String> keys = new ArrayList<String>();
        if (menu.menuItems != null) {
            for (MenuItem item : menu.menuItems) {
                keys.add(item.key);
            }
        }
        return keys;
    }

    /**
     * The row index in keys is used as the adapter position and as the id. The row view is built
     * through the adapter, so the click works even for a row scrolled out of view.
     */
    private static void tap(MenuFragment menu, String key) {
        int row = keys(menu).indexOf(key);
        View view = menu.adapter.getView(row, null, menu.menuList);
        menu.menuList.performItemClick(view, row, row);
    }

    @Test
    public void showsTheSpeakersRowsSwitchesItsInputAndOpensASourcePage() throws Exception {
        // The search property is set before the activity is built, so the app's discovery looks at
        // these speakers.
        standin.speaker.Speakers.startAll();
        System.setProperty("upnp.search.targets", standin.speaker.Speakers.searchTargets());
        MusicContentPagersActivity activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        MenuFragment menu = (MenuFragment) activity.getTabFragment(0);
        long end = System.currentTimeMillis() + 20000L;
        // The plm_line-in row is taken as the sign that the current speaker's rows have arrived;
        // the wait gives up after 20 s, and the assertion below reports the keys found.
        while (!keys(menu).contains("plm_line-in") && System.currentTimeMillis() < end) {
            run(500L);
        }
        // Address of the speaker the menu belongs to, used to ask it directly for its player
        // status.
        String ip = com.galsaza.app.WAApplication.instance.currentDevice.ip;

        // The stand-in offers seven services (streams 0x638C00) and four inputs (plm_support 0x1e).
        List<String> keys = keys(menu);
        assertTrue(keys.toString(), keys.containsAll(Arrays.asList("search", "favorite", "music", "TTPod", "pandora",
                "TuneIn", "douban", "Ximalaya", "IHeartRadio", "spotify", "plm_line-in", "plm_bluetooth", "plm_udisk",
                "plm_optical")));

        // The list scrolls to its end and back: a separator, an input and a plain row are never recycled into each other.
        ListView list = menu.menuList;
        // Scrolling forward by one list height must bring the last row (index keys.size() - 1)
        // into view, and scrolling back must show row 0 again.
        list.scrollListBy(list.getHeight());
        assertEquals(keys.size() - 1, list.getLastVisiblePosition());
        list.scrollListBy(-list.getHeight());
        assertEquals(0, list.getFirstVisiblePosition());

        tap(menu, "plm_bluetooth");
        String status = "";
        // Polls getPlayerStatus about every 500 ms for up to 10 s. Because status starts empty,
        // the loop runs at least once, and the final assertion prints the last answer.
        end = System.currentTimeMillis() + 10000L;
        while (!status.contains("\"mode\":\"BLUETOOTH\"") && System.currentTimeMillis() < end) {
            run(500L);
            status = get(ip, "getPlayerStatus");
        }
        assertTrue(status, status.contains("\"mode\":\"BLUETOOTH\""));

        tap(menu, "TuneIn");
        // One second of looper pumping lets the fragment transaction for the tapped source
        // complete.
        run(1000L);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.vfrag) instanceof NetRadioFragment);
    }
}
