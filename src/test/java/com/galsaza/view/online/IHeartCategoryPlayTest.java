/*
 * Starts the full content activity, waits for the app's listener and current device, and then
 * walks from the home list's second row through a category to its items. It tries category rows in
 * turn until one opens an items page, stops the player, plays the first item and waits for a play
 * status. It then saves that item to the second preset key through the row's menu and waits until
 * the key mapping shows the escaped title.
 */
package com.galsaza.view.online;

import static com.galsaza.view.online.OnlinePages.top;
import static com.galsaza.view.online.OnlinePages.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.galsaza.adapter.RowViews;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.iheartradio.CategoryListFragment;
import com.galsaza.view.pagesmsccontent.iheartradio.IHeartRadioListFragment;
import com.galsaza.view.pagesmsccontent.iheartradio.IHeartRadioMainFragment;
import com.galsaza.view.pagesmsccontent.iheartradio.TopCategoryListFragment;
import com.galsaza.youzhuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.teleal.cling.support.c.a.b.PresetKey;

import java.util.List;

/** iHeartRadio from its home list through the categories to items: a tapped item plays on the speaker, and one goes to a preset key. */
@RunWith(RobolectricTestRunner.class)
public class IHeartCategoryPlayTest {

    @Test
    public void categoriesLeadToItemsThatPlayAndSaveToAKey() throws Exception {
        MusicContentPagersActivity activity = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        waitFor(() -> WAApplication.instance.getListener() != null && WAApplication.instance.currentDevice != null);
        // Captured once for the lambdas, and for the status calls that target this device.
        final String ip = WAApplication.instance.currentDevice.ip;
        IHeartRadioListFragment home = new IHeartRadioListFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.vfrag, home).commitNow();

        ListView rows = (ListView) home.getView().findViewById(R.id.vlist);
        // The second home row (index 1) leads to the top categories.
        rows.getAdapter().getView(1, null, rows).performClick();
        OnlinePages.idle();
        final Fragment categories = top(activity);
        assertTrue(categories instanceof TopCategoryListFragment);
        final ListView categoryRows = (ListView) categories.getView().findViewById(R.id.vlist);
        waitFor(() -> categoryRows.getAdapter().getCount() > 0);
        // the loaded page is under no wait dialog
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait == null || !wait.isShowing());
        categoryRows.performItemClick(categoryRows.getAdapter().getView(0, null, categoryRows), 0, 0);
        OnlinePages.idle();
        final Fragment category = top(activity);
        assertTrue(category instanceof CategoryListFragment);

        // the first row that leads on opens the items
        final ListView subRows = (ListView) category.getView().findViewById(R.id.vlist);
        waitFor(() -> subRows.getAdapter().getCount() > 0);
        // Clicks rows in order while the category page is still on top, so the loop stops at the
        // first row that opens a new page; if none does, the check below fails.
        for (int i = 0; i < subRows.getAdapter().getCount() && top(activity) == category; i++) {
            subRows.performItemClick(subRows.getAdapter().getView(i, null, subRows), i, i);
            OnlinePages.idle();
        }
        final Fragment items = top(activity);
        assertTrue(items instanceof IHeartRadioMainFragment);
        final ListView itemRows = (ListView) items.getView().findViewById(R.id.vlist);
        waitFor(() -> itemRows.getAdapter().getCount() > 0);
        // the loaded page is under no wait dialog
        wait = ShadowDialog.getLatestDialog();
        assertTrue(wait == null || !wait.isShowing());

        // The player is stopped first, so that the play status awaited next comes from the item
        // tap and not from earlier playback.
        TuneInMyStationTest.status(ip, "setPlayerCmd:stop");
        itemRows.performItemClick(itemRows.getAdapter().getView(0, null, itemRows), 0, 0);
        waitFor(() -> {
            String status = TuneInMyStationTest.status(ip);
            return status.contains("\"status\":\"play\"");
        });

        // the row's menu saves it to the second preset key
        View row = itemRows.getAdapter().getView(0, null, itemRows);
        // The row's tag holds its RowViews, from which the shown title is taken before the menu is
        // opened.
        final String title = ((RowViews) row.getTag()).title.getText().toString();
        ((RowViews) row.getTag()).more.performClick();
        TuneInMyStationTest.tapSecondPresetKey();
        // The expected key name is the title passed through XmlEscaper.a, in the form compared
        // with the mapping entry.
        final String name = org.teleal.cling.support.c.a.d.XmlEscaper.a(title);
        waitFor(() -> {
            List<PresetKey> mapping = TuneInMyStationTest.presetKeys();
            // Index 1 is the second preset key, so the mapping needs more than one entry.
            return mapping != null && mapping.size() > 1 && name.equals(mapping.get(1).a);
        });
    }
}
