package com.galsaza.view.pagesmsccontent.preset;

import android.widget.ListView;

import com.galsaza.app.WAApplication;
import com.galsaza.youzhuan.R;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.pulltorefresh.library.view.s;

/**
 * A pull at the end of the list asks for the next page of the shown tab (50 per page). When the
 * last page brought nothing, the pull ends at once with the "no more results" toast.
 */
final class ListRefreshListener implements s<ListView> {
    final TTPodSearchFragment fragment;

    ListRefreshListener(TTPodSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(PullToRefreshBase<ListView> refreshView) {
        boolean more;
        if (fragment.tabIndex == 1) {
            more = fragment.hasMoreAlbums;
            if (more) {
                fragment.albumPage++;
                fragment.searchAlbums(fragment.keyword);
            }
        } else if (fragment.tabIndex == 2) {
            more = fragment.hasMoreSongLists;
            if (more) {
                fragment.songListPage++;
                fragment.searchSongLists(fragment.keyword);
            }
        } else {
            more = fragment.hasMoreSongs;
            if (more) {
                fragment.songPage++;
                fragment.searchSongs(fragment.keyword);
            }
        }
        if (!more) {
            fragment.handler.postDelayed(new SearchRefreshRunnable(fragment), 100);
            WAApplication.instance.showToast(fragment.getActivity(), fragment.getString(R.string.msg_ttpod_search_no_more_results));
        }
    }
}
