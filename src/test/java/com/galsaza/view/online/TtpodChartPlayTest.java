/*
 * Opens the first TTPod chart from the catalogue in the main activity, waits for its songs, taps
 * the second row and polls the current speaker until it is playing that song. The status helper
 * reads the speaker's whole HTTP player-status reply, and the hex helper turns the row's song name
 * into the form that reply uses for titles.
 */
package com.galsaza.view.online;

import static com.galsaza.view.online.OnlinePages.catalogue;
import static com.galsaza.view.online.OnlinePages.waitFor;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.ttpod.TtpodFragment;
import com.galsaza.youzhuan.R;
import com.pulltorefresh.library.view.PTRListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** A TTPod chart's songs: a tapped row plays the chart on the current stand-in speaker from that song. */
@RunWith(RobolectricTestRunner.class)
public class TtpodChartPlayTest {

    @Test
    public void aTappedSongPlaysOnTheSpeaker() throws Exception {
        MusicContentPagersActivity activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        // The current device must be known as well as the listener, because its IP is read after
        // the tap.
        waitFor(() -> WAApplication.instance.getListener() != null && WAApplication.instance.currentDevice != null);
        JSONObject chart = catalogue().getJSONObject("ttpod").getJSONArray("ranklists").getJSONObject(0);
        TtpodFragment page = new TtpodFragment();
        page.setChannelId(chart.getLong("id"));
        page.setTitle(chart.getString("name"));
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.vfrag, page).commitNow();
        // The pull-to-refresh view wraps the real ListView; its adapter is a HeaderViewListAdapter
        // because of the pull header.
        ListView list = ((PTRListView) page.getView().findViewById(R.id.vlist)).getRefreshableView();
        // Unwrapping leaves only the song rows, so the count compares directly with the catalogue.
        final ListAdapter songs = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        waitFor(() -> songs.getCount() == chart.getJSONArray("songs").length());

        // Row 1 is the second song, so a matching title shows that playback starts from the tapped
        // song rather than from the top of the chart.
        android.view.View row = songs.getView(1, null, list);
        String song = ((TextView) row.findViewById(R.id.vsong_name)).getText().toString();
        row.performClick();
        final String ip = WAApplication.instance.currentDevice.ip;
        // Encoded once, outside the poll, since the song name does not change.
        final String title = hex(song);
        waitFor(() -> {
            String status = status(ip);
            return status.contains("\"status\":\"play\"") && status.contains("\"Title\":\"" + title + "\"");
        });
    }

    /**
     * Masking with 0xff keeps bytes of non-ASCII characters positive, so each byte gives exactly
     * two uppercase digits; "é" is UTF-8 C3 A9 and becomes "C3A9", and "A" becomes "41".
     */
    private static String hex(String text) {
        StringBuilder b = new StringBuilder();
        for (byte x : text.getBytes(StandardCharsets.UTF_8)) {
            b.append(String.format("%02X", x & 0xff));
        }
        return b.toString();
    }

    private static String status(String ip) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + ip + "/httpapi.asp?command=getPlayerStatus").openConnection();
        // The \A delimiter makes Scanner return the whole reply as one token; an empty reply gives
        // "".
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
