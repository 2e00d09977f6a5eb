/*
 * Receives the result of the category load that TopCategoryListFragment.initViews starts, and ends
 * the page's loading state on either outcome. Success fills the fragment's adapter. Failure logs
 * the throwable, leaves the adapter as it was and shows a load-failure toast.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.app.WAApplication;
import com.galsaza.media.iheartradio.CategoriesLoadCallback;
import com.galsaza.media.iheartradio.model.Category;
import com.galsaza.youzhuan.R;

import java.util.List;

final class TopCategoryLoadCallback implements CategoriesLoadCallback {
    final TopCategoryListFragment fragment;

    TopCategoryLoadCallback(TopCategoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        // Loading ends before the empty-view check on the error path too, so a failed request does
        // not leave the loading state on.
        fragment.onLoadFinished();
        fragment.updateEmptyView();
        WAApplication.instance.showToast(fragment.getActivity(), WAApplication.instance.getString(R.string.iheart_radio_loadfail));
    }

    @Override
    public void onLoaded(List<Category> stationGroups) {
        // The items are set before updateEmptyView, so its getCount check sees the loaded
        // categories.
        fragment.adapter.setItems(stationGroups);
        fragment.adapter.notifyDataSetChanged();

        fragment.onLoadFinished();
        fragment.updateEmptyView();
    }
}
