/*
 * Two tests. The search test reuses the TTPod search helpers to open the search popup, checks that
 * a blank keyword is refused, then switches the result tabs and counts each tab's rows through its
 * child fragment, found by tag. The anchors test opens the Ximalaya menu in the main activity,
 * enters the first category, expects as many anchors as the catalogue gives category 2, and then
 * simulates a pull-up with pullUp to show that the next page adds nothing.
 */
package com.galsaza.view.online;

import static com.galsaza.view.online.OnlinePages.catalogue;
import static com.galsaza.view.online.OnlinePages.top;
import static com.galsaza.view.online.OnlinePages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.galsaza.app.WAApplication;
import com.galsaza.view.SearchView;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.ximalaya.XimalayaClassifyFragment;
import com.galsaza.view.pagesmsccontent.ximalaya.XimalayaMenuFragment;
import com.galsaza.view.pagesmsccontent.ximalaya.pagesearch.SearchMainFragment;
import com.galsaza.youzhuan.R;
import com.pulltolist.pulltorefresh.PullToRefreshLayout;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Ximalaya: the search's album, track and anchor tabs (an empty keyword refused); a category's hot anchors, paged on pull-up. */
@RunWith(RobolectricTestRunner.class)
public class XimalayaSearchAnchorsTest {

    @Test
    public void searchesAlbumsTracksAndAnchors() throws Exception {
        SearchMainFragment page = new SearchMainFragment();
        SearchView box = TtpodSearchPagingTest.openSearch(page);

        // Whitespace only counts as no keyword and gets the same toast as an empty box.
        TtpodSearchPagingTest.search(box, "  ");
        assertEquals(WAApplication.instance.getString(R.string.msg_ttpod_search_no_key), TtpodSearchPagingTest.toast());

        TtpodSearchPagingTest.search(box, "Jazz");
        waitFor(() -> rows(page, "search album") == 1);
        RadioGroup tabs = (RadioGroup) page.getView().findViewById(R.id.vxmly_search_tabs);
        tabs.check(R.id.vxmly_search_tracks);
        waitFor(() -> rows(page, "search tracks") == 2);
        tabs.check(R.id.vxmly_search_zhubos);
        waitFor(() -> rows(page, "search zhubos") == 1);
    }

    @Test
    public void aCategorysHotAnchorsPageOnPullUp() throws Exception {
        // the menu lists the categories once a speaker is chosen
        MusicContentPagersActivity activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        waitFor(() -> WAApplication.instance.getListener() != null && WAApplication.instance.currentDevice != null);
        XimalayaMenuFragment menu = new XimalayaMenuFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.vfrag, menu).commitNow();
        final ListView categories = (ListView) menu.getView().findViewById(R.id.content_view);
        // The adapter is null until the categories arrive, so it is checked before its count.
        waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() > 0);
        // the first category ("音乐", id 2) and its anchors
        categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
        OnlinePages.idle();
        final Fragment classify = top(activity);
        // Tapping a category pushes XimalayaClassifyFragment; idle lets that transaction run
        // first.
        assertTrue(classify instanceof XimalayaClassifyFragment);
        JSONArray anchors = catalogue().getJSONObject("ximalaya").getJSONArray("anchors");
        int own = 0;
        for (int i = 0; i < anchors.length(); i++) {
            // Counts the anchors in category 2; categories 2, 5, 2 give 2.
            own += anchors.getJSONObject(i).getLong("category") == 2 ? 1 : 0;
        }
        final int expected = own;
        ((RadioGroup) classify.getView().findViewById(R.id.vradio_group)).check(R.id.radio_album);
        final ListView list = (ListView) classify.getView().findViewById(R.id.content_view);
        // After radio_album is checked, the list is expected to hold exactly the category's
        // anchors.
        waitFor(() -> list.getAdapter().getCount() == expected);

        // pull-up asks for page 2, which holds no more anchors: the list keeps page 1
        final PullToRefreshLayout layout = (PullToRefreshLayout) classify.getView().findViewById(R.id.refresh_view);
        pullUp(layout, list);
        // Asserted right after the gesture, before any loading can finish, to show that the pull
        // started a load.
        assertTrue(layout.isLoadingMore());
        waitFor(() -> !layout.isLoadingMore());
        // Page 2 is empty, so the count stays as it was after page 1.
        assertEquals(expected, list.getAdapter().getCount());
    }

    /**
     * Each tab's results live in a child fragment tagged with the tab's name; a null adapter
     * counts as 0 rows, so waitFor keeps polling instead of failing.
     */
    private static int rows(SearchMainFragment page, String tab) {
        Fragment f = page.getChildFragmentManager().findFragmentByTag(tab);
        ListView list = (ListView) f.getView().findViewById(R.id.content_view);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Scrolled to the end, a finger drags the list up well past the threshold and lets go. */
    static void pullUp(ViewGroup layout, ListView list) {
        // The last row is selected first, so the list sits at its end, where a pull-up loads more
        // rather than scrolling.
        list.setSelection(list.getCount() - 1);
        OnlinePages.idle();
        long t = SystemClock.uptimeMillis();
        // The drag runs from 2 pixels above the bottom to y = 2, nearly the full height, with a
        // first 50-pixel step and 10 ms between events.
        float bottom = layout.getHeight() - 2;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, bottom, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, bottom - 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 2, 0));
    }
}
