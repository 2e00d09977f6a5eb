/*
 * Reacts to scrolling of the search result list. It hides the host's search box once the first
 * visible row is past position 2 and shows it again when the list comes to rest near the top. It
 * also loads the image for each row the base scroll listener reports as visible, reading the
 * owning fragment's pageData, adapter and imageLoader directly.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import android.widget.AbsListView;
import android.widget.ImageView;

import com.galsaza.adapter.AbstractScrollListener;
import com.galsaza.model.ximalaya.Album;
import com.galsaza.model.ximalaya.Broadcaster;
import com.galsaza.model.ximalaya.Track;
import com.galsaza.youzhuan.R;

final class ScrollListener extends AbstractScrollListener {
    final SearchListFragment owner;
    ScrollListener(SearchListFragment owner) {
        super();
        this.owner = owner;
    }
    
    @Override public final void onScrolled(AbsListView view) {
        // Example: with first visible position 3 the box is hidden. At 2 or less nothing changes
        // while scrolling, and showing waits for the idle state below.
        if (view.getFirstVisiblePosition() > 2 && owner.pageListener != null) {
            owner.pageListener.hide();
        }
    }
    
    @Override public final void onScrollStateUpdated(AbsListView view,
            int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (view.getFirstVisiblePosition() > 2) {
                if (owner.pageListener != null) owner.pageListener.hide();
            }
            else {
                if (owner.pageListener != null) owner.pageListener.show();
            }
        }
        // Image loading is enabled again after every scroll state change, whatever the new state
        // is.
        owner.adapter.setImageLoadEnabled(true);
    }
    
    @Override
    public final void onItemVisible(AbsListView view, int position) {
        // The row's icon is found by the position, boxed as the tag.
        ImageView imageView = SearchListFragment.findImageView(owner.listView, Integer.valueOf(position));
        if (imageView != null) {
            String url = "";
            // Rows are cast by search type: albums and tracks give coverLarge, and broadcasters
            // give avatarLarge. For any other type, url keeps its initial value.
            int type = owner.getSearchType();
            if (type == SearchType.ALBUMS) {
                url = ((Album) owner.pageData.resultList.get(position)).coverLarge;
            }
            else if (type == SearchType.TRACKS) {
                url = ((Track) owner.pageData.resultList.get(position)).coverLarge;
            }
            else if (type == SearchType.ZHUBOS) {
                url = ((Broadcaster) owner.pageData.resultList.get(position)).avatarLarge;
            }
            else if (type == SearchType.ALBUM_TRACKS) {
                url = ((Track) owner.pageData.resultList.get(position)).coverLarge;
            }
            else if (type == SearchType.ZHUBO_TRACKS) {
                url = ((Track) owner.pageData.resultList.get(position)).coverLarge;
            }
            owner.imageLoader.displayImage(url, imageView, R.drawable.global_images, null);
        }
    }
}
