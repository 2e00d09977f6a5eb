/*
 * Shows the iHeartRadio items loaded for this fragment's title string in an IHeartRadioAdapter.
 * initViews finds the views, builds the adapter, and sets the upper-cased title. It then gives the
 * adapter an ImageLoader and starts loadItems with a callback bound to this fragment.
 * bindListeners attaches the back, play and item-menu listeners. Each listener holds this fragment
 * and reads its adapter, handler or menuDialog fields, so they depend on the state that initViews
 * creates. onPause pauses the ImageLoader while the page is hidden.
 */
package com.galsaza.view.pagesmsccontent.iheartradio;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.iheartradio.IHeartRadioAdapter;
import com.galsaza.media.image.ImageLoader;
import com.galsaza.media.iheartradio.IHeartRadioApi;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

public final class IHeartRadioMainFragment extends ContentPageFragment {
    ListView listView;
    Button backButton;
    TextView titleView;

    IHeartRadioAdapter adapter;
    String title;

    /**
     * The no-argument Handler posts to the looper of the thread that built the fragment;
     * PlayItemClickListener uses it to schedule dialog dismissal.
     */
    Handler handler = new Handler();

    /**
     * Replaced on each item-menu click and read later by StationMenuCallback, so it always holds
     * the most recently opened window.
     */
    PresetPopupWindow menuDialog;
    ImageLoader player;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_iheartradio_main;
    }

    @Override
    public void initViews() {
        listView = (ListView) rootView.findViewById(R.id.vlist);
        backButton = (Button) rootView.findViewById(R.id.vback);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);

        adapter = new IHeartRadioAdapter(getActivity());
        listView.setAdapter(adapter);

        // title must be set before initViews runs, because toUpperCase on a null title throws.
        titleView.setText(title.toUpperCase());

        player = new ImageLoader(getActivity());
        adapter.setImageLoader(player);

        // IHeartRadioMainLoadCallback fills the adapter and refreshes the empty view on both success
        // and error.
        IHeartRadioApi.loadItems(title, new IHeartRadioMainLoadCallback(this));

    }

    // Shows the empty view when the adapter holds no items.
    void updateEmptyView() {
        if (adapter.getCount() == 0)
            setEmptyVisible(rootView, true);
        else
            setEmptyVisible(rootView, false);
    }

    /**
     * Only clears the loading state; the load callback calls it on success and on error, before it
     * rechecks the empty view.
     */
    void onLoadFinished() {
        setLoading(false);
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(new BackClickListener(this));
        listView.setOnItemClickListener(new PlayItemClickListener(this));
        adapter.setOnItemMenuClickListener(new IHeartRadioMainItemMenuListener(this));

    }

    @Override
    public boolean isRefreshable() {
        // Returning false keeps the base page's refresh handling off for this list.
        return false;
    }

    @Override
    public void onEmptyList() {

    }

    @Override
    public void onPause() {
        // player is null until initViews runs, so a pause before the views exist is skipped.
        if (player != null) {
            player.pause();
        }
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
