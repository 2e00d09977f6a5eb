/*
 * Receives the result of the hot-anchor request that loadAnchors starts. Both outcomes clear
 * isLoading so the next load can start, then call finishLoadMore and postHideLoading. On success
 * the page is appended through appendAnchors. On error the list falls back to whatever albumItems
 * already holds, shown in mode 1.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.adapter2.FolderListAdapter;
import com.galsaza.api.json.Zhubo;
import com.galsaza.api.json.ZhuboListCallback;

import java.util.List;

final class ClassifyAlbumCallback implements ZhuboListCallback {
    final XimalayaClassifyFragment ownerFragment;

    @Override
    public final void onError(Throwable throwable) {
        ownerFragment.isLoading = false;
        ownerFragment.finishLoadMore();
        FolderListAdapter nadapter;
        try {
            nadapter = ownerFragment.adapter;
            if (nadapter == null)  return;
            // With no anchors held yet, the page is put back into its loading state rather than
            // shown as an empty list.
            if (ownerFragment.albumItems == null || (ownerFragment.albumItems != null && ownerFragment.albumItems.size() <= 0)) {
                XimalayaClassifyFragment.setLoadingForAnchors(ownerFragment);
            }
            if (nadapter == null) {
                return;
            }
            nadapter.setMode(1);
            nadapter.setItems(ownerFragment.albumItems);
            nadapter.notifyDataSetChanged();
        } finally {
            // In the finally block, so it runs even after the early return when there is no
            // adapter.
            ownerFragment.postHideLoading();
        }

    }

    @Override
    public final void onSuccess(List<Zhubo> result) {
        ownerFragment.isLoading = false;
        ownerFragment.finishLoadMore();
        XimalayaClassifyFragment.appendAnchors(ownerFragment, result);
        ownerFragment.postHideLoading();
    }

    ClassifyAlbumCallback(XimalayaClassifyFragment ximalayafrag) {
        ownerFragment = ximalayafrag;
    }
}
