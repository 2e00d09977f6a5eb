package com.galsaza.view.online;

import static com.galsaza.view.online.OnlinePages.host;
import static com.galsaza.view.online.OnlinePages.top;
import static com.galsaza.view.online.OnlinePages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.galsaza.media.radio.NetRadioApi;
import com.galsaza.view.pagesmsccontent.tunein.NetRadioMenuFragment;
import com.galsaza.youzhuan.R;
import com.pulltorefresh.library.view.PTRListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** One TuneIn menu level against the web stand-in: its rows, and a link row opening the next level. */
@RunWith(RobolectricTestRunner.class)
public class TuneInBrowseTest {

    @Test
    public void aLinkRowOpensTheNextLevel() throws Exception {
        NetRadioMenuFragment root = root();
        FragmentActivity activity = root.getActivity();
        ListView list = rows(root);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        OnlinePages.idle();
        assertTrue(top(activity) instanceof NetRadioMenuFragment);
        assertTrue(top(activity) != root);
        final ListView next = rows(top(activity));
        waitFor(() -> next.getCount() > 1);
    }

    @Test
    public void aSectionsPageShowsTheSameStationsWhenItIsRecreated() throws Exception {
        NetRadioMenuFragment root = root();
        FragmentActivity activity = root.getActivity();
        ListView list = rows(root);
        // the second link is a category: one section per genre, its stations inside
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        OnlinePages.idle();
        final ListView genres = rows(top(activity));
        waitFor(() -> genres.getCount() > 1);
        genres.performItemClick(genres.getAdapter().getView(1, null, genres), 1, 0);
        OnlinePages.idle();
        Fragment sections = top(activity);
        int stations = rows(sections).getCount();
        assertTrue(stations > 1);

        // as after a rotation: a new page from the saved state
        NetRadioMenuFragment again = new NetRadioMenuFragment();
        again.setInitialSavedState(activity.getSupportFragmentManager().saveFragmentInstanceState(sections));
        host(again);
        Thread.sleep(500);
        OnlinePages.idle();
        assertEquals(stations, rows(again).getCount());
    }

    /** The TuneIn root page, hosted, once its rows are in. */
    private static NetRadioMenuFragment root() throws Exception {
        NetRadioMenuFragment root = new NetRadioMenuFragment();
        root.setItemText("TuneIn");
        root.setItemUrl(NetRadioApi.ROOT_URL);
        host(root);
        final ListView list = rows(root);
        // the first row is the pull header's
        waitFor(() -> list.getCount() > 1);
        return root;
    }

    private static ListView rows(Fragment page) {
        return ((PTRListView) page.getView().findViewById(R.id.vlist)).getRefreshableView();
    }
}
