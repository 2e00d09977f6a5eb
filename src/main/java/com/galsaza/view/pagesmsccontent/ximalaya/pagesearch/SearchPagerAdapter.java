/*
 * Serves the search view pager the tab fragments its owner activity already holds, so each page is
 * that activity's own instance rather than a new one.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * The pages of XmlyPageSearchMainActivity: its album, track and anchor tabs, in that order.
 */
final class SearchPagerAdapter extends FragmentStatePagerAdapter {
    final XmlyPageSearchMainActivity owner;

    SearchPagerAdapter(XmlyPageSearchMainActivity owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
        case 0:
            return owner.albumFragment;
        case 1:
            return owner.trackFragment;
        // Position 2, and any larger one, lands here.
        default:
            return owner.zhuboFragment;
        }
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of pages getItem handles.
        return 3;
    }
}
