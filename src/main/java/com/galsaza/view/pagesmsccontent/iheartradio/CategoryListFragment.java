/*
 * Lists the radio categories under one category id, loading them asynchronously through
 * IHeartRadioApi into a CategoryAdapter. setCategoryId and setCategoryName must be called before
 * initViews, which upper-cases the name for the title, so a null name throws. CategoryLoadCallback
 * reports back through the static helpers, which end the loading state and show the empty view
 * when the adapter has no rows. Tapping a row opens that category, and the back button pops the
 * back stack.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.iheart.CategoryAdapter;
import com.galsaza.media.iheartradio.IHeartRadioApi;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

public final class CategoryListFragment extends ContentPageFragment {
	ListView listView;
	Button backButton;
	TextView titleView;
	CategoryAdapter adapter;
	private String categoryName;
	private String categoryId;

	@Override
	protected final int getLayoutId() {
		return R.layout.frag_iheartradio_main;
	}

	@Override
	public final void initViews() {
		this.listView = ((ListView) rootView.findViewById(R.id.vlist));
		this.backButton = ((Button) rootView.findViewById(R.id.vback));
		this.titleView = ((TextView) rootView.findViewById(R.id.vtitle));
		this.adapter = new CategoryAdapter(getActivity());
		this.listView.setAdapter(this.adapter);
		this.titleView.setText(this.categoryName.toUpperCase());
		IHeartRadioApi.loadCategories(this.categoryId, new CategoryLoadCallback(this));
	}

	/**
	 * Shows the empty view for zero rows and hides it otherwise. Call it after the adapter data
	 * changes so that the count is current.
	 */
	static void updateEmptyView(CategoryListFragment fragment) {
		if (fragment.adapter.getCount() == 0) {
			setEmptyVisible(fragment.rootView, true);
		} else {
			setEmptyVisible(fragment.rootView, false);
		}
	}

	/**
	 * Same effect as stopLoading: both mark loading as complete.
	 */
	static void stopLoadingOnError(CategoryListFragment fragment) {
		fragment.setLoadComplete(true);
	}

	static void stopLoading(CategoryListFragment fragment) {
		fragment.setLoadComplete(true);
	}

	@Override
	public final void bindListeners() {
		this.backButton.setOnClickListener(new CategoryBackClickListener(this));
		this.listView.setOnItemClickListener(new CategoryItemClickListener(
				this));
	}

	@Override
	public final void onEmptyList() {
	}

	@Override
	public final boolean isRefreshable() {
		return false;
	}

	public final void setCategoryId(String paramString) {
		this.categoryId = paramString;
	}

	public final void setCategoryName(String paramString) {
		this.categoryName = paramString;
	}

	@Override
	public final View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		return super.onCreateView(paramLayoutInflater, paramViewGroup,
				paramBundle);
	}
}
