/*
 * Shows search result pages in a ViewPager built in code, with pages supplied by
 * SearchPagerAdapter.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

public class XmlyPageSearchMainActivity extends FragmentActivity {
    ViewPager pager;
    AlbumFragment albumFragment = new AlbumFragment();
    TrackFragment trackFragment = new TrackFragment();
    ZhuboFragment zhuboFragment = new ZhuboFragment();
    FragmentStatePagerAdapter pagerAdapter;
    
    public XmlyPageSearchMainActivity() {
        super();
        // The adapter is built in the constructor and given the activity's support fragment
        // manager.
        pagerAdapter = new SearchPagerAdapter(this, this.getSupportFragmentManager());
    }
    
    @Override 
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        pager = new ViewPager(this);
        // A ViewPager used with a fragment pager adapter needs a view id, because the adapter adds
        // its fragments into the view by that id.
        pager.setId(559240);
        this.setContentView(pager);
        // Keeps up to two pages on each side of the shown one alive.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(pagerAdapter);
    }

}
