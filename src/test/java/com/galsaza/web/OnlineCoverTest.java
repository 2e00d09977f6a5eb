/*
 * Robolectric tests of CoverLoader against a local web server started once for the class. One test
 * loads a cover bitmap for a song with album and singer ids. The other asks only for a cover URL
 * for a song that has just a title and artist. Each callback puts its answer into a one-slot
 * blocking queue, and the test waits at most 20 s on it, so a missing answer fails as null instead
 * of hanging.
 */
package com.galsaza.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;

import com.galsaza.cover.BitmapCallback;
import com.galsaza.cover.CoverLoader;
import com.galsaza.cover.Request;
import com.galsaza.cover.UrlCallback;
import com.galsaza.model.AlbumInfo;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The cover of the song playing, looked up online (Dongting, then Baidu) against the web stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineCoverTest {

    @BeforeClass
    public static void startWeb() {
        standin.web.WebStandIn.start();
    }

    @Test
    public void ttpodSongGetsItsAlbumCoverFromDongting() throws Exception {
        AlbumInfo song = new AlbumInfo();
        song.title = "Rain Letter";
        song.artist = "林小雨";
        song.albumId = 2002;
        song.singerId = 1002;
        // The queue rejects null, so a null cover is stored as "none", which then fails the Bitmap
        // cast instead of assertNotNull. Capacity 1 makes a second callback's add throw.
        final BlockingQueue<Object> result = new ArrayBlockingQueue<Object>(1);
        new CoverLoader().loadBitmap(new Request(song), new BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap cover) {
                result.add(cover == null ? "none" : cover);
            }
        });
        Object cover = result.poll(20, TimeUnit.SECONDS);
        assertNotNull("no answer", cover);
        // 200 px is the width of the image the local catalogue serves for this album.
        assertEquals(200, ((Bitmap) cover).getWidth());
    }

    @Test
    public void songUnknownToDongtingFallsBackToBaiduSongCover() throws Exception {
        AlbumInfo song = new AlbumInfo();
        song.title = "Harbor Lights (Live)";
        song.artist = "Blue Harbor";
        final BlockingQueue<String> result = new ArrayBlockingQueue<String>(1);
        new CoverLoader().fetchUrl(new Request(song), new UrlCallback() {
            @Override
            public void onUrlLoaded(String url) {
                // String.valueOf turns a null URL into "null", because the queue cannot hold null.
                result.add(String.valueOf(url));
            }
        });
        assertEquals("http://lp.music.ttpod.com/pic/album/2003_500x500.png", result.poll(20, TimeUnit.SECONDS));
    }
}
