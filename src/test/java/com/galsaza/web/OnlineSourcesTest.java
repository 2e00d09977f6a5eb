/*
 * Robolectric tests of three online clients against a local web server: Ximalaya categories, TTPod
 * song search, and a TuneIn browse followed by a link resolve. request posts each call onto a new
 * HandlerThread, and the callbacks append to a CopyOnWriteArrayList, which can be written from
 * that thread while the test thread reads it. await polls that list. Error callbacks append a
 * marker (null or a string), so a failure shows as a failed assertion instead of a timeout.
 */
package com.galsaza.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.HandlerThread;

import com.galsaza.api.json.XimalayaClient;
import com.galsaza.api.json.Zhubo;
import com.galsaza.api.json.ZhuboListCallback;
import com.galsaza.media.SearchApi;
import com.galsaza.media.SearchListener;
import com.galsaza.media.radio.ItemsListener;
import com.galsaza.media.radio.NetRadioApi;
import com.galsaza.media.radio.ResolveCallback;
import com.galsaza.media.radio.menu.MenuItem;
import com.galsaza.model.AlbumInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The online sources' clients against the web stand-in. Each request is made on a looper thread of its own, where
 * the HTTP client answers, so the main looper (where the app's start-up work waits) is left alone.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineSourcesTest {

    /**
     * Runs once before all tests of the class.
     */
    @BeforeClass
    public static void startWeb() throws Exception {
        // The app's UPnP search goes to the stand-in speakers' addresses, as in StandIns; these tests need only the web.
        System.setProperty("upnp.search.targets", standin.speaker.Speakers.searchTargets());
        standin.web.WebStandIn.start();
    }

    /**
     * Each call gets a fresh thread and looper, and the post returns at once; the answer arrives
     * only through the callback.
     */
    private static void request(Runnable call) {
        HandlerThread caller = new HandlerThread("caller");
        caller.start();
        new Handler(caller.getLooper()).post(call);
    }

    /** Waits at most 20 s for the answer. */
    private static <T> T await(List<T> answer) throws InterruptedException {
        // 400 tries of 50 ms give the 20 s limit, and the loop ends early once an answer is in.
        // Exactly one answer is required, so a callback fired twice before the check also fails.
        for (int i = 0; i < 400 && answer.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertEquals("one answer", 1, answer.size());
        return answer.get(0);
    }

    @Test
    public void ximalayaCategoriesComeFromTheCatalogue() throws Exception {
        final List<List<Zhubo>> answer = new CopyOnWriteArrayList<List<Zhubo>>();
        request(() -> XimalayaClient.fetchCategories(new ZhuboListCallback() {
            @Override
            public void onSuccess(List<Zhubo> results) {
                answer.add(results);
            }

            @Override
            public void onError(Throwable error) {
                // The null marker lets await return at once; assertNotNull then fails.
                answer.add(null);
            }
        }));
        List<Zhubo> categories = await(answer);
        assertNotNull(categories);
        assertEquals(3, categories.size());
        assertEquals("音乐", categories.get(0).nickname);
        assertEquals(2, categories.get(0).uid);
    }

    @Test
    public void ttpodSearchFindsASingersSongsWithPlayUrls() throws Exception {
        final List<Object> answer = new CopyOnWriteArrayList<Object>();
        request(() -> SearchApi.searchSongsOrSingers("林小雨", 1, new SearchListener() {
            @Override
            public void onResult(List<AlbumInfo> results) {
                answer.add("unpaged");
            }

            @Override
            public void onPagedResult(List<AlbumInfo> results, int pages) {
                // Only a single page passes the list through. Any other page count becomes a
                // string, which fails the instanceof check just as "unpaged" and "error" do.
                answer.add(pages == 1 ? results : "pages: " + pages);
            }

            @Override
            public void onError() {
                answer.add("error");
            }
        }));
        Object result = await(answer);
        assertTrue(String.valueOf(result), result instanceof List);
        @SuppressWarnings("unchecked")
        List<AlbumInfo> songs = (List<AlbumInfo>) result;
        assertEquals(3, songs.size());
        assertEquals("Rain Letter", songs.get(0).title);
        assertEquals("http://lp.music.ttpod.com/media/song/3004_128.mp3", songs.get(0).playUri);
        // 22000 is the duration the local catalogue gives for this song, as the client passes it
        // on.
        assertEquals(22000, songs.get(0).duration);
    }

    @Test
    public void tuneInGenreStationResolvesToItsStream() throws Exception {
        final List<MenuItem> menu = new CopyOnWriteArrayList<MenuItem>();
        // Browsing genre g11 delivers one MenuItem whose children are the stations; the first
        // child is then resolved to its stream.
        request(() -> NetRadioApi.fetchItems("http://opml.radiotime.com/Browse.ashx?id=g11", new ItemsListener() {
            @Override
            public void onItems(MenuItem item) {
                menu.add(item);
            }

            @Override
            public void onStart() {
            }
        }));
        MenuItem station = await(menu).children.get(0);
        assertEquals("Harbor Jazz FM", station.text);
        final List<AlbumInfo> resolved = new CopyOnWriteArrayList<AlbumInfo>();
        // The resolve runs on a second new thread after the browse answer is in, because it needs
        // the station from that answer.
        request(() -> NetRadioApi.resolveLink(station, new ResolveCallback() {
            @Override
            public void onResolved(String content, AlbumInfo albumInfo) {
                resolved.add(albumInfo);
            }
        }));
        assertEquals("http://opml.radiotime.com/media/station/601.mp3", await(resolved).playUri);
    }
}
