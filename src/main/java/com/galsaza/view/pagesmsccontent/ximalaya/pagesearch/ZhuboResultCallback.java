/*
 * Passes a page of broadcasters from the ZHUBOS search to the owning list's onPageLoaded, where
 * ScrollListener later reads each row's avatarLarge. A failed request goes to onLoadFailed.
 */
package com.galsaza.view.pagesmsccontent.ximalaya.pagesearch;

import com.galsaza.api.json.PageResultCallback;
import com.galsaza.model.ximalaya.Broadcaster;
import com.galsaza.model.ximalaya.PagedResults;

final class ZhuboResultCallback implements PageResultCallback<Broadcaster> {
    final SearchListFragment owner;
    ZhuboResultCallback(SearchListFragment owner) {
        super();
        this.owner = owner;
    }
    
    @Override public final void onSuccess(PagedResults<Broadcaster> s) {
        owner.onPageLoaded(s);
    }
    @Override public final void onFailure() {
        owner.onLoadFailed();
    }
}
