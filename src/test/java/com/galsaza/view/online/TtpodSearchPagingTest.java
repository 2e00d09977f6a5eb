package com.galsaza.view.online;

import static com.galsaza.view.online.OnlinePages.host;
import static com.galsaza.view.online.OnlinePages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.view.SearchView;
import com.galsaza.view.pagesmsccontent.preset.TTPodSearchFragment;
import com.galsaza.youzhuan.R;
import com.pulltorefresh.library.view.PTRListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The TTPod search: an empty keyword is refused; a word lists its songs, and a pull-up asks for the next page. */
@RunWith(RobolectricTestRunner.class)
public class TtpodSearchPagingTest {

    @Test
    public void emptyKeyIsRefusedAndPullUpAsksForTheNextPage() throws Exception {
        TTPodSearchFragment page = new TTPodSearchFragment();
        SearchView box = openSearch(page);

        search(box, "   ");
        assertEquals(WAApplication.instance.getString(R.string.msg_ttpod_search_no_key), toast());

        search(box, "Rain");
        final PTRListView ptr = (PTRListView) page.getView().findViewById(R.id.vlist);
        final ListView list = ptr.getRefreshableView();
        waitFor(() -> songs(list).getCount() >= 3);
        final int first = songs(list).getCount();

        // pull up: page 2 is asked for; the catalogue has no more, so the list keeps page 1
        pullUp(ptr);
        assertEquals(true, ptr.isRefreshing());
        waitFor(() -> !ptr.isRefreshing());
        assertEquals(first, songs(list).getCount());
        // a further pull ends at once, with the "no more results" toast
        pullUp(ptr);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(ptr.isRefreshing());
        assertEquals(WAApplication.instance.getString(R.string.msg_ttpod_search_no_more_results), toast());
    }

    /** Hosts the page and opens its search box. */
    static SearchView openSearch(Fragment page) {
        host(page);
        page.getView().findViewById(R.id.vsearch_box).performClick();
        PopupWindow popup = Shadows.shadowOf(WAApplication.instance).getLatestPopupWindow();
        return (SearchView) popup.getContentView().findViewById(R.id.vsearch_view);
    }

    /** Types word into the search box and presses its search button. */
    static void search(SearchView box, String word) {
        ((EditText) box.getChildAt(0)).setText(word);
        box.getChildAt(2).performClick();
    }

    /** The text of the last toast (the app's toasts have their own view). */
    static String toast() {
        OnlinePages.idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.vtitle)).getText().toString();
    }

    static ListAdapter songs(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** A finger drags the list up well past the pull threshold and lets go. */
    static void pullUp(PTRListView ptr) {
        // scrolled to the end first
        ptr.getRefreshableView().setSelection(ptr.getRefreshableView().getCount() - 1);
        OnlinePages.idle();
        long t = SystemClock.uptimeMillis();
        float x = 10;
        float bottom = ptr.getHeight() - 2;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, bottom - 50, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 2, 0));
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 2, 0));
    }
}
