/*
 * Switches the search page's tabs when a radio button is checked. It sets currentTag, shows the
 * matching child and hides the other two in one transaction, and stops the hidden tabs' image
 * loaders. It then asks the selected tab to load, and since loadPage does nothing without a
 * keyword, before the first search only the view changes.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.galsaza.youzhuan.R;

final class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SearchMainFragment owner;
    TabCheckListener(SearchMainFragment owner) {
        super();
        this.owner = owner;
    }
    @Override public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unknown id keeps the previous currentTag, and the rest of the method then applies
        // that tab again.
        switch (checkedId) {
        case R.id.vxmly_search_albums:
            owner.currentTag = owner.albumTag;
            break;
        case R.id.vxmly_search_tracks:
            owner.currentTag = owner.trackTag;
            break;
        case R.id.vxmly_search_zhubos:
            owner.currentTag = owner.zhuboTag;
            break;
            default:break;
        }
        
        String tagBackup = owner.currentTag;
        FragmentTransaction ft = owner.getChildFragmentManager()
        .beginTransaction()
        ;
        
        if (tagBackup.equals(owner.albumTag)) {
            ft.show(owner.albumFragment);
            ft.hide(owner.trackFragment);
            ft.hide(owner.zhuboFragment);
        }
        else if (tagBackup.equals(owner.trackTag)) {
            ft.hide(owner.albumFragment);
            ft.show(owner.trackFragment);
            ft.hide(owner.zhuboFragment);
        }
        else if (tagBackup.equals(owner.zhuboTag)) {
            ft.hide(owner.albumFragment);
            ft.hide(owner.trackFragment);
            ft.show(owner.zhuboFragment);
        }
        
        ft.commit();
        

        // Stopping the hidden tabs' loaders leaves only the visible list fetching images. Each
        // null check covers a tab whose view was never created.
        if (tagBackup.equals(owner.albumTag)) {
            if (owner.trackFragment.imageLoader != null) {
                owner.trackFragment.imageLoader.stop();
            }
            if (owner.zhuboFragment.imageLoader != null) {
                owner.zhuboFragment.imageLoader.stop();
            }
        }
        else if (tagBackup.equals(owner.trackTag)) {
            if (owner.albumFragment.imageLoader != null) {
                owner.albumFragment.imageLoader.stop();
            }
            if (owner.zhuboFragment.imageLoader != null) {
                owner.zhuboFragment.imageLoader.stop();
            }
        }
        else if (tagBackup.equals(owner.zhuboTag)) {
            if (owner.albumFragment.imageLoader != null) {
                owner.albumFragment.imageLoader.stop();
            }
            if (owner.trackFragment.imageLoader != null) {
                owner.trackFragment.imageLoader.stop();
            }
        }
        
        // A tab that already holds rows has its page advanced, so selecting it again requests and
        // appends the next page. While a request is running, a toast shows instead.
        Fragment target = owner.getChildFragmentManager().findFragmentByTag(owner.currentTag);
        if (target instanceof SearchListFragment) {
            ((SearchListFragment) target).loadPage();
        } 
    }
}
