/*
 * Shows the top-level iHeartRadio categories in a CategoryAdapter, reusing the main page layout.
 * initViews finds the views, sets the upper-cased title and starts loadCategories with a callback
 * bound to this fragment. bindListeners wires the back button to pop the stack and list taps to
 * push a CategoryListFragment for the chosen category.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.iheartradio.CategoryAdapter;
import com.galsaza.media.iheartradio.IHeartRadioApi;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

public final class TopCategoryListFragment extends ContentPageFragment {
    ListView listView;
    Button backButton;
    TextView titleView;

    CategoryAdapter adapter;
    /**
     * Must be set before initViews, since it is upper-cased there without a null check.
     */
    String title;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_iheartradio_main;
    }

    @Override
    public void initViews() {
        listView = (ListView) rootView.findViewById(R.id.vlist);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);

        // The adapter must exist before bindListeners, because TopCategoryItemClickListener reads
        // fragment.adapter on each tap.
        adapter = new CategoryAdapter(getActivity());
        listView.setAdapter(adapter);

        titleView.setText(title.toUpperCase());

        // TopCategoryLoadCallback fills the adapter and updates the empty view on both success and
        // error.
        IHeartRadioApi.loadCategories(new TopCategoryLoadCallback(this));

    }

    // Shows the empty view when the adapter holds no items.
    void updateEmptyView() {
        // The empty view shows when getCount is zero, for example after a failed load leaves the
        // adapter empty.
        if (adapter.getCount() == 0)
            setEmptyVisible(rootView, true);
        else
            setEmptyVisible(rootView, false);
    }

    /**
     * Called by TopCategoryLoadCallback on both outcomes, just before updateEmptyView.
     */
    void onLoadFinished() {
        setLoading(false);
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(new TopCategoryBackClickListener(this));
        listView.setOnItemClickListener(new TopCategoryItemClickListener(this));

    }

    @Override
    public void onEmptyList() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
