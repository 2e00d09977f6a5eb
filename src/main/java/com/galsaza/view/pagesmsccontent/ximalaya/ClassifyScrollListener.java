/*
 * Ties list scrolling to image loading on the classify page. When a row becomes visible, its icon
 * view is found by tag. The avatar URL of the matching item in albumItems or genreItems, picked by
 * currentType, is then displayed with a placeholder drawable. Scroll state changes mark the
 * adapter as scrolling, and a state of 0 cancels pending loads.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import android.widget.AbsListView;
import android.widget.ImageView;

import com.galsaza.adapter.AbstractScrollListener;
import com.galsaza.view.pagesmsccontent.BaseListFragment;
import com.galsaza.youzhuan.R;

final class ClassifyScrollListener extends AbstractScrollListener {
    final XimalayaClassifyFragment ownerFragment;

    @Override
    public final void onScrolled(AbsListView absListView) {
    }

    @Override
    public final void onItemVisible(AbsListView absListView, int i) {
        try {
            String url = "";
            ImageView iconView = BaseListFragment.findIconByTag(absListView, i);
            if (iconView!= null) {
                if (ownerFragment.imageLoader == null)
                    return;
                // Position i indexes straight into the current tab's list; an out-of-range index
                // throws and the catch below ends the call with the icon untouched.
                if (1 == ownerFragment.currentType)
                    url = ownerFragment.albumItems.get(i).avatarUrl;
                else if(0 == ownerFragment.currentType)
                    url = ownerFragment.genreItems.get(i).avatarUrl;
                ownerFragment.imageLoader.display(url, iconView, R.drawable.global_images, null);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onScrollStateUpdated(AbsListView absListView, int scrollState) {
        ownerFragment.adapter.setScrolling(true);
        if (scrollState == 0) {
            if (ownerFragment.imageLoader != null)
                ownerFragment.imageLoader.cancelAll();
        }
    }

    ClassifyScrollListener(XimalayaClassifyFragment fragment) {
        ownerFragment = fragment;
    }
}
