/*
 * Receives the tag list that loadGenres requests for the genre tab (adapter mode 0). Both outcomes
 * clear isLoading and call finishLoadMore, and each runs postHideLoading from a finally block, so
 * it fires even after an early return. On success the tags are appended to genreItems, which
 * already starts with the "all" entry added in onActivityCreated. On error the adapter is redrawn
 * with the genres already held.
 */
package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.adapter2.FolderListAdapter;
import com.galsaza.api.json.Zhubo;
import com.galsaza.api.json.ZhuboListCallback;

import java.util.List;

final class ClassifyGenreCallback implements ZhuboListCallback {
    final XimalayaClassifyFragment ownerFragment;

    @Override
    public final void onError(Throwable throwable) {
        throwable.printStackTrace();
        ownerFragment.isLoading = false;
        ownerFragment.finishLoadMore();
        FolderListAdapter nadapter;
        try {
            nadapter = ownerFragment.adapter;
            if (nadapter == null) {
                return;
            }
            // Only when genreItems holds nothing does an error put the page into its loading
            // state.
            if (ownerFragment.genreItems == null || (ownerFragment.genreItems != null && ownerFragment.genreItems.size() <= 0)) {
                XimalayaClassifyFragment.setLoadingForGenres(ownerFragment);
            }
            if (nadapter == null) {
                return;
            }
            nadapter.setMode(0);
            nadapter.setItems(ownerFragment.genreItems);
            nadapter.notifyDataSetChanged();
        } finally {
            ownerFragment.postHideLoading();
        }

    }

    @Override
    public final void onSuccess(List<Zhubo> zhubos) {
        ownerFragment.isLoading = false;
        ownerFragment.finishLoadMore();
        try {
            FolderListAdapter nadapter = ownerFragment.adapter;
            if (nadapter == null) {
                XimalayaClassifyFragment.showEmpty(ownerFragment);
                return;
            }
            // The empty view is shown only when both the response and the held list are empty.
            // Example: a null response while genreItems holds just the "all" entry still shows
            // that one item, because genreItems has size 1.
            if ((zhubos == null || (zhubos != null && zhubos.size() <= 0)) && (ownerFragment.genreItems == null || (ownerFragment.genreItems != null && ownerFragment.genreItems.size() <= 0))) {
                XimalayaClassifyFragment.showEmpty(ownerFragment);
                return;
            }

            XimalayaClassifyFragment.hideEmpty(ownerFragment);

            if (zhubos != null)
                ownerFragment.genreItems.addAll(zhubos);
            nadapter.setMode(0);
            nadapter.setItems(ownerFragment.genreItems);
            nadapter.notifyDataSetChanged();
        } finally {
            ownerFragment.postHideLoading();
        }
    }

    ClassifyGenreCallback(XimalayaClassifyFragment classifyfrag) {
        ownerFragment = classifyfrag;
    }
}
