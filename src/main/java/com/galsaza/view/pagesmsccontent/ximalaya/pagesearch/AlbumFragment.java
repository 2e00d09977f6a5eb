/*
 * Gives the SearchListFragment base the album search type and an AlbumAdapter built on the hosting
 * activity, so this tab lists Album items.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import com.galsaza.adapter2.AlbumAdapter;
import com.galsaza.adapter2.SearchListAdapter;
import com.galsaza.model.ximalaya.Album;

/**
 * The albums tab of the Ximalaya search.
 */
public final class AlbumFragment extends SearchListFragment<Album> {

    @Override
    protected int getSearchType() {
        return SearchType.ALBUMS;
    }

    @Override
    protected SearchListAdapter<Album> createAdapter() {
        return new AlbumAdapter(getActivity());
    }
}
