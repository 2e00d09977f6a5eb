/*
 * Counts the catalogue albums in the first category that carry its first tag, opens a
 * GenreDetailFragment for that tag and waits for that many albums, capped at five. It then opens
 * the first album, checks the upper-cased title and that tracks appear in the same list, and
 * presses back to get the albums again.
 */
package com.galsaza.view.online;

import static com.galsaza.view.online.OnlinePages.catalogue;
import static com.galsaza.view.online.OnlinePages.host;
import static com.galsaza.view.online.OnlinePages.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.api.json.Zhubo;
import com.galsaza.view.pagesmsccontent.ximalaya.genre.GenreDetailFragment;
import com.galsaza.youzhuan.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A Ximalaya tag's albums, and an album's tracks, against the web stand-in. */
@RunWith(RobolectricTestRunner.class)
public class XimalayaDetailTest {

    @Test
    public void aTagListsItsAlbumsAndAnAlbumItsTracks() throws Exception {
        JSONObject x = catalogue().getJSONObject("ximalaya");
        JSONObject category = x.getJSONArray("categories").getJSONObject(0);
        String tag = category.getJSONArray("tags").getString(0);
        JSONArray albums = x.getJSONArray("albums");
        int tagged = 0;
        for (int i = 0; i < albums.length(); i++) {
            JSONObject a = albums.getJSONObject(i);
            // Quoting the tag matches whole entries only: the tags ["Jazz Fusion"] contain
            // "\"Jazz" but not "\"Jazz\"".
            if (a.getLong("category") == category.getLong("id") && a.getJSONArray("tags").toString().contains("\"" + tag + "\"")) {
                tagged++;
            }
        }
        // The page shows at most five albums; 7 tagged albums expect 5, and 3 expect 3.
        final int expected = Math.min(tagged, 5);

        Zhubo genre = new Zhubo();
        // Here the Zhubo carries the category id in uid and the tag in nickname, which the page
        // uses for its query.
        genre.uid = category.getLong("id");
        genre.nickname = tag;
        GenreDetailFragment page = new GenreDetailFragment();
        page.setZhubo(genre);
        host(page);
        final ListView list = (ListView) page.getView().findViewById(R.id.content_view);
        waitFor(() -> list.getAdapter().getCount() == expected);

        String albumTitle = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.vtitle)).getText().toString();
        list.getAdapter().getView(0, null, list).findViewById(R.id.vbox).performClick();
        TextView title = (TextView) page.getView().findViewById(R.id.vtitle);
        // Albums and tracks share one list view; the switch shows when the title becomes the
        // album's name in upper case and rows are present.
        waitFor(() -> title.getText().toString().equals(albumTitle.toUpperCase()) && list.getAdapter().getCount() > 0);

        // back shows the albums again
        page.getView().findViewById(R.id.vback).performClick();
        // Going back is checked without polling: the title and album count are restored at once.
        assertEquals(genre.nickname.toUpperCase(), title.getText().toString());
        assertEquals(expected, list.getAdapter().getCount());
    }
}
