/*
 * Passes the result of the ALBUMS search to the owning SearchListFragment. A page of albums goes
 * to onPageLoaded, which appends it, and a failure goes to onLoadFailed, which ends the loading
 * state so another request can start.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import com.galsaza.api.json.PageResultCallback;
import com.galsaza.model.ximalaya.Album;
import com.galsaza.model.ximalaya.PagedResults;

final class AlbumResultCallback implements PageResultCallback<Album> {
    final SearchListFragment owner;
    AlbumResultCallback(SearchListFragment owner) {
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
