/*
 * Opens the first catalogue anchor's detail page in the main activity, taps the first album, waits
 * for its tracks, taps the first track and polls the current speaker until it is playing that
 * title. The hex and status helpers work as in the TTPod chart test: the title is compared in the
 * hex form the player status uses.
 */
package com.galsaza.view.online;

import static com.galsaza.view.online.OnlinePages.catalogue;
import static com.galsaza.view.online.OnlinePages.waitFor;

import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.api.json.Zhubo;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.ximalaya.anchor.AnchorDetailFragment;
import com.galsaza.youzhuan.R;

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

/** A track of an anchor's album plays on the current stand-in speaker. */
@RunWith(RobolectricTestRunner.class)
public class XimalayaPlayTest {

    @Test
    public void aTappedTrackPlaysOnTheSpeaker() throws Exception {
        MusicContentPagersActivity activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        // The current device must be set, because its IP is read after the tap.
        waitFor(() -> WAApplication.instance.getListener() != null && WAApplication.instance.currentDevice != null);
        JSONObject anchor = catalogue().getJSONObject("ximalaya").getJSONArray("anchors").getJSONObject(0);
        Zhubo zhubo = new Zhubo();
        // The anchor's uid and nickname from the catalogue identify whose albums the page loads.
        zhubo.uid = anchor.getLong("uid");
        zhubo.nickname = anchor.getString("nickname");
        AnchorDetailFragment page = new AnchorDetailFragment();
        page.setZhubo(zhubo);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.vfrag, page).commitNow();
        final ListView list = (ListView) page.getView().findViewById(R.id.content_view);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Row 0 here is the anchor's first album.
        list.getAdapter().getView(0, null, list).findViewById(R.id.vbox).performClick();
        // The visible vmore view is taken as the sign that the album's tracks are showing, and the
        // list must hold at least one of them.
        waitFor(() -> page.getView().findViewById(R.id.vmore).getVisibility() == android.view.View.VISIBLE
                && list.getAdapter().getCount() > 0);

        // After the switch, row 0 of the same list is the first track.
        String track = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.vtitle)).getText().toString();
        list.getAdapter().getView(0, null, list).findViewById(R.id.vbox).performClick();
        final String ip = WAApplication.instance.currentDevice.ip;
        final String title = hex(track);
        waitFor(() -> {
            String status = status(ip);
            return status.contains("\"status\":\"play\"") && status.contains("\"Title\":\"" + title + "\"");
        });
    }

    /**
     * Each UTF-8 byte gives two uppercase hex digits; "Hi" is 48 69 and becomes "4869".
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
        // The \A delimiter returns the whole reply as one string, or "" when the reply is empty.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
