package com.galsaza.view.pagesmsccontent.presetsave;

import com.galsaza.adapter.PageListener;
import com.galsaza.model.AlbumInfo;

import java.util.List;

final class DataCallback implements PageListener {
    final TtpodFragment fragment;

    DataCallback(final TtpodFragment owner)
    {
      fragment = owner;
    }


    /**
     * Stores the page first, then hides loading, shows content and re-enables pull and refresh
     * before attaching the scroll listener.
     */
    public final void onPageLoaded(int pageId, List<AlbumInfo> pageItems)
    {
      fragment.setPageItems(pageItems, pageId);
      fragment.setLoading(false);
      fragment.showContent();
      fragment.setPullEnabled(true);
      fragment.setRefreshEnabled(true);
      fragment.bindScrollListener(fragment.listView);
    }
}
