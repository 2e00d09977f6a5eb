package com.galsaza.view.online;

import static com.galsaza.view.online.OnlinePages.host;
import static com.galsaza.view.online.OnlinePages.top;
import static com.galsaza.view.online.OnlinePages.waitFor;
import static org.junit.Assert.assertTrue;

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
        NetRadioMenuFragment root = new NetRadioMenuFragment();
        root.setItemText("TuneIn");
        root.setItemUrl(NetRadioApi.ROOT_URL);
        FragmentActivity activity = host(root);
        final ListView list = ((PTRListView) root.getView().findViewById(R.id.vlist)).getRefreshableView();
        // the first row is the pull header's
        waitFor(() -> list.getCount() > 1);

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        OnlinePages.idle();
        assertTrue(top(activity) instanceof NetRadioMenuFragment);
        assertTrue(top(activity) != root);
        final ListView next = ((PTRListView) top(activity).getView().findViewById(R.id.vlist)).getRefreshableView();
        waitFor(() -> next.getCount() > 1);
    }
}
