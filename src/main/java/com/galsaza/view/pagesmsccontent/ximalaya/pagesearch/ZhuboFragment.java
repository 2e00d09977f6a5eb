/*
 * Gives the SearchListFragment base the anchor search type, SearchType.ZHUBOS, and a HostAdapter
 * built on the hosting activity, so this tab lists Broadcaster items.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import com.galsaza.adapter2.HostAdapter;
import com.galsaza.adapter2.SearchListAdapter;
import com.galsaza.model.ximalaya.Broadcaster;

/**
 * The anchors tab of the Ximalaya search.
 */
public final class ZhuboFragment extends SearchListFragment<Broadcaster> {

    @Override
    protected int getSearchType() {
        return SearchType.ZHUBOS;
    }

    @Override
    protected SearchListAdapter<Broadcaster> createAdapter() {
        return new HostAdapter(getActivity());
    }
}
