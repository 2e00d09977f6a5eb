/*
 * Lists the user's saved TuneIn stations from FavoriteStore; a row click replaces the play queue
 * and the preset popup stores the selected station in a slot. onCreate builds stationManager and
 * menuDialog, onActivityCreated calls loadStations, which needs listView from initViews, and
 * bindListeners wires the back button, row clicks and the preset popup. selectedStation is shared
 * state: MyStationPresetAddCallback reads it and does nothing while it is null. A
 * TYPE_FRAGMENT_HIDE menu event posts RefreshRunnable on handler.
 */
package com.galsaza.view.pagesmsccontent.tunein;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.adapter.MyStationAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.media.FavoriteStore;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.playback.MenuEvent;
import com.galsaza.model.playback.MenuEventType;
import com.galsaza.view.dialog.PresetPopupWindow;
import com.galsaza.view.pagesmsccontent.ContentPageFragment;
import com.galsaza.youzhuan.R;

import java.util.List;
import java.util.Observable;

public final class TuneInMyStationFragment extends ContentPageFragment {
    TextView titleView;
    Button backButton;
    Button moreButton;
    /**
     * Stays null until initViews; loadStations returns early while it is null.
     */
    ListView listView = null;
    FavoriteStore stationManager = null;
    PresetPopupWindow menuDialog = null;
    /**
     * Read by MyStationPresetAddCallback, which also changes its fields when saving a preset.
     */
    AlbumInfo selectedStation = null;
    Handler handler = new Handler();

    @Override
    public final void initViews() {
        listView = (ListView) rootView.findViewById(R.id.vlist);
        titleView = (TextView) rootView.findViewById(R.id.vtitle);
        backButton = (Button) rootView.findViewById(R.id.vback);
        moreButton = (Button) rootView.findViewById(R.id.vmore);

        titleView.setText(getString(R.string.tunein_my_location)
                .toUpperCase());
        
        View view = this.rootView;
        String textID = WAApplication.instance.getResources().getString(R.string.msg_tunein_empty_station);
        
        if(view != null)
        {
            View v = view.findViewById(R.id.emtpy_textview);

            if( v != null) {
                TextView tv = (TextView)v;
                if(textID!=null)
                {
                    tv.setText( textID);
                }               
            }
        }
        
        // Start with the empty view hidden; loadStations sets the real state once favorites are
        // read.
        this.setEmptyVisible(false);
    }
    
    public final void loadStations() {
        if (listView == null) {
            return;
        }
        ListView listView2 = listView;
        // Favorites are read under one fixed key string; getFavorites must return a non-null list
        // because size() is called on it.
        List<AlbumInfo> list = stationManager.getFavorites("@TuneInStation5_@_2_@_0Default");
        // Empty result: set the empty message again and show the empty view, e.g. zero favorites
        // still installs an empty adapter below.
        if (list.size() == 0) {
            View view = this.rootView;
            String textID = WAApplication.instance.getResources().getString(R.string.msg_tunein_empty_station);
            if(view != null)
            {
                View v = view.findViewById(R.id.emtpy_textview);

                if( v != null) {
                    TextView tv = (TextView)v;
                    if(textID!=null)
                    {
                        tv.setText( textID);
                    }               
                }
            }
            this.setEmptyVisible(this.rootView, true);    
        } else {
            this.setEmptyVisible(this.rootView, false);
        }

         // A new adapter is built on each call, so reloading replaces rows instead of appending;
         // ItemSelectListener gets this fragment.
         MyStationAdapter stationAdapter = new MyStationAdapter(
         getActivity());
         stationAdapter.setStations(list);
         listView.setAdapter(stationAdapter);
         stationAdapter.setActionListener(new ItemSelectListener(this));

        listView2.setAdapter(stationAdapter);
    }

    @Override
    public final void bindListeners() {
        backButton.setOnClickListener(new MyStationBackClickListener(this));
        listView.setOnItemClickListener(new StationItemClickListener(this));
        // menuDialog is created in onCreate, so that must have run before bindListeners.
        menuDialog.setItemListener(new MyStationPresetAddCallback(this));

    }

    @Override
    public final void onPauseView() {
        super.onPauseView();
    }
    
    @Override
    protected final int getLayoutId() {
        return R.layout.frag_tunein_mystation;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads here, after the views exist; loadStations does nothing if listView is still null.
        loadStations();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stationManager = new FavoriteStore();
        menuDialog = new PresetPopupWindow(getActivity());
        menuDialog.setPresetTitle(getString(R.string.title_tune));
    }

    @Override
    public final void onResume() {
        super.onResume();
        setActive(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void update(Observable observable, Object data) {
        super.update(observable, data);
        // Posting defers RefreshRunnable until update has returned and runs it on handler's
        // thread.
        if ((data instanceof MenuEvent)
                && ((MenuEvent) data).getType() == MenuEventType.TYPE_FRAGMENT_HIDE) {
            handler.post(new RefreshRunnable(this));
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
