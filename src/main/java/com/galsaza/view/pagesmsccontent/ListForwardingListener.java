/*
 * Adapter listener that hands each loaded album list and its int argument unchanged to
 * FavoriteContentFragment.onItemsLoaded, so the fragment does all handling of the result.
 */
package com.galsaza.view.pagesmsccontent;

import java.util.List;

import com.galsaza.adapter.ListLoadListener;
import com.galsaza.model.AlbumInfo;

final class ListForwardingListener implements ListLoadListener {
    final FavoriteContentFragment fragment;

    ListForwardingListener(FavoriteContentFragment paramFavoriteContentFragment) {
        this.fragment = paramFavoriteContentFragment;
    }

    @Override
    public final void onListLoaded(int paramInt, List<AlbumInfo> paramList) {
        this.fragment.onItemsLoaded(paramInt, paramList);
    }
}
