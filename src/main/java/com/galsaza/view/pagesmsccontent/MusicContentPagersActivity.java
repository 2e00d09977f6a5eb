/*
 * Music screen built from three fragments, MenuFragment, BottomPlayFragment and DragSyncFragment,
 * on pager tabs 0, 1 and 2, with a player panel on the middle page that opens or closes. Tabs are
 * created with paging disabled and the right page shown; showMiddlePage or enableSliding turn
 * paging back on. The navigation helpers combine tab selection, pager moves and the panel state
 * held statically in BottomPlayFragment. Back presses go first to the player fragment, then to the
 * volume dialog, then to a two-press exit check.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;

import com.menucontroller.menuviewpager.MenuViewPager;
import com.galsaza.app.ActivityHelper;
import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;

import java.util.List;
import java.util.Timer;

public class MusicContentPagersActivity extends DeviceLoserFragmentActivity
{

    public MusicContentPagersActivity()
    {
        leftMenuTag = "left menu";
        rightMenuTag = "right menu";
        rightDrawerTag = "right drawer";
        slidingUpTag = "sliding up";
        rightMenuSettingTag = "right menu setting";
        middlePage = null;
        leftPage = null;
        rightPage = null;
        handler = new Handler();
        // Zero means no back press is waiting for its confirming second press.
        lastBackPressTime = 0L;
    }

    /**
     * Pops every back-stack entry, and is synchronized so two callers cannot interleave. A failing
     * pop is printed and the clearing stops.
     */
    public final synchronized void clearBackStack()
    {
        FragmentManager fragmentmanager = getSupportFragmentManager();
        // A pop is attempted even when the stack is already empty; popBackStackImmediate then
        // returns false and the count check ends the loop.
        do
        {
            try
            {
                fragmentmanager.popBackStackImmediate();
            }
            catch (Exception exception1)
            {
                exception1.printStackTrace();
                return;
            }
        } while (fragmentmanager != null && fragmentmanager.getBackStackEntryCount() > 0);
        while (fragmentmanager != null && fragmentmanager.getBackStackEntryCount() > 0)
        {
            try
            {
                fragmentmanager.popBackStack();
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
    }

    public final void delayedReveal()
    {
        // The panel is opened and the wait dialog shown before DelayedRevealTask runs one second
        // later on the Timer's own thread, not the main thread.
        togglePanel(true);
        WAApplication.instance.showProgressDialog(this, true, getString(R.string.pleasewait));
        (new Timer()).schedule(new DelayedRevealTask(this), 1000L);
    }

    public final void enableSliding()
    {
        if (viewPager != null)
        {
            viewPager.setEnableSlidingPage(true);
        }
    }

    @Override
    protected final int getDefaultTabIndex(List<RUDY_IndicatorFragmentActivity.TabInfo> list)
    {
        // Fragments are created once and kept across calls, and only their classes go into the tab
        // list at indices 0, 1 and 2.
        if (middlePage == null)
        {
            middlePage = new BottomPlayFragment();
        }
        if (leftPage == null)
        {
            leftPage = new MenuFragment();
        }
        if (rightPage == null)
        {
            rightPage = new DragSyncFragment();
        }
        list.add(new RUDY_IndicatorFragmentActivity.TabInfo(0, "\u5de6\u9875\u9762", leftPage.getClass()));
        list.add(new RUDY_IndicatorFragmentActivity.TabInfo(1, "\u4e2d\u95f4\u9875\u9762", middlePage.getClass()));
        list.add(new RUDY_IndicatorFragmentActivity.TabInfo(2, "\u53f3\u9875\u9762", rightPage.getClass()));
        // Returning 2 makes the right page the default tab.
        return 2;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        contentLayout.setBackgroundResource(R.color.content_bg);
        // The helper is initialised before this activity is added to it.
        ActivityHelper.init();
        ActivityHelper.addActivity(this);
        Intent intent = getIntent();
        // When launched with this extra, its string is shown as a toast and a wait dialog stays up
        // until DelayedRevealRunnable runs one second later on the handler made in the
        // constructor.
        if (intent != null && intent.hasExtra("FROM_GBMAIN_MUSIC"))
        {
            WAApplication.instance.showToast(this, intent.getStringExtra("FROM_GBMAIN_MUSIC"));
            WAApplication.instance.showProgressDialog(this, true, getString(R.string.pleasewait));
            handler.postDelayed(new DelayedRevealRunnable(this), 1000L);
        }
    }

    @Override
    protected final void onCreateTabs()
    {
        super.onCreateTabs();
        if (viewPager != null)
        {
            // Paging stays locked after tab creation until showMiddlePage or enableSliding enables
            // it again.
            viewPager.setEnableSlidingPage(false);
        }
        showRightPage();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent)
    {
        boolean flag = true;
        // The player fragment gets the key first, but only when tab 1 exists and is added; if it
        // handles the key, true is returned at once.
        if (getTabFragment(1) == null || !getTabFragment(1).isAdded() || !BottomPlayFragment.handleBackPressed(i))
        {
            // Next the volume dialog may consume the key. Only an unconsumed key 4 (back) reaches
            // the exit check, and any other key returns false.
            boolean handled = adjustProgressVolume(i);
            if (handled)
            {
                flag = handled;
            } else if (i == 4)
            {
                // A second back press within two seconds exits the app.
                long now = System.currentTimeMillis();
                Log.d("keyback", " ; distTime:" + (now - lastBackPressTime));
                // Example: presses at 10000 and 11500 ms are 1500 apart, so resources are released
                // and initServices is called. A press 3000 ms after the stored one only stores its
                // time and shows the toast.
                if (now - lastBackPressTime <= 2000L)
                {
                    // Resetting to zero means the next press starts a new two-second window.
                    lastBackPressTime = 0L;
                    WAApplication.instance.releaseResources();
                    WAApplication.initServices();
                } else
                {
                    lastBackPressTime = now;
                    WAApplication.instance.showToast(this, getString(R.string.app_exit_twice_clicked));
                }
            } else
            {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Shows the middle page with the player panel open.
     */
    public final void showPlayPage()
    {
        showMiddlePage();
        togglePanel(true);
    }

    /**
     * Same as showPlayPage: after a list starts playing, the player is shown.
     */
    public final void showPlayView()
    {
        showPlayPage();
    }

    /**
     * Shows the middle page with its content and the player panel closed.
     */
    public final void showContentPage()
    {
        showMiddlePage();
        togglePanel(false);
    }

    /**
     * Opens or closes the player panel on the middle page.
     */
    public final void setPlayPageShown(boolean flag)
    {
        togglePanel(flag);
    }

    public final void showLeftPage()
    {
        selectTab(0);
        if (viewPager != null)
        {
            if (viewPager.getCurrentItem() != 0)
            {
                viewPager.setCurrentItem(0, true);
            } else if (viewPager.getCurrentItem() == 0)
            {
                showMiddlePage();
            }
        }
    }

    public final void showMiddlePage()
    {
        // Paging is re-enabled here, undoing the lock set in onCreateTabs.
        selectTab(1);
        if (viewPager != null)
        {
            if (viewPager != null)
            {
                viewPager.setEnableSlidingPage(true);
            }
            if (viewPager.getCurrentItem() != 1)
            {
                viewPager.setCurrentItem(1, true);
            }
        }
    }

    public final void showRightPage()
    {
        selectTab(2);
        if (viewPager != null && viewPager.getCurrentItem() != 2)
        {
            viewPager.setCurrentItem(2, true);
        }
    }

    public final void togglePanel(boolean flag)
    {
        if (flag)
        {
            // Expand and collapse are called only when the panel is in the opposite state and its
            // layout exists, so a repeated call does not expand or collapse again. The fragment's
            // visibility is still updated every time.
            if (BottomPlayFragment.panelCollapsed && BottomPlayFragment.slidingLayout != null)
            {
                BottomPlayFragment.slidingLayout.expandPanel();
            }
        } else if (!BottomPlayFragment.panelCollapsed && BottomPlayFragment.slidingLayout != null)
        {
            BottomPlayFragment.slidingLayout.collapsePanel();
        }
        BottomPlayFragment.setSlideFragmentVisible(this, flag);
    }

    final String leftMenuTag;
    BottomPlayFragment middlePage;
    long lastBackPressTime;
    DragSyncFragment rightPage;
    Handler handler;
    MenuFragment leftPage;
    final String rightDrawerTag;
    final String rightMenuSettingTag;
    final String rightMenuTag;
    final String slidingUpTag;
}
