/*
 * Passes each page of albums fetched for the ZHUBO_ALBUMS type to the owning list fragment's
 * onPageLoaded. A failed fetch goes to onLoadFailed, which clears the loading flag so the next
 * load can start.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import com.galsaza.api.json.PageResultCallback;
import com.galsaza.model.ximalaya.Album;
import com.galsaza.model.ximalaya.PagedResults;

final class AlbumSearchCallback implements PageResultCallback<Album> {
    final SearchListFragment owner;
    AlbumSearchCallback(SearchListFragment owner) {
        super();
        this.owner = owner;
    }
    @Override public final void onSuccess(PagedResults<Album> s) {
        owner.onPageLoaded(s);
    }
    @Override public final void onFailure() {
        owner.onLoadFailed();
    }
}
