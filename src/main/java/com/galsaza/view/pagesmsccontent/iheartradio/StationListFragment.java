/*
 * Lists stations in a StationAdapter, using the same layout as the main iHeartRadio page.
 * initViews finds the views, sets the upper-cased title, and starts loadStations with a
 * StationLoadCallback bound to this fragment. bindListeners attaches the back and item-click
 * listeners. The static helpers let code holding a fragment reference mark the load complete or
 * refresh the empty view; stopLoading and stopLoadingOnError run the same body.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.iheartradio.StationAdapter;
import com.galsaza.media.iheartradio.IHeartRadioApi;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

public final class StationListFragment extends ContentPageFragment {
    ListView listView;
    Button backButton;
    TextView titleView;

    StationAdapter adapter;
    /**
     * Must be non-null before initViews, since the title is upper-cased there without a check.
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

        adapter = new StationAdapter(getActivity());
        listView.setAdapter(adapter);

        titleView.setText(title.toUpperCase());

        // No wait dialog before the load starts, nor after it: onLoadFinished hides it too.
        setLoading(false);

        IHeartRadioApi.loadStations(new StationLoadCallback(this));

    }

    // Shows the empty view when the adapter holds no items.
    void updateEmptyView() {
        if (adapter.getCount() == 0)
            setEmptyVisible(rootView, true);
        else
            setEmptyVisible(rootView, false);
    }

    /** The callbacks' names for the end of the load: it is complete either way. */
    static void stopLoading(StationListFragment fragment) {
        fragment.setLoadComplete(true);
    }

    /**
     * The same body as stopLoading: an error still marks the load complete.
     */
    static void stopLoadingOnError(StationListFragment fragment) {
        fragment.setLoadComplete(true);
    }

    /**
     * A static entry point that forwards to the instance updateEmptyView.
     */
    static void updateEmptyView(StationListFragment fragment) {
        fragment.updateEmptyView();
    }

    /**
     * Changes only the loading flag, unlike the static helpers, which call setLoadComplete.
     */
    void onLoadFinished() {
        setLoading(false);
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(new PopBackClickListener(this));
        listView.setOnItemClickListener(new StationItemClickListener(this));

    }

    @Override
    public boolean isRefreshable() {
        // False keeps the base page's refresh handling off for this list.
        return false;
    }

    @Override
    public void onEmptyList() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
