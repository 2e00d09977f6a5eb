/*
 * Receives the result of the category load started in CategoryListFragment.initViews. On success
 * it fills the adapter, refreshes the list, ends loading and then updates the empty view, in that
 * order so the empty check sees the new row count. On failure it logs the error, ends loading,
 * keeps the adapter as it was, shows the empty view if there are no rows, and toasts a load-failed
 * message.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import com.galsaza.app.WAApplication;
import com.galsaza.media.radio.CategoryListCallback;
import com.galsaza.media.radio.model.RadioCategory;
import com.galsaza.youzhuan.R;

import java.util.List;

final class CategoryLoadCallback implements CategoryListCallback {
	final CategoryListFragment fragment;

	CategoryLoadCallback(CategoryListFragment paramCategoryListFragment) {
		this.fragment = paramCategoryListFragment;
	}

	@Override
	public final void onFailure(Throwable paramThrowable) {
		paramThrowable.printStackTrace();
		CategoryListFragment.stopLoadingOnError(this.fragment);
		CategoryListFragment.updateEmptyView(this.fragment);

		String str = WAApplication.instance
				.getString(R.string.iheart_radio_loadfail);
		WAApplication.instance.showToast(this.fragment.getActivity(), str);
	}

	@Override
	public final void onSuccess(List<RadioCategory> paramList) {
		this.fragment.adapter.setData(paramList);
		this.fragment.adapter.notifyDataSetChanged();
		CategoryListFragment.stopLoading(this.fragment);
		CategoryListFragment.updateEmptyView(this.fragment);
	}
}
