/*
 * Runs the sign-in page, the channel page and the player against the speaker that the app selects
 * as current. The first test signs in with a wrong and then a right password, reads the grouped
 * channel list, plays a channel, and toggles the player's like state across next and previous
 * songs. The second test registers a taken name and then a new one, and records the callback
 * outcomes in order. All waits go through OnlinePages.waitFor, which idles the main looper between
 * polls; the static helpers read the speaker's player status over HTTP, the latest toast's text
 * and the fragment currently in R.id.vfrag.
 */
package com.galsaza.view.online;

import static com.galsaza.view.online.OnlinePages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galsaza.app.WAApplication;
import com.galsaza.media.douban.DoubanCallback;
import com.galsaza.media.douban.DoubanService;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DoubanSongInfo;
import com.galsaza.view.pagesmsccenter.PlayControlFragment;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.douban.DoubanFragment;
import com.galsaza.view.pagesmsccontent.douban.DoubanLoginFragment;
import com.galsaza.youzhuan.R;
import com.pulltorefresh.library.view.PTRListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.teleal.cling.support.c.a.a.c.DoubanEntry;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

/**
 * The stand-in speaker holds the Douban accounts of stubs/speakers.properties: a wrong password is
 * refused with the status the login page tells as "wrong name or password"; the right one signs in
 * and the speaker's Douban channels reach the channel page, grouped; a tapped channel plays, and the
 * player's heart likes and unlikes its song on the speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class DoubanAccountTest {

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneListsTheChannels() throws Exception {
        // setup() drives the activity through its full start-up before the wait below.
        final MusicContentPagersActivity activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        // Pages depend on the app's listener and current device, so nothing is shown until both
        // exist.
        waitFor(() -> WAApplication.instance.getListener() != null && WAApplication.instance.currentDevice != null);
        DoubanLoginFragment login = new DoubanLoginFragment();
        // commitNow adds the fragment synchronously, so its view exists for signIn on the next
        // lines.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.vfrag, login).commitNow();

        // The refusal text is read from resources so that it matches the language the toast is
        // shown in.
        final String refused = activity.getString(R.string.douban_login_3);
        signIn(login, "ann", "not-her-password");
        waitFor(() -> refused.equals(latestToast()));
        // After a refusal, the login page must still fill the frame.
        assertTrue(shown(activity) instanceof DoubanLoginFragment);

        signIn(login, "ann", "pw1234");
        waitFor(() -> shown(activity) instanceof DoubanFragment);
        final ListView list = ((PTRListView) shown(activity).getView().findViewById(R.id.vlist)).getRefreshableView();
        // channels() skips rows that are not DoubanEntry, such as the refresh header, so exactly
        // four channel entries are required.
        waitFor(() -> channels(list).size() == 4);
        List<DoubanEntry> channels = channels(list);
        Set<String> groups = new LinkedHashSet<String>();
        for (DoubanEntry channel : channels) {
            // A LinkedHashSet keeps the first-seen order and drops repeats: if four channels carry
            // the groups A, A, B, B, the set prints [A, B].
            groups.add(channel.p);
        }
        assertEquals("[Languages, Styles]", groups.toString());
        assertEquals("Mandarin Hits", channels.get(0).b);
        assertEquals("Ann", ((TextView) shown(activity).getView().findViewById(R.id.vtv_curr_user)).getText().toString());

        // a tapped channel plays on the speaker, from its first song
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Clicks a freshly built row for the first channel, using the row's own click handler.
        rows.getView(0, null, list).performClick();
        // Read once into a local so the lambdas below can capture it.
        final String ip = WAApplication.instance.currentDevice.ip;
        waitFor(() -> playerStatus(ip).contains("\"Title\":\"" + hex("Moon Harbour") + "\""));

        // the player's heart likes the song on the speaker and a second tap unlikes it; the next song keeps its own state
        PlayControlFragment player = new PlayControlFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.vfrag, player).commitNow();
        final View heart = player.getView().findViewById(R.id.vkeep);
        // The heart must be enabled and the current song unliked before the first tap, so the
        // tap's effect can be seen.
        waitFor(() -> heart.isEnabled() && "0".equals(songLike()));
        heart.performClick();
        // Requires both the speaker-side like and the confirmation toast.
        waitFor(() -> "1".equals(songLike()) && activity.getString(R.string.collect_msc_ok).equals(latestToast()));
        // Moving to the next song checks that its like state is read separately rather than
        // carried over.
        WAApplication.instance.getListener().next();
        waitFor(() -> "Spring Rain".equals(WAApplication.instance.currentDevice.player.currentAlbum.title) && "0".equals(songLike()));
        WAApplication.instance.getListener().previous();
        // Going back must restore the stored like, showing that the state is kept per song.
        waitFor(() -> "Moon Harbour".equals(WAApplication.instance.currentDevice.player.currentAlbum.title) && "1".equals(songLike()));
        heart.performClick();
        waitFor(() -> "0".equals(songLike()));
        activity.getSupportFragmentManager().beginTransaction().remove(player).commitNow();
    }

    /**
     * Returns the like flag only when the current album is a DoubanSongInfo, and null otherwise,
     * so the "0" and "1" checks keep waiting until a channel song is current.
     */
    private static String songLike() {
        AlbumInfo song = WAApplication.instance.currentDevice.player.currentAlbum;
        return song instanceof DoubanSongInfo ? ((DoubanSongInfo) song).songLike : null;
    }

    /**
     * Registers a taken name and then a new one, and expects the service's duplicate and OK
     * results in that order.
     */
    @Test
    public void aTakenNameIsRefusedAndANewOneRegisters() throws Exception {
        Robolectric.buildActivity(MusicContentPagersActivity.class).setup();
        waitFor(() -> WAApplication.instance.getListener() != null);
        final List<String> results = new ArrayList<String>();
        // Each callback appends one entry: onRegisterFailed adds "failed", and onRegisterError
        // adds the result text it receives.
        DoubanCallback callback = new DoubanCallback() {
            @Override
            public void onRegisterFailed() {
                results.add("failed");
            }

            @Override
            public void onRegisterError(String result) {
                results.add(result);
            }
        };
        new DoubanService().register("ann", "another-password", callback);
        // Waiting for the first outcome before the second register call fixes the order of the
        // list.
        waitFor(() -> results.size() == 1);
        new DoubanService().register("newcomer", "pw5678", callback);
        waitFor(() -> results.size() == 2);
        assertEquals("[" + DoubanService.DUPLICATE + ", " + DoubanService.OK + "]", results.toString());
    }

    /**
     * Writes each UTF-8 byte as two uppercase hex digits; & 0xff maps negative bytes to 0 to 255,
     * so "A" (0x41) gives "41" and a multi-byte character gives several pairs.
     */
    static String hex(String text) {
        StringBuilder b = new StringBuilder();
        for (byte x : text.getBytes(StandardCharsets.UTF_8)) {
            b.append(String.format("%02X", x & 0xff));
        }
        return b.toString();
    }

    /**
     * Sends getPlayerStatus to the speaker's HTTP API; the \A delimiter makes the whole body one
     * token, and an empty body returns "". A failed request throws, and because waitFor does not
     * catch, that ends the wait.
     */
    static String playerStatus(String ip) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + ip + "/httpapi.asp?command=getPlayerStatus").openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    /**
     * Fills both fields and then taps confirm; the login fragment's view must already exist.
     */
    private static void signIn(DoubanLoginFragment login, String name, String password) {
        ((EditText) login.getView().findViewById(R.id.vdouban_login_edit_name)).setText(name);
        ((EditText) login.getView().findViewById(R.id.vdouban_login_edit_pwd)).setText(password);
        login.getView().findViewById(R.id.vdouban_login_confirm).performClick();
    }

    /** The channel rows (the list also holds the pull-to-refresh header). */
    private static List<DoubanEntry> channels(ListView list) {
        List<DoubanEntry> channels = new ArrayList<DoubanEntry>();
        // A null adapter yields an empty list instead of failing, so callers can poll before the
        // page has loaded.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof DoubanEntry) {
                channels.add((DoubanEntry) list.getAdapter().getItem(i));
            }
        }
        return channels;
    }

    /**
     * Returns null when no toast has been shown; otherwise it reads the vtitle text from the
     * toast's view, which therefore must contain that id.
     */
    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.vtitle)).getText().toString();
    }

    /**
     * Pending transactions run first, so a fragment committed with a plain commit is found in
     * R.id.vfrag.
     */
    private static Fragment shown(MusicContentPagersActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.vfrag);
    }
}
