/*
 * Hosts the home list through OnlinePages, taps its first row, and expects a StationListFragment
 * of genres on top once the looper is idle. After the genres load and no wait dialog is showing,
 * it item-clicks the first genre and waits for the IHeartRadioFragment of stations to list at
 * least one row.
 */
package com.galsaza.view.online;

import static com.galsaza.view.online.OnlinePages.host;
import static com.galsaza.view.online.OnlinePages.top;
import static com.galsaza.view.online.OnlinePages.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.galsaza.view.pagesmsccontent.iheartradio.IHeartRadioFragment;
import com.galsaza.view.pagesmsccontent.iheartradio.IHeartRadioListFragment;
import com.galsaza.view.pagesmsccontent.iheartradio.StationListFragment;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** iHeartRadio from its home list through the genres to a genre's stations, against the web stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IHeartBrowseTest {

    @Test
    public void homeLeadsThroughGenresToStations() throws Exception {
        IHeartRadioListFragment home = new IHeartRadioListFragment();
        FragmentActivity activity = host(home);
        ListView rows = (ListView) home.getView().findViewById(R.id.vlist);
        rows.getAdapter().getView(0, null, rows).performClick();
        // Runs the queued main-looper tasks so the fragment pushed by the click is in place before
        // top() reads it.
        OnlinePages.idle();
        final Fragment genres = top(activity);
        assertTrue(genres instanceof StationListFragment);

        final ListView genreRows = (ListView) genres.getView().findViewById(R.id.vlist);
        // The genres arrive over HTTP, so the wait polls instead of checking once.
        waitFor(() -> genreRows.getAdapter().getCount() > 0);
        // the loaded page is under no wait dialog
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait == null || !wait.isShowing());
        // Unlike the home row, which is clicked directly, a genre is opened through the list's
        // item-click path with position and id 0.
        genreRows.performItemClick(genreRows.getAdapter().getView(0, null, genreRows), 0, 0);
        OnlinePages.idle();
        final Fragment stations = top(activity);
        assertTrue(stations instanceof IHeartRadioFragment);
        final ListView stationRows = (ListView) stations.getView().findViewById(R.id.vlist);
        waitFor(() -> stationRows.getAdapter().getCount() > 0);
    }
}
