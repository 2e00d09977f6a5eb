/*
 * Gives the SearchListFragment base the track search type and a TrackListAdapter built on the
 * hosting activity, so this tab lists Track items.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import com.galsaza.adapter2.SearchListAdapter;
import com.galsaza.adapter2.TrackListAdapter;
import com.galsaza.model.ximalaya.Track;

/**
 * The tracks tab of the Ximalaya search.
 */
public final class TrackFragment extends SearchListFragment<Track> {

    @Override
    protected int getSearchType() {
        return SearchType.TRACKS;
    }

    @Override
    protected SearchListAdapter<Track> createAdapter() {
        return new TrackListAdapter(getActivity());
    }
}
