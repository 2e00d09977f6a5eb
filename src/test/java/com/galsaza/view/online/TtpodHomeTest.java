package com.galsaza.view.online;

import static com.galsaza.view.online.OnlinePages.catalogue;
import static com.galsaza.view.online.OnlinePages.host;
import static com.galsaza.view.online.OnlinePages.top;
import static com.galsaza.view.online.OnlinePages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.search.callbacks.SongListFragment;
import com.galsaza.view.pagesmsccontent.ttpod.TTPodFragment;
import com.galsaza.view.pagesmsccontent.ttpod.TtpodFragment;
import com.galsaza.youzhuan.R;
import com.pulltorefresh.library.view.PTRListView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashSet;
import java.util.Set;

/** The TTPod home page against the web stand-in: its charts, a chart's page, the song lists by category, the singer groups. */
@RunWith(RobolectricTestRunner.class)
public class TtpodHomeTest {

    @Test
    public void chartsSongListsAndSingerGroupsLeadToTheirPages() throws Exception {
        JSONArray charts = catalogue().getJSONObject("ttpod").getJSONArray("ranklists");
        JSONArray lists = catalogue().getJSONObject("ttpod").getJSONArray("channels");
        TTPodFragment home = new TTPodFragment();
        FragmentActivity activity = host(home);
        final ListView list = (ListView) home.getView().findViewById(R.id.vlist);
        // The charts load asynchronously; the tab is ready once it holds one row per ranklist.
        waitFor(() -> list.getAdapter().getCount() == charts.length());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        OnlinePages.idle();
        // Tapping a chart pushes a TtpodFragment on the back stack; idle lets that transaction run
        // first.
        assertTrue(top(activity) instanceof TtpodFragment);
        TextView title = (TextView) top(activity).getView().findViewById(R.id.vtitle);
        // The chart page shows its title in upper case.
        assertEquals(charts.getJSONObject(0).getString("name").toUpperCase(), title.getText().toString());

        // Returns to the home page so its radio buttons and list are live again.
        activity.getSupportFragmentManager().popBackStackImmediate();
        ((RadioButton) home.getView().findViewById(R.id.radio_album)).setChecked(true);
        // LinkedHashSet keeps only distinct parent names, so the tab has one row per category; for
        // parents Pop, Travel, Travel it expects 2 rows.
        Set<String> categories = new LinkedHashSet<String>();
        for (int i = 0; i < lists.length(); i++) {
            categories.add(lists.getJSONObject(i).getString("parent"));
        }
        waitFor(() -> list.getAdapter().getCount() == categories.size());
        // a song list (lists[1], Road Trip, the second category's first) shows its songs, without the empty text
        Robolectric.buildActivity(MusicContentPagersActivity.class).setup(); // the main screen chooses a speaker
        // Playing or listing songs needs the listener that the main screen's setup brings up.
        waitFor(() -> WAApplication.instance.getListener() != null);
        // Row 1 is the second category, and its grid's first cover is the Road Trip list.
        GridView grid = (GridView) list.getAdapter().getView(1, null, list).findViewById(R.id.vgrid);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.vcover).performClick();
        OnlinePages.idle();
        View page = top(activity).getView();
        // The song page's list sits inside a pull-to-refresh view behind a header adapter, so it
        // is unwrapped twice to count songs only.
        ListAdapter songs = ((HeaderViewListAdapter) ((PTRListView) page.findViewById(R.id.vlist)).getRefreshableView().getAdapter()).getWrappedAdapter();
        waitFor(() -> songs.getCount() == lists.getJSONObject(1).getJSONArray("songs").length());
        // With songs loaded, the empty-text layout must be gone rather than merely hidden behind
        // the list.
        assertEquals(View.GONE, page.findViewById(R.id.emtpy_layout).getVisibility());
        activity.getSupportFragmentManager().popBackStackImmediate();

        // the singer groups lead to their singers
        ((RadioButton) home.getView().findViewById(R.id.radio_singer)).setChecked(true);
        OnlinePages.idle();
        // Checked right after idling, without polling: one row per singer group in the catalogue.
        assertEquals(catalogue().getJSONObject("ttpod").getJSONArray("singerGroups").length(), list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        OnlinePages.idle();
        // A singer group opens a SongListFragment with its singers.
        assertTrue(top(activity) instanceof SongListFragment);
    }
}
